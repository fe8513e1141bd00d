/*
 * Shows payout accounts with a checkbox each and tracks which ones the user has ticked.
 * positionMap keeps the checked state per layout position, so it survives row reuse. mDataId
 * collects the account ids of ticked rows. Rows whose account id is empty get no checkbox.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.MySelectAccountEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvaren.zgzye.R;

public class MyManageAccountAdapter extends BaseQuickAdapter<MySelectAccountEntity.ListBean.AccountListBean> {
   private Context mContext;

    /**
     * Keyed by layout position, not by account, so its entries follow row order in the list.
     */
    public HashMap<Integer, Boolean> positionMap;
    /**
     * Static, so the selected ids are shared by every instance of this adapter and persist after
     * one is discarded; nothing in this class clears it.
     */
    public static List<String> mDataId = new ArrayList<>();
    public MyManageAccountAdapter(Context context, List<MySelectAccountEntity.ListBean.AccountListBean> data) {
        super(R.layout.recyclerview_my_select_account_item, data);
        mContext=context;
        mData = data;
        //默认将所有位置的checkBox都设为未选中
        positionMap = new HashMap<>();
        // Seeds false for each starting position; later positions get their entry lazily in
        // convert.
        for(int i=0; i<data.size(); i++){
            positionMap.put(i,false);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MySelectAccountEntity.ListBean.AccountListBean listBean) {
        // Captured as final so the listener below updates the entry for the position this row had
        // at bind time.
        final int position = baseViewHolder.getLayoutPosition();
        baseViewHolder.setText(R.id.tv_bank_name, listBean.getBank_card())
                .setText(R.id.tv_name, listBean.getTruename())
                .setText(R.id.tv_account,  "(尾号 " + listBean.getAccount()+")");
        CheckBox checkBox = baseViewHolder.getView(R.id.cbCheckBox);
        checkBox.setVisibility(View.VISIBLE);
        if(listBean.getAccount_id().equals("")){
            //没有账户id时不显示勾选框
            checkBox.setVisibility(View.GONE);
        }
        MyApplication.okHttpManage.LoadImage( (ImageView) baseViewHolder.getView(R.id.iv_image), listBean.getImg());
        // The listener is set before setChecked, so restoring a recycled row's state fires it; a
        // change to the state the row already has is no click and is left out.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips calls that only repeat the stored state, so an id is added or removed once
                // per real change.
                if (isChecked == positionMap.get(position)) {
                    return;
                }
                if(isChecked){
                    positionMap.put(position,true);
                    // Checking appends the account id; unchecking removes one matching occurrence
                    // from the list.
                    mDataId.add(listBean.getAccount_id());
                    Log.e("s",mDataId.toString());
                } else {
                    positionMap.put(position,false);
                    mDataId.remove(listBean.getAccount_id());
                    Log.e("s",mDataId.toString());
                }
            }
        });
        // Fills in a false entry for positions past the initial data size, so the unboxing in
        // setChecked below never meets null.
        if ((positionMap.get(position) == null)) {
            positionMap.put(position, false);
        }
        checkBox.setChecked(positionMap.get(position));
    }
}
