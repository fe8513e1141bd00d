/*
 * Lists the user's payout accounts and returns the tapped one to the screen that opened the list.
 * Each row shows the bank card, the holder name and the account ending, and loads the account
 * image through okHttpManage. A tap packs the account id and type into a Bundle, sets it as the
 * activity result and finishes the activity.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.MySelectAccountEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 选择账户类型
 */
public class MySelectAccountAdapter extends BaseQuickAdapter<MySelectAccountEntity.ListBean.AccountListBean> {

    private Context mContext;
    private Activity mActivity;

    public MySelectAccountAdapter(Context context, List<MySelectAccountEntity.ListBean.AccountListBean> data) {
        super(R.layout.recyclerview_my_select_account_item, data);
        this.mContext = context;
        // The context must be the Activity that hosts this list, because the tap handler sets that
        // Activity's result and finishes it.
        this.mActivity =(Activity) context;

    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MySelectAccountEntity.ListBean.AccountListBean item) {
        baseViewHolder.setText(R.id.tv_bank_name,item.getBank_card())
                .setText(R.id.tv_name,item.getTruename())
                .setText(R.id.tv_account,"(尾号 "+item.getAccount()+")");
        MyApplication.okHttpManage.LoadImage((ImageView)baseViewHolder.getView(R.id.iv_image),item.getImg());
        baseViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("selectaccount_id",item.getAccount_id());
                bundle.putString("selectaccount_type",item.getType());
                // Both values are nested in one Bundle under the "selectaccount" extra, so the
                // receiver reads that Bundle first.
                intent.putExtra("selectaccount",bundle);
                // Result code 0 equals Activity.RESULT_CANCELED, so a receiver must not require
                // RESULT_OK before reading the selection.
                mActivity.setResult(0,intent);
                mActivity.finish();
            }
        });
    }
}
