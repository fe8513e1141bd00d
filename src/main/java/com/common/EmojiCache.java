/*
 * Holds a fixed array of emoji strings that callers read by position. getDisplayCount gives the
 * number of entries and getDisplayText returns one of them, so a picker can loop from zero up to
 * the count.
 */
package com.common;

/**
 * 表情: 可选的表情字符(Unicode emoji), 按序号取
 */
public class EmojiCache {

    /**
     * Order matters: an index stored or shown elsewhere maps to the entry at that position, so
     * inserting an entry in the middle shifts every later one.
     */
    private static final String[] EMOJI = {
            "\ud83d\ude00", "\ud83d\ude01", "\ud83d\ude02", "\ud83d\ude03", "\ud83d\ude04", "\ud83d\ude05", "\ud83d\ude06", "\ud83d\ude09",
            "\ud83d\ude0a", "\ud83d\ude0b", "\ud83d\ude0d", "\ud83d\ude0e", "\ud83d\ude0f", "\ud83d\ude12", "\ud83d\ude13", "\ud83d\ude14",
            "\ud83d\ude16", "\ud83d\ude18", "\ud83d\ude1a", "\ud83d\ude1c", "\ud83d\ude1d", "\ud83d\ude1e", "\ud83d\ude20", "\ud83d\ude21",
            "\ud83d\ude22", "\ud83d\ude23", "\ud83d\ude24", "\ud83d\ude25", "\ud83d\ude28", "\ud83d\ude29", "\ud83d\ude2a", "\ud83d\ude2b",
            "\ud83d\ude2d", "\ud83d\ude30", "\ud83d\ude31", "\ud83d\ude32", "\ud83d\ude33", "\ud83d\ude35", "\ud83d\ude37", "\ud83d\udc4d",
            "\ud83d\udc4e", "\ud83d\udc4c", "\ud83d\udc4f", "\ud83d\ude4f", "\ud83d\udcaa", "\ud83c\udf89", "\ud83c\udf81", "\ud83c\udf39",
            "\u2764"
    };

    /**
     * 表情个数
     */
    public static int getDisplayCount() {
        return EMOJI.length;
    }

    /**
     * 第index个表情的文字, 超出范围返回""
     */
    public static String getDisplayText(int index) {
        // A negative index, or one equal to or past the length, yields an empty string instead of
        // an exception.
        if (index < 0 || index >= EMOJI.length) {
            return "";
        }
        return EMOJI[index];
    }
}
