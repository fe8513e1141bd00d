/*
 * Lists the user's collected items with title and time; in manage mode each row can be ticked.
 * Ticked collect_ids live in the static mDataId, which every new adapter clears, so it only ever
 * holds ids from the latest list. check keeps mDataId free of duplicates and recomputes select,
 * then mirrors it onto the select-all box of a hosting ActivityMyCollect. Outside manage mode,
 * taps and long presses go to OnItemClickLitener.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.activity.ActivityMyCollect;
import com.entity.CollectEntity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 我的收藏列表; 管理模式下每行有勾选框, 勾选的 collect_id 放在 mDataId 里
 */
public class CommonCollectAdapter extends RecyclerView.Adapter<CommonCollectAdapter.MyHolder> {

    /**
     * 勾选的收藏id
     */
    public static List<String> mDataId = new ArrayList<>();
    private List<CollectEntity.ListBean.CollectBean> mList;
    private Context mContext;
    private boolean operable = false;
    /**
     * When select is 1, every box binds as checked whatever mDataId holds; check recomputes it
     * from the ticked count.
     */
    private int select = 0;// 1 全选
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public CommonCollectAdapter(List<CollectEntity.ListBean.CollectBean> list, Context context, int favorite_category) {
        this.mList = list;
        this.mContext = context;
        // 新的列表重新开始勾选
        mDataId.clear();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 是否显示勾选框(管理模式)
     */
    public void Opearable(boolean operable) {
        // Only the flag changes; rows show or hide their boxes when they are next bound, for
        // example after notifyDataSetChanged.
        this.operable = operable;
    }

    /**
     * Changes only how boxes are drawn; mDataId itself is filled and emptied by selectOfAddAll and
     * selectOfRemoveAll.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public void selectOfAddAll() {
        // Clearing first rebuilds the id list from scratch, so calling this twice still leaves one
        // id per row, in list order. Neither select nor the rows are redrawn here.
        mDataId.clear();
        for (int i = 0; i < mList.size(); i++) {
            mDataId.add(mList.get(i).getCollect_id());
        }
    }

    public void selectOfRemoveAll() {
        mDataId.clear();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        final CollectEntity.ListBean.CollectBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getCtime());
        holder.cbCheck.setVisibility(operable ? View.VISIBLE : View.GONE);
        // The state is set from the data on every bind, so a recycled row never keeps the tick of
        // the item it showed before.
        holder.cbCheck.setChecked(select == 1 || mDataId.contains(bean.getCollect_id()));
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener runs after the CheckBox has already toggled itself, so
                // isChecked here is the new state.
                check(bean, holder.cbCheck.isChecked());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operable) {
                    // In manage mode, tapping anywhere on the row flips the box by hand and then
                    // records the change exactly as a direct box tap would.
                    holder.cbCheck.setChecked(!holder.cbCheck.isChecked());
                    check(bean, holder.cbCheck.isChecked());
                } else if (mOnItemClickLitener != null) {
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
                // Returning true consumes the long press, so the normal click does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }

    /**
     * 勾选或取消一行; 全选框跟着是否全部勾选
     */
    private void check(CollectEntity.ListBean.CollectBean bean, boolean checked) {
        if (checked) {
            if (!mDataId.contains(bean.getCollect_id())) {
                mDataId.add(bean.getCollect_id());
            }
        } else {
            mDataId.remove(bean.getCollect_id());
        }
        // With 5 rows, ticking the fifth gives size 5 == 5 and select becomes 1; unticking any row
        // leaves 4, so select falls back to 0.
        select = mDataId.size() == mList.size() ? 1 : 0;
        // The select-all box is synced only when the context is ActivityMyCollect itself; in any
        // other context this step is skipped.
        if (mContext instanceof ActivityMyCollect) {
            ((ActivityMyCollect) mContext).mBinding.cbxCollectAll.setChecked(select == 1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        TextView tvTitle;
        TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            cbCheck = (CheckBox) itemView.findViewById(R.id.cb_check);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
