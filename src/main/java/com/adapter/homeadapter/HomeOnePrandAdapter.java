/*
 * Horizontal row of brand companies, each with a logo and a name; a company with no logo gets a
 * bundled default image. Data handling matches the other home page adapters: the list is kept by
 * reference and read on each bind. Taps and long presses go through one optional
 * OnItemClickLitener, which receives the holder's layout position.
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

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 首页(模板二)的品牌企业, 横向一行: logo和名称, 没有logo时用默认图
 */
public class HomeOnePrandAdapter extends RecyclerView.Adapter<HomeOnePrandAdapter.MyHodler> {

    private Context context;
    private LayoutInflater mInflater;
    private List<HomeOneEntitly.ListBean.CompanyBean> mDatas;
    /**
     * Null until setOnItemClickLitener is called; while it is null, both tap and long press are
     * ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HomeOnePrandAdapter(Context context, List<HomeOneEntitly.ListBean.CompanyBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHodler(mInflater.inflate(R.layout.recyclerview_home_one_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHodler holder, int position) {
        HomeOneEntitly.ListBean.CompanyBean bean = mDatas.get(position);
        holder.tvName.setText(bean.getName());
        // In the empty case the default image is set explicitly, so a recycled holder does not
        // keep the logo of the company it showed before.
        if (CommonUntil.isEmpty(bean.getLogo())) {
            holder.ivImage.setImageResource(R.mipmap.ic_acquiescent);
        } else {
            new ImageLoad(context).displayImage(holder.ivImage, bean.getLogo());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The layout position is read at tap time, so it follows any later changes to
                    // the list rather than the position at bind time.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                }
                // true consumes the long press, so the tap listener is not also triggered when the
                // finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyHodler extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;

        public MyHodler(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
