package com.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for amounts: the yuan part is drawn large and the "¥" sign and the decimals small, e.g.
 * "¥" 12 ".50" for "12.50".
 */
public class TextViewPrice extends TextView {
    private static final int BIG_SIZE_SP = 16;
    private static final int SMALL_SIZE_SP = 12;

    public TextViewPrice(Context context) {
        super(context);
    }

    public TextViewPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows price with the "¥" sign, yuan at 16sp, sign and decimals at 12sp.
     */
    public void setmPrice(String price) {
        setmPrice(price, BIG_SIZE_SP, SMALL_SIZE_SP, true, true);
    }

    /**
     * As the five-argument form, keeping the decimals.
     */
    public void setmPrice(String price, int bigSize, int smallSize, boolean showSymbol) {
        setmPrice(price, bigSize, smallSize, showSymbol, true);
    }

    /**
     * Shows price with the yuan part at bigSize sp and the rest at smallSize sp; showSymbol puts
     * "¥" in front, showDecimal keeps the part from the decimal point on (without it "20.00" shows
     * as "20").
     */
    public void setmPrice(String price, int bigSize, int smallSize, boolean showSymbol, boolean showDecimal) {
        // price must not be null.
        String integer = price;
        String decimal = "";
        // Split at the first '.', with the point going to the decimals. For example, "12.50" gives
        // "12" and ".50"; "12" gives no decimals.
        int point = price.indexOf('.');
        if (point >= 0) {
            integer = price.substring(0, point);
            decimal = price.substring(point);
        }
        String symbol = showSymbol ? "¥" : "";
        // Cut after the split, so "20.5" shows as "20": the decimals are dropped, not rounded.
        if (!showDecimal) {
            decimal = "";
        }
        SpannableString text = new SpannableString(symbol + integer + decimal);
        // End of the yuan part in the whole text. For example, 3 for "¥12.50".
        int integerEnd = symbol.length() + integer.length();
        if (symbol.length() > 0) {
            // The true flag gives the size in density-independent pixels.
            text.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setSpan(new AbsoluteSizeSpan(bigSize, true), symbol.length(), integerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (decimal.length() > 0) {
            text.setSpan(new AbsoluteSizeSpan(smallSize, true), integerEnd, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
