/*
 * Binds one row per second-level category: its name and a three-column grid of its third-level
 * children driven by a LevelThreeAdapter. A click on the name goes to the registered listener with
 * the row's current position. A click on a child opens ActivitySecondaryClassify with that child's
 * cid. Each bind builds a fresh inner adapter for the row's bean, so nothing but the list and the
 * context is shared between rows.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.ActivitySecondaryClassify;
import com.entity.ClassifyEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 二级分类列表(有三级分类时用): 每行一个二级分类名, 下面是它的三级分类格子(三列)。
 * 点二级分类名交给OnItemClickLitener, 点三级分类直接打开它的分类产品
 */
public class ClassifyProductAdapter extends RecyclerView.Adapter<ClassifyProductAdapter.Hodler> {

    private Context context;
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBean> data;
    /**
     * Optional; clicks on a name are ignored while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ClassifyProductAdapter(Context context, List<ClassifyEntity.ListBean.CategoryBean.ChildBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Hodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Hodler(LayoutInflater.from(context).inflate(R.layout.recyclerview_classify_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Hodler holder, int position) {
        final ClassifyEntity.ListBean.CategoryBean.ChildBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getLayoutPosition is read when the click happens, so the position is right
                    // even if rows moved after binding.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        // A new layout manager and inner adapter are set on every bind, since a recycled row may
        // have shown another category's children.
        holder.rvThree.setLayoutManager(new GridLayoutManager(context, 3));
        LevelThreeAdapter threeAdapter = new LevelThreeAdapter(context, bean.getChild());
        threeAdapter.setOnItemClickListener(new LevelThreeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Only cid is passed, so the product page opens with no company filter and no
                // search title.
                bundle.putString("cid", bean.getChild().get(position).getCid());
                Intent intent = new Intent(context, ActivitySecondaryClassify.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.rvThree.setAdapter(threeAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return data == null ? 0 : data.size();
    }

    public class Hodler extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView rvThree;

        public Hodler(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            rvThree = (RecyclerView) itemView.findViewById(R.id.rvThree);
        }
    }
}
