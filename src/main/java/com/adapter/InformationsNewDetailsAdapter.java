/*
 * Binds each comment of an information detail list to a row, nests that comment's replies in an
 * inner list, and handles praise toggling and deletion. Row taps and company-name taps open other
 * activities through MyApplication.okHttpManage.StartActivity, and both are skipped when
 * CommonUntil.onClick() returns true. Praise and delete taps pass a data index to
 * InformationsModel, which is built with this adapter as its callback. onRefeshs and
 * onDialogOkClick then edit mData in place and redraw, because mData is the same list handed to
 * the base adapter.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationReply;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.custom.DialogTool;
import com.custom.Loger;
import com.entity.InformationDetailsEntity;
import com.friendcicle.widget.ClickShowMoreLayout;
import com.zalmevan.model.InformationsModel;
import com.zalmevan.view.IDialogTool;
import com.zalmevan.view.IInformationsRefesh;

import java.util.List;

import org.obvaren.zgzye.R;

public class InformationsNewDetailsAdapter extends BaseQuickAdapter<InformationDetailsEntity.ListBean.CommentBean> implements IInformationsRefesh, IHttpRequest, IDialogTool {

    private Context mContext;
    private List<InformationDetailsEntity.ListBean.CommentBean> mData;
    /**
     * Reassigned on every convert call, so it only ever holds the reply adapter of the row bound
     * most recently.
     */
    private InformationsNewDetailsReplyAdapter mAdapter = null;
    private InformationsModel mModel = null;
    private DialogTool mDialogTool = null;
    /**
     * Index into mData of the comment waiting for delete confirmation. It is written when tvDelete
     * is tapped and read back in onDialogOkClick.
     */
    private int mInt;

    public InformationsNewDetailsAdapter(Context context, List<InformationDetailsEntity.ListBean.CommentBean> mData) {
        super(R.layout.listview_information_item, mData);
        this.mContext = context;
        this.mData = mData;
        // The dialog gets this adapter as its IDialogTool, so its buttons call onDialogOkClick or
        // onDialogCancelClick below.
        mDialogTool = new DialogTool(context, this);
        mModel = new InformationsModel(mContext, this);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final InformationDetailsEntity.ListBean.CommentBean item) {

        ImageLoad.getInstance().displayImage(mContext, (ImageView) holder.getView(R.id.iv_head), item.getHead_pic());

        final ImageView ivPraise = holder.getView(R.id.ivPraise);
        final ClickShowMoreLayout ClickShowMoreLayout = holder.getView(R.id.item_text_field);
        ClickShowMoreLayout.setText(item.getContent());
        ClickShowMoreLayout.setmClickTextBackgroundColor();
        final TextView tvUserName = holder.getView(R.id.tvUserName);
        final TextView tvCompany = holder.getView(R.id.tvCompany);
        final TextView tvTime = holder.getView(R.id.tvTime);
        final TextView tvDelete = holder.getView(R.id.tvDelete);
        final TextView tvCommentCount = holder.getView(R.id.tvCommentCount);
        final TextView tvPraiseCount = holder.getView(R.id.tvPraiseCount);
        final TextView tvLine = holder.getView(R.id.tvLine);
        final RecyclerView recyclerView = holder.getView(R.id.rv_view);
        // A fresh layout manager and reply adapter are attached on every bind, so a recycled row
        // never shows the previous item's replies.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InformationsNewDetailsReplyAdapter(mContext, item.getReply());
        recyclerView.setAdapter(mAdapter);
        initData(item, ivPraise, tvUserName, tvCompany, tvTime, tvDelete, tvCommentCount, tvPraiseCount, tvLine);
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from CommonUntil.onClick() makes the tap do nothing; the same
                // guard wraps the row tap below.
                if (CommonUntil.onClick()) {

                } else {
                    // An empty company name means there is no company page to open, so the tap is
                    // ignored.
                    if (item.getCompany_name().equals("")) {

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getCompany_id());
                        MyApplication.okHttpManage.StartActivity(mContext, ActivityCompanyNew.class, bundle);
                    }
                }

            }
        });
        holder.convertView.setOnClickListener(new View.OnClickListener() {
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
        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getPraise_code().equals("40007")) {
                    // The adapter position is shifted down by one to index mData, so adapter
                    // position 3 targets mData index 2. "40007" is the not-praised state
                    // (praisefalse icon), so a tap adds a praise; "40008" removes one; any other
                    // code does nothing.
                    mModel.praiseAdd(item.getComment_id(), holder.getAdapterPosition() - 1);
                } else if (item.getPraise_code().equals("40008")) {
                    mModel.praiseDel(item.getComment_id(), holder.getAdapterPosition() - 1);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored rather than acted on, because deletion waits for the
                // confirmation dialog.
                mInt = holder.getAdapterPosition() - 1;
                mDialogTool.dialogShow("温馨提示!", "确定要删除吗?");
            }
        });

    }

    /**
     * Any praise or delete code other than the two listed leaves the icon and the delete button as
     * they were.
     */
    private void initData(InformationDetailsEntity.ListBean.CommentBean item, ImageView ivPraise, TextView tvUserName, TextView tvCompany, TextView tvTime, TextView tvDelete, TextView tvCommentCount, TextView tvPraiseCount, TextView tvLine) {
        if (item.getPraise_code().equals("40007")) {
            ivPraise.setBackgroundResource(R.mipmap.praisefalse);
        } else if (item.getPraise_code().equals("40008")) {
            ivPraise.setBackgroundResource(R.mipmap.praisetrue);
        }
        tvUserName.setText(item.getUsername());
        if (item.getCompany_name().equals("")) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }
        tvCompany.setText(item.getCompany_name());
        tvTime.setText(item.getCtime());
        // "40009" hides the delete button. "40010" shows it and sets its text.
        if (item.getDelect_code().equals("40009")) {
            tvDelete.setVisibility(View.GONE);
        } else if (item.getDelect_code().equals("40010")) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText("删除");
        }
        // Integer.parseInt throws NumberFormatException on a non-numeric count. Counts above 999
        // are capped in the text, so 1500 shows "999+" and 42 shows "42".
        int replycount = Integer.parseInt(item.getReply_count());
        if (replycount > 0 && replycount <= 999) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(replycount + "");
        } else if (replycount > 999) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText("999+");
        } else {
            // For zero or a negative count the text is set to 0.
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText("0");
        }
        // Uses the same display rule as the reply count: 0 or below shows "0", and 1000 shows
        // "999+".
        int praisecount = Integer.parseInt(item.getPraise_count());
        if (praisecount > 0 && praisecount <= 999) {
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText(praisecount + "");
        } else if (praisecount > 999) {
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText("999+");
        } else {
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText("0");
        }
    }

    @Override
    public void onRefeshs(int type, int position) {
        Loger.e(mData);
        if (type == 1) {
            mData.get(position).setPraise_code("40008");
            mData.get(position).setPraise_count("" + (Integer.valueOf(mData.get(position).getPraise_count()) + 1));
            notifyDataSetChanged();
        } else if (type == 2) {
            mData.get(position).setPraise_code("40007");
            mData.get(position).setPraise_count("" + (Integer.valueOf(mData.get(position).getPraise_count()) - 1));
            notifyDataSetChanged();
        } else if (type == 3) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void responseSucceed(int type, String result, Object mClass) {

    }

    @Override
    public void onDialogOkClick() {
        // read the id before the item leaves the shared list
        String commentId = mData.get(mInt).getComment_id();
        // remove gets the data index, so the row disappears before commentDel is sent with that
        // same index.
        remove(mInt);
        mModel.commentDel(commentId, mInt);
    }

    @Override
    public void onDialogCancelClick() {

    }
}
