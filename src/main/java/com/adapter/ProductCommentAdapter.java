/*
 * Binds each product comment row: author name, time and spec text, comment body, an avatar loaded
 * through the application's shared loader, and a star rating taken from the praise string.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.ProductComment;

import java.util.List;

import org.obvaren.zgzye.R;

public class ProductCommentAdapter extends BaseQuickAdapter<ProductComment.ListBean.CommentListBean> {

    public ProductCommentAdapter(List<ProductComment.ListBean.CommentListBean> data) {
        super(R.layout.recyclerview_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductComment.ListBean.CommentListBean commentListBean) {
        baseViewHolder.setText(R.id.name, commentListBean.getName());
        baseViewHolder.setText(R.id.time, commentListBean.getTime_spec_info());
        baseViewHolder.setText(R.id.comment, commentListBean.getContent());

        MyApplication.okHttpManage.LoadImage((ImageView) baseViewHolder.getView(R.id.icon), commentListBean.getHead_pic());

        String praise = commentListBean.getPraise();
        RatingBar ratingBar = baseViewHolder.getView(R.id.ratingbar);
        // Praise must be a numeric string. For example, 4 gives a rating of 4.0; a non-numeric
        // value throws NumberFormatException, and null throws NullPointerException.
        ratingBar.setRating(Float.valueOf(praise));
    }
}
