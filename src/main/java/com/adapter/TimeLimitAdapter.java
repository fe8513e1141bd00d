/*
 * Two-column flash-sale grid built on BaseQuickAdapter. The base class inflates the layout given
 * in the constructor and calls convert once for each bound item. convert fills in the title, the
 * struck-through original price, the sale price and the sold count, and loads a square image about
 * half the screen wide. A tap opens the product detail activity with the product id.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityProductDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.entity.TimeLimitEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 限时秒杀的商品(两列): 图片, 名称, 秒杀价, 原价(划线), 销量; 点击打开商品详情
 */
public class TimeLimitAdapter extends BaseQuickAdapter<TimeLimitEntity.ListBean.ProductListBean> {

    public TimeLimitAdapter(Context context, List<TimeLimitEntity.ListBean.ProductListBean> data) {
        super(R.layout.recyclerview_time_limit_item, data);
        // This mContext is inherited from BaseQuickAdapter; convert reads it to measure the screen
        // and to launch the detail screen.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final TimeLimitEntity.ListBean.ProductListBean item) {
        baseViewHolder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tv_oprice, "¥" + item.getOprice())
                .setText(R.id.tv_smn, "已抢 " + item.getSale_num() + " 件");
        TextView tvOprice = baseViewHolder.getView(R.id.tv_oprice);
        // setFlags replaces every paint flag, so anti-aliasing is set together with strike-through
        // to keep it on.
        tvOprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextViewPrice tvPrice = baseViewHolder.getView(R.id.tvmPrice);
        tvPrice.setmPrice(item.getPrice());
        ImageView ivImage = baseViewHolder.getView(R.id.ivImage);
        // Example: on a screen 1080 px wide where dip2px returns 18, size is 540 - 18 = 522 px,
        // used for both width and height.
        int size = CommonUntil.getScreenWidth(mContext) / 2 - CommonUntil.dip2px(mContext, 6);
        MyApplication.okHttpManage.LoadImage(ivImage, item.getImg(), size, size);
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The listener is replaced on every convert, so it always sends the id of the
                // product this view was bound to last.
                bundle.putString("id", item.getProduct_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
            }
        });
    }
}
