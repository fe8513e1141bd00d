/*
 * Binds a list of news items to a RecyclerView. Each row shows title, time and an optional
 * thumbnail from a NewslistBean, and taps and long presses go to the listener given to
 * setOnItemClickLitener. The adapter holds the caller's list by reference, so the caller changes
 * that list and then notifies the adapter. A null list counts as empty. Every row is inflated from
 * one layout and rebound as it scrolls into view.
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
import com.entity.InformationEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 资讯列表: 标题, 时间, 缩略图(没有缩略图时不显示图片)
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.MyHodler> {

    private Context context;
    private LayoutInflater mInflater;
    private List<InformationEntity.ListBean.NewslistBean> mDatas;
    /**
     * May stay null; both click handlers check it first, so taps without a listener do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void OnItemClick(View view, int position);

        void OnItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public InformationAdapter(Context context, List<InformationEntity.ListBean.NewslistBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHodler(mInflater.inflate(R.layout.recyclerview_information_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHodler holder, int position) {
        InformationEntity.ListBean.NewslistBean bean = mDatas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getCtime());
        // The image is hidden with GONE instead of being left blank, so title and time take its
        // space. The else branch must set VISIBLE again because a recycled holder may have been
        // hidden by an earlier row.
        if (CommonUntil.isEmpty(bean.getThumbnail())) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            new ImageLoad(context).displayImage(holder.ivImage, bean.getThumbnail());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read when the tap happens, not captured at bind time, so the
                    // index still matches after items are inserted or removed above this row.
                    mOnItemClickLitener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.OnItemLongClick(holder.itemView, holder.getLayoutPosition());
                }
                // Returning true consumes the long press even when no listener is set, so a normal
                // click never fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the three views once per inflated row, so each bind works on cached references
     * instead of calling findViewById.
     */
    class MyHodler extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvTime;

        public MyHodler(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
