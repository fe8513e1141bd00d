package com.custom.baserecycleviewadapter;

import android.view.View;

/**
 * The app's own copy of the quick adapter's ViewHolder; it is the same thing as
 * com.chad.library.adapter.base.BaseViewHolder, which does the work.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        // Exists so that the casts in BaseQuickAdapter always meet this type.
        super(view);
    }
}
