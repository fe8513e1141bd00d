/*
 * Shows second-level categories as a RecyclerView grid of cells, each with a name and, when
 * present, a logo. The host passes the list to the constructor and may register an
 * OnItemClickListener. Each bound cell forwards its taps to that listener together with the cell's
 * current position.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

/**
 * 二级分类的格子(三列, 下面没有三级分类时用): 图标和名称
 */
public class ClassifySecondAdapter extends RecyclerView.Adapter<ClassifySecondAdapter.Hodler> {

    private Context context;
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBean> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * position is the holder's layout position read at the moment of the tap, not the position
         * it was bound at, so it stays correct after rows shift.
         */
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ClassifySecondAdapter(Context context, List<ClassifyEntity.ListBean.CategoryBean.ChildBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Hodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own params apply.
        return new Hodler(LayoutInflater.from(context).inflate(R.layout.recyclerview_classify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Hodler holder, int position) {
        ClassifyEntity.ListBean.CategoryBean.ChildBean bean = data.get(position);
        holder.tvTitle.setText(bean.getName());
        // The loader is called only when CommonUntil.isEmpty does not reject the logo; otherwise
        // ivImage is left untouched in this bind.
        if (!CommonUntil.isEmpty(bean.getLogo())) {
            new ImageLoad(context).displayImage(holder.ivImage, bean.getLogo());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so it can be set or replaced
                // after rows are bound; while it is null, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, so the adapter can be attached before data arrives.
        return data == null ? 0 : data.size();
    }

    public class Hodler extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        public Hodler(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
