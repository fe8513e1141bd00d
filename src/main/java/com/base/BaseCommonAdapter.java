/*
 * Generic RecyclerView adapter for a single row layout. Subclasses implement convert to fill a
 * CommonViewolder for each item, while this class inflates mLayoutId, counts items and forwards
 * taps and long presses. The data list is kept by reference in mDatas and read on each bind.
 * LoadImage is a helper for subclasses that builds an ImageLoad from the adapter's context.
 */
package com.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adapter.CommonViewolder;
import com.common.ImageLoad;

import java.util.List;

/**
 * RecyclerView通用的adapter: 一种行布局, 子类只需要实现convert
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<CommonViewolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int mLayoutId;
    /**
     * Null until setOnItemClickLitener is called; while it is null, both gestures do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public BaseCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public CommonViewolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewolder(mContext, mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommonViewolder holder, int position) {
        // convert runs before the listeners below are set, so any click or long-click listener a
        // subclass puts on itemView is replaced here.
        convert(holder, mDatas.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // The long press is consumed only when a listener handled it. With no
                    // listener, false lets the normal click run on release, and that click also
                    // does nothing without a listener.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * position is the adapter position at bind time; it can differ from the layout position that
     * the click callbacks report if items move later.
     */
    public abstract void convert(CommonViewolder holder, T item, int position);

    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(mContext);
        imageLoad.displayImage(imageView, url);
    }
}
