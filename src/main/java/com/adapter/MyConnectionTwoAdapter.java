/*
 * Shows connection members in the recyclerview_my_select_account_item row layout, with the same
 * binding as MyConnectionAdapter. Name, contribution and subtitle fill the three text views, and
 * the head picture fills the image view.
 */
package com.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ImageLoad;
import com.entity.ConnectionEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class MyConnectionTwoAdapter extends BaseQuickAdapter<ConnectionEntity.ListBean.MemberListBean> {
    private Context mContext;

    public MyConnectionTwoAdapter(Context context, List<ConnectionEntity.ListBean.MemberListBean> data) {
        super(R.layout.recyclerview_my_select_account_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConnectionEntity.ListBean.MemberListBean listBean) {
        // Text view ids come from the account layout: tv_bank_name receives the name, tv_name the
        // contribution, tv_account the subtitle.
        baseViewHolder.setText(R.id.tv_bank_name, listBean.getName())
                .setText(R.id.tv_name, listBean.getContribute())
                .setText(R.id.tv_account, listBean.getSub_title());

        // Image loading goes through the ImageLoad singleton with the context kept in mContext.
        ImageLoad.getInstance().displayImage(mContext, (ImageView) baseViewHolder.getView(R.id.iv_image), listBean.getHead_pic());
    }
}
