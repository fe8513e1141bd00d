package com.custom.baserecycleviewadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.CommonUntil;
import com.common.ImageLoad;

import java.util.List;

/**
 * The app's own copy of the quick adapter: built with a Context, its convert also gets the row's
 * adapter position, and it can start screens, load images and show toasts. Everything
 * else (data, header and footer views, item clicks, load-more) is
 * com.chad.library.adapter.base.BaseQuickAdapter.
 */
public abstract class BaseQuickAdapter<T> extends com.chad.library.adapter.base.BaseQuickAdapter<T> {

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        // The superclass constructor takes no Context, so mContext and mLayoutInflater are set
        // here.
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Fills one row.
     *
     * @param position the row's adapter position (header views counted: with one header the
     *                 first item is 1; AddProductAdapter relies on it)
     */
    protected abstract void convert(BaseViewHolder helper, T item, int position);

    @Override
    protected final void convert(com.chad.library.adapter.base.BaseViewHolder helper, T item) {
        // Both binding paths end in the three-argument convert.
        convert((BaseViewHolder) helper, item, helper.getLayoutPosition());
    }

    @Override
    protected final void onBindItem(com.chad.library.adapter.base.BaseViewHolder helper, T item, int position) {
        // The header count is added so position means the same here as the layout position: with
        // one header, item 0 arrives as 1.
        convert((BaseViewHolder) helper, item, position + getHeaderLayoutCount());
    }

    @Override
    protected com.chad.library.adapter.base.BaseViewHolder createBaseViewHolder(View view) {
        // Every holder is created as this package's BaseViewHolder, so the casts in the convert
        // methods hold.
        return new BaseViewHolder(view);
    }

    protected void StartActivity(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        mContext.startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(mContext);
        imageLoad.displayImage(imageView, url);
    }

    protected void Toast(String string) {
        CommonUntil.Toast(mContext, string);
    }
}
