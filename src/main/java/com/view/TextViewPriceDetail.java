package com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The price on the product detail page: as TextViewPrice, drawn larger.
 */
public class TextViewPriceDetail extends TextViewPrice {

    public TextViewPriceDetail(Context context) {
        super(context);
    }

    public TextViewPriceDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setmPrice(String price) {
        // Uses 22 and 14 instead of 16 and 12. The overloads with sizes still draw the sizes
        // passed to them.
        setmPrice(price, 22, 14, true, true);
    }
}
