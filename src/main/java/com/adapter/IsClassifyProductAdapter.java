/*
 * Shows products in a list where each row has a title and an image sized to about half the screen
 * width. A click listener, if one was registered before binding, reports the clicked row's current
 * layout position. Images are loaded through a new ImageLoad built from the stored context on each
 * call.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.CommonUntil;
import com.common.ImageLoad;
import com.entity.ProductEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class IsClassifyProductAdapter extends RecyclerView.Adapter<IsClassifyProductAdapter.MyHodler> {

    protected Context context;
    private LayoutInflater mInflater;
    private String mPrice = "";

    public IsClassifyProductAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    private List<ProductEntity.ListBean.ProductListBean> mDatas;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same classify item layout; viewType is not used.
        MyHodler myHodler = new MyHodler(mInflater.inflate(R.layout.recyclerview_classify_item, parent, false));
        return myHodler;
    }

    @Override
    public void onBindViewHolder(final MyHodler holder, int position) {
        ProductEntity.ListBean.ProductListBean productListBean = mDatas.get(position);
        holder.mTvTitle.setText(productListBean.getTitle());
        // The requested image size is square: half the screen width minus 6dp on each side. On a
        // 1080px-wide screen where 6dp is 18px, that is 540 − 18 = 522 by 522.
        LoadImage(holder.mImageView, productListBean.getImg(), CommonUntil.getScreenWidth(context) / 2 - CommonUntil.dip2px(context, 6), CommonUntil.getScreenWidth(context) / 2 - CommonUntil.dip2px(context, 6));
        holder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The listener is attached only when it exists at bind time, so rows bound before
        // setOnItemClickLitener get no click handling until they are bound again.
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the click happens, not at bind time, so the index reflects any
                    // moves since the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the image and title views once per inflated row so binding avoids repeated lookups.
     */
    class MyHodler extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTvTitle;

        public MyHodler(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.ivImage);
            mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Loads without a target size, unlike the overload used in onBindViewHolder.
     */
    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }

    protected void LoadImage(ImageView imageView, String url, int w, int h) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url, w, h);
    }

    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
