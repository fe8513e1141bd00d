/*
 * Two-column home page product grid; each cell shows an image, a title and a price, and the price
 * is hidden when it is missing. The image is requested as a square half the screen wide, less a
 * margin. Taps go to an optional listener with the holder's layout position. This adapter has no
 * long-press callback.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.CommonUntil;
import com.common.ImageLoad;
import com.entity.HomeOneEntitly;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 首页(模板二)的产品, 两列
 */
public class HomeOneProductAdapter extends RecyclerView.Adapter<HomeOneProductAdapter.MyHodler> {

    private Context context;
    private LayoutInflater mInflater;
    private List<HomeOneEntitly.ListBean.ProductBean> mDatas;
    /**
     * Null until setOnItemClickLitener is called; taps before then do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HomeOneProductAdapter(Context context, List<HomeOneEntitly.ListBean.ProductBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHodler(mInflater.inflate(R.layout.recyclerview_product_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHodler holder, int position) {
        HomeOneEntitly.ListBean.ProductBean bean = mDatas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // INVISIBLE rather than GONE keeps the price's space, so cells with and without a price
        // stay the same height. The VISIBLE branch restores a recycled holder that was hidden.
        if (!CommonUntil.isEmpty(bean.getPrice())) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setmPrice(bean.getPrice());
        } else {
            holder.tvPrice.setVisibility(View.INVISIBLE);
        }
        // Example: on a screen 720 px wide where dip2px returns 12, width is 360 - 12 = 348 px,
        // passed as both width and height.
        int width = CommonUntil.getScreenWidth(context) / 2 - CommonUntil.dip2px(context, 6);
        new ImageLoad(context).displayImage(holder.ivImage, bean.getImg(), width, width);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Read when the tap happens, so the index matches the current list even after
                    // items move.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyHodler extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        /**
         * A custom view whose value is set through setmPrice instead of setText.
         */
        TextViewPrice tvPrice;

        public MyHodler(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextViewPrice) itemView.findViewById(R.id.tvPrice);
        }
    }
}
