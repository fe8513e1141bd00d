/*
 * Binds one withdrawal record per row: the time, the amount and the status text, plus a cause line
 * that appears only for records with a remark.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.MyWithdrawalsLosgsEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class MyWithdrawalsLosgsAdapter extends BaseQuickAdapter<MyWithdrawalsLosgsEntity.ListBean.WithdrawalsListBean> {
    private Context mContext;
    public MyWithdrawalsLosgsAdapter(Context context, List<MyWithdrawalsLosgsEntity.ListBean.WithdrawalsListBean> data) {
        super(R.layout.recyclerview_my_withdrawals_losgs_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyWithdrawalsLosgsEntity.ListBean.WithdrawalsListBean item) {
        // Each setText returns the holder, so the three fields chain in one statement; the values
        // are shown exactly as received.
        baseViewHolder.setText(R.id.tv_ctime,item.getCtime())
                .setText(R.id.tv_commission,item.getCommission())
                .setText(R.id.tv_status,item.getStatus());
        // A non-empty remark shows the cause field with the remark text; an empty remark hides it.
        TextView tv_cause = baseViewHolder.getView(R.id.tv_cause);
        // The remark must be non-null, or equals throws NullPointerException.
        if(!item.getRemark().equals("")){
            tv_cause.setText(item.getRemark());
            tv_cause.setVisibility(View.VISIBLE);
        } else {
            tv_cause.setVisibility(View.GONE);
        }
    }


}
