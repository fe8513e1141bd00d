/*
 * Binds product beans to RecyclerView rows, one product per row, showing image, title, price and
 * sold count. The list given to the constructor is kept by reference and read on every bind, so
 * callers must notify the adapter after they change it. Taps are passed to an optional listener
 * set through setOnItemClickLitener, together with the row view and its current layout position.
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
import com.entity.ProductEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 产品列表的列表形式(一行一个): 图片, 名称, 价格, 销量
 */
public class SecondaryClassifyListAdapter extends RecyclerView.Adapter<SecondaryClassifyListAdapter.MyHodler> {

    private Context context;
    private LayoutInflater mInflater;
    private List<ProductEntity.ListBean.ProductListBean> mDatas;
    /**
     * Null until setOnItemClickLitener is called; until then, taps on rows do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public SecondaryClassifyListAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHodler(mInflater.inflate(R.layout.recyclerview_product_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHodler holder, int position) {
        ProductEntity.ListBean.ProductListBean bean = mDatas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // A missing price makes the view INVISIBLE rather than GONE, so it keeps its space and the
        // rest of the row does not shift. The VISIBLE branch restores a holder that an earlier row
        // had hidden.
        if (!CommonUntil.isEmpty(bean.getPrice())) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setmPrice(bean.getPrice());
        } else {
            holder.tvPrice.setVisibility(View.INVISIBLE);
        }
        if (!CommonUntil.isEmpty(bean.getSale_num())) {
            holder.tvSaleNum.setText("已售" + bean.getSale_num());
        }
        // The same pixel value is passed as both width and height, so the image is always
        // requested as a 90 dp square, whatever the screen width.
        int width = CommonUntil.dip2px(context, 90);
        new ImageLoad(context).displayImage(holder.ivImage, bean.getImg(), width, width);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getLayoutPosition is read at tap time instead of the bound position, so the
                    // reported index still matches the list after items are inserted or removed.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data has loaded.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyHodler extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextViewPrice tvPrice;
        TextView tvSaleNum;

        public MyHodler(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextViewPrice) itemView.findViewById(R.id.tvPrice);
            tvSaleNum = (TextView) itemView.findViewById(R.id.tvSaleNum);
        }
    }
}
