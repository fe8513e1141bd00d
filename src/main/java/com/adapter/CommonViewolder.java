/*
 * Row holder that looks up child views by id and caches them in a SparseArray keyed by that id.
 * Its setters fetch a view through getView and return the holder, so calls can be chained on one
 * row.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ImageLoad;

/**
 * BaseCommonAdapter的行: 缓存findViewById的结果
 */
public class CommonViewolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public CommonViewolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * The first request for an id searches the row with findViewById and stores the result, and
     * later requests return the stored view. A null result is stored too, but since get then
     * returns null again, the search is repeated on the next call.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public CommonViewolder setText(int viewId, String text) {
        // The cached view is cast, so an id whose view is not a TextView throws
        // ClassCastException.
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewolder setImageResource(int viewId, int resId) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewolder setLoadImage(int viewId, String url) {
        ImageView view = (ImageView) getView(viewId);
        // Each call builds a new ImageLoad from the context given at construction.
        new ImageLoad(mContext).displayImage(view, url);
        return this;
    }
}
