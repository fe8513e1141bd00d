/*
 * Shows the entries of a product comment detail. Each row's heading is picked from the entry's
 * type: "1" for the comment details, "2" for my reply, and "3" for a buyer's follow-up review.
 * Below the heading comes the entry's content.
 */
package com.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.ProductManageCommentDetailEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class ManageCommentDetailAdapter extends BaseQuickAdapter<ProductManageCommentDetailEntity.ListBean.CommentListBean> {
    public ManageCommentDetailAdapter(Context context, List<ProductManageCommentDetailEntity.ListBean.CommentListBean> mData) {
        super(R.layout.recycler_item_managecommentdetail, mData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductManageCommentDetailEntity.ListBean.CommentListBean commentListBean) {
        TextView title = baseViewHolder.getView(com.cjj.R.id.title);
        TextView context = baseViewHolder.getView(R.id.content);
        // A type other than "1", "2" or "3" leaves the title text as it was, which on a recycled
        // row is the previous entry's heading.
        if (commentListBean.getType().equals("1")) {
            title.setText("评论详情：");
        } else if (commentListBean.getType().equals("2")) {
            title.setText("我的回复：");
        } else if (commentListBean.getType().equals("3")) {
            title.setText("买家追评：");
        }
        // The local named context holds the content TextView, not an Android Context.
        context.setText(commentListBean.getContent());
    }
}
