/*
 * Lists reply messages with avatar, name, content and time, and in edit mode lets each row be
 * checked. Check state is kept twice: isCheckMap maps row position to checked, and the static
 * mDataId holds the reply ids of checked rows for other code to act on. The constructor clears
 * mDataId and marks every row unchecked, so creating an adapter resets the selection. Every row
 * change goes through check, which also sets the passed-in select-all box so it is checked only
 * when no row is unchecked.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseCommonAdapter;
import com.common.ImageLoad;
import com.entity.NewsMessageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 消息列表(新闻消息, 行业圈消息): 头像, 名字, 回复内容, 时间; 编辑模式下每行可勾选,
 * 勾选的 reply_id 放在 mDataId 里, 全部勾选时全选框跟着勾上
 */
public class NewsMessageAdapter extends RecyclerView.Adapter<NewsMessageAdapter.MyHolder> {

    /**
     * 勾选的消息id
     */
    public static List<String> mDataId = new ArrayList<>();
    private Context mContext;
    private List<NewsMessageEntity.ListBean.NewsMessageBean> mList;
    private int mLayoutId;
    private CheckBox mCheckAll;
    /**
     * Starts false, so rows show without checkboxes until Opearable(true) is called.
     */
    private boolean operable = false;
    /**
     * 各位置是否勾选
     */
    private HashMap<Integer, Boolean> isCheckMap = new HashMap<>();
    private BaseCommonAdapter.OnItemClickLitener mOnItemClickLitener;

    public NewsMessageAdapter(Context context, List<NewsMessageEntity.ListBean.NewsMessageBean> list, int layoutId, CheckBox checkAll) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
        this.mCheckAll = checkAll;
        mDataId.clear();
        configCheckMap(false);
    }

    public void setOnItemClickLitener(BaseCommonAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 是否显示勾选框(编辑模式)
     */
    public void Opearable(boolean operable) {
        // Only stores the flag. Rows read it at their next bind, so visible rows show or hide the
        // box only after the list is refreshed.
        this.operable = operable;
    }

    /**
     * 全部勾选或全部取消
     */
    public void configCheckMap(boolean bool) {
        // Covers positions 0 to size minus 1 of the current list. With true, each reply id is
        // added once and ids already present are skipped. With false, the map entries are reset
        // but no ids are removed from mDataId.
        for (int i = 0; i < mList.size(); i++) {
            isCheckMap.put(i, bool);
            if (bool && !mDataId.contains(mList.get(i).getReply_id())) {
                mDataId.add(mList.get(i).getReply_id());
            }
        }
    }

    public HashMap<Integer, Boolean> getIsCheckMap() {
        return isCheckMap;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final NewsMessageEntity.ListBean.NewsMessageBean bean = mList.get(position);
        new ImageLoad(mContext).displayImage(holder.ivHead, bean.getHead_pic());
        holder.tvName.setText(bean.getUsername());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCtime());
        // Rows added after construction, such as a page loaded later, have no map entry yet, so
        // one is added as unchecked. Without it, the select-all test in check would ignore those
        // rows.
        if (!isCheckMap.containsKey(position)) {
            isCheckMap.put(position, false);
        }
        holder.cbCheck.setVisibility(operable ? View.VISIBLE : View.GONE);
        // setChecked does not fire an OnClickListener, so binding a recycled row never changes the
        // selection. Boolean.TRUE.equals treats a missing or null value as unchecked.
        holder.cbCheck.setChecked(Boolean.TRUE.equals(isCheckMap.get(position)));
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(holder.getLayoutPosition(), holder.cbCheck.isChecked());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operable) {
                    // In edit mode a tap anywhere on the row toggles the box by hand and then
                    // records the new state, the same as tapping the box directly.
                    holder.cbCheck.setChecked(!holder.cbCheck.isChecked());
                    check(holder.getLayoutPosition(), holder.cbCheck.isChecked());
                } else if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    private void check(int position, boolean checked) {
        String id = mList.get(position).getReply_id();
        // Example: with three rows all checked, unchecking row 1 stores false at key 1 and removes
        // its id, so containsValue(false) is true and the select-all box clears. Checking it again
        // leaves no false value, so the box is checked again.
        isCheckMap.put(position, checked);
        if (checked) {
            if (!mDataId.contains(id)) {
                mDataId.add(id);
            }
        } else {
            // Ids are only added when absent, so removing the first match takes out the only copy.
            mDataId.remove(id);
        }
        // 全选框的监听会按它的状态整理勾选
        mCheckAll.setChecked(!isCheckMap.containsValue(false));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            cbCheck = (CheckBox) itemView.findViewById(R.id.cb_check);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
