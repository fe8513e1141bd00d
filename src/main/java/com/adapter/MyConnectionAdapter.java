/*
 * Shows a list of connection members in the recyclerview_my_select_account_item row layout. The
 * name, contribution and subtitle go into that layout's three text views, and the head picture
 * goes into its image view.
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

public class MyConnectionAdapter extends BaseQuickAdapter<ConnectionEntity.ListBean.MemberListBean> {
   private Context mContext;
    public MyConnectionAdapter(Context context, List<ConnectionEntity.ListBean.MemberListBean> data) {
        super(R.layout.recyclerview_my_select_account_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConnectionEntity.ListBean.MemberListBean listBean) {
        // The ids come from the account row layout, so tv_bank_name holds the name, tv_name the
        // contribution and tv_account the subtitle.
        baseViewHolder.setText(R.id.tv_bank_name, listBean.getName())
                .setText(R.id.tv_name, listBean.getContribute())
                .setText(R.id.tv_account, listBean.getSub_title());

        // The head picture is loaded through the ImageLoad singleton using the context stored at
        // construction.
        ImageLoad.getInstance().displayImage(mContext, (ImageView) baseViewHolder.getView(R.id.iv_image), listBean.getHead_pic());
    }
}
