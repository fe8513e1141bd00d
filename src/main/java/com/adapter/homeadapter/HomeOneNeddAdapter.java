/*
 * Shows home page purchase requests (title, content, time) as RecyclerView rows. The list passed
 * to the constructor is kept by reference and read on each bind. The constructor's context is used
 * only to get an inflater, so no context field is stored. Taps and long presses are reported
 * through one optional OnItemClickLitener, with the row's layout position at the moment of the
 * gesture.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.entity.HomeOneEntitly;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 首页(模板二)的求购信息: 标题, 内容, 时间
 */
public class HomeOneNeddAdapter extends RecyclerView.Adapter<HomeOneNeddAdapter.MyHodler> {

    private LayoutInflater mInflater;
    private List<HomeOneEntitly.ListBean.NeedBean> mDatas;
    /**
     * Null until setOnItemClickLitener is called; while it is null, both gestures do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HomeOneNeddAdapter(Context context, List<HomeOneEntitly.ListBean.NeedBean> mDatas) {
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new MyHodler(mInflater.inflate(R.layout.recyclerview_home_one_need_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHodler holder, int position) {
        HomeOneEntitly.ListBean.NeedBean bean = mDatas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getLayoutPosition is read at tap time, so the index matches the current
                    // layout even after insertions or removals.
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
                // Always returns true, so a long press is consumed and no click follows, whether
                // or not a listener is set.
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
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public MyHodler(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
