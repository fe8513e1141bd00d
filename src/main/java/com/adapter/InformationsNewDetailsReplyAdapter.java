/*
 * Binds each reply under a comment to a row showing avatar, name, content and time. A tap on the
 * name opens the company page when the reply has a non-empty company name. A tap elsewhere on the
 * row opens the reply activity for the reply's comment id. Both taps are skipped when
 * CommonUntil.onClick() returns true. This adapter extends the project's own BaseQuickAdapter,
 * whose convert also receives the position.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationReply;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.InformationDetailsEntity;
import com.friendcicle.widget.ClickShowMoreLayout;

import java.util.List;

import org.obvaren.zgzye.R;

public class InformationsNewDetailsReplyAdapter extends BaseQuickAdapter<InformationDetailsEntity.ListBean.CommentBean.ReplyBean> {

    private Context mContext;

    public InformationsNewDetailsReplyAdapter(Context context, List<InformationDetailsEntity.ListBean.CommentBean.ReplyBean> mData) {
        // This base class takes the context in its constructor, unlike the base class used by the
        // comment adapter.
        super(context, R.layout.listview_information_item_item, mData);
        this.mContext = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final InformationDetailsEntity.ListBean.CommentBean.ReplyBean item, int position) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tvUserName = helper.getView(R.id.tvUserName);
        final TextView tvCompany = helper.getView(R.id.tvCompany);
        final TextView tvLine = helper.getView(R.id.tvLine);
        ClickShowMoreLayout mClickShowMoreLayout = helper.getView(R.id.tvContent);
        mClickShowMoreLayout.setmClickTextBackgroundColor();
        initData(helper, item, iv_head, tvUserName, mClickShowMoreLayout);
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUntil.onClick()) {

                } else {
                    if (item.getCompany_name().equals("")) {

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getCompany_id());
                        // StartActivity is not defined in this class, so it comes from the base
                        // adapter. The row tap below goes through okHttpManage instead.
                        StartActivity(ActivityCompanyNew.class, bundle);
                    }
                }

            }
        });
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUntil.onClick()) {

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getComment_id());
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityInformationReply.class, bundle);
                }
            }
        });

    }

    /**
     * Looks up tvTime itself instead of taking it as a parameter. Apart from the avatar, which
     * loads through the shared ImageLoad instance, it only sets text and colour.
     */
    private void initData(BaseViewHolder helper, InformationDetailsEntity.ListBean.CommentBean.ReplyBean item, ImageView iv_head, TextView tvUserName, ClickShowMoreLayout mClickShowMoreLayout) {
        TextView tvTime = helper.getView(R.id.tvTime);


        ImageLoad.getInstance().displayImage(mContext, iv_head, item.getHead_pic());
        tvUserName.setText(item.getUsername());
        if (!item.getCompany_name().equals("")) {
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
        } else {
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
        }
        // The content view's click background is set in convert before this text is applied.
        mClickShowMoreLayout.setText(item.getContent());
        tvTime.setText(item.getCtime());
    }
}
