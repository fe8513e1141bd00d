package com.common;

/**
 * 常量
 */
public class Constant {
    /**
     * 对话框宽度占屏幕宽度的比例
     */
    public static final double WIDTH = 0.8;
}
