/*
 * Shows third-level category entries in the classify item layout, each with a name and an optional
 * logo. The logo is drawn in the secondary image view while the primary one is hidden. Clicks are
 * reported through OnItemClickListener using the row's layout position at click time. This only
 * happens when the listener was set before the row was bound.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.CommonUntil;
import com.common.ImageLoad;
import com.entity.ClassifyEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class LevelThreeAdapter extends RecyclerView.Adapter<LevelThreeAdapter.Hodler> {

    private Context context;
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBean.ThreeBeen> data;
    private OnItemClickListener onItemClickListener;

    // 点击了哪个Item
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LevelThreeAdapter(Context context, List<ClassifyEntity.ListBean.CategoryBean.ChildBean.ThreeBeen> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Hodler onCreateViewHolder(ViewGroup parent, int viewType) {

        Hodler hodler = new Hodler(LayoutInflater.from(context).inflate(R.layout.recyclerview_classify_item, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(final Hodler holder, int position) {
        holder.tvTitle.setText(data.get(position).getName());
        Log.e("name===", data.get(position).getName());
        // Both visibilities are set on every bind so a recycled row always ends up showing
        // ivImage2 rather than ivImage.
        holder.ivImage.setVisibility(View.GONE);
        holder.ivImage2.setVisibility(View.VISIBLE);
        // A null logo makes equals throw NullPointerException, which is caught. Like an empty
        // logo, it leaves ivImage2 without a new image load.
        try {
            if (!data.get(position).getLogo().equals("")) {
                // The target is half the screen width by a third of it, each minus 6dp. On a
                // 1080px screen with 6dp as 18px, that is 522 by 342.
                LoadImage(holder.ivImage2, data.get(position).getLogo(), CommonUntil.getScreenWidth(context) / 2 - CommonUntil.dip2px(context, 6), CommonUntil.getScreenWidth(context) / 3 - CommonUntil.dip2px(context, 6));
                holder.ivImage2.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } catch (NullPointerException e) {
        }

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken at click time, so it follows the row's current place in the layout.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.OnItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The list passed in is used directly as the item count source, so changes to it show only
        // after the adapter is notified.
        return data.size();
    }

    public class Hodler extends RecyclerView.ViewHolder {
        ImageView ivImage, ivImage2;
        TextView tvTitle;

        public Hodler(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            ivImage2 = (ImageView) itemView.findViewById(R.id.ivImage2);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Each call builds a new ImageLoad from the stored context.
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
