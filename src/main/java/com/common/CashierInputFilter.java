package com.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: 只能输入数字和一个小数点, 小数点后最多两位, 不能以小数点开头, 不超过最大金额
 */
public class CashierInputFilter implements InputFilter {

    /**
     * 最大金额
     */
    private static final double MAX_VALUE = 99999999.99;
    /**
     * 小数点后的位数
     */
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.subSequence(start, end).toString();
        String destText = dest.toString();
        // 删除
        if (sourceText.length() == 0) {
            return null;
        }
        for (int i = 0; i < sourceText.length(); i++) {
            char c = sourceText.charAt(i);
            if (!(c >= '0' && c <= '9') && c != '.') {
                return "";
            }
        }
        String result = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        int pointIndex = result.indexOf(POINTER);
        if (pointIndex == 0) {
            return "";
        }
        if (pointIndex >= 0) {
            if (result.indexOf(POINTER, pointIndex + 1) >= 0) {
                return "";
            }
            if (result.length() - pointIndex - 1 > POINTER_LENGTH) {
                return "";
            }
        }
        // 整数部分不能以多个0开头, 如 "00"
        if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            return "";
        }
        try {
            if (Double.parseDouble(result) > MAX_VALUE) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
