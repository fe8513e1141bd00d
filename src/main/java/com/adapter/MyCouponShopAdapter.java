/*
 * Lists shop coupons in the shared recycleview_get_coupon_item layout with the same title,
 * condition, time and amount binding as the plain coupon list. Here the layout's button is kept,
 * given a fixed label and a shop-style background. Pressing it opens ActivityCompanyNew for the
 * coupon's company.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.MyApplication;
import com.activity.ActivityCompanyNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.MyCouponEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 商家优惠券
 */

public class MyCouponShopAdapter extends BaseQuickAdapter<MyCouponEntity.ListBean.CouponListBean> {

    private Context mContext;

    public MyCouponShopAdapter(Context context, List<MyCouponEntity.ListBean.CouponListBean> data) {
        super(R.layout.recycleview_get_coupon_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MyCouponEntity.ListBean.CouponListBean item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_condition, item.getCondition())
                .setText(R.id.tv_effect_time, item.getEffect_time());
        TextViewPrice tv_money = baseViewHolder.getView(R.id.tv_money);
        // Same TextViewPrice call and arguments as the plain coupon list, so amounts look alike in
        // both lists.
        tv_money.setmPrice(item.getMoney(),25, 13,true, true );
        Button btn_get = baseViewHolder.getView(R.id.btn_get);
        btn_get.setText("进店使用");
        // The background is swapped on each bind, so every row's button uses the shop drawable.
        btn_get.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_coupon_shop));
        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                // The coupon's company_id is sent as the "id" extra, so the shop screen opens for
                // the company that issued this coupon.
                bundle.putString("id" , item.getCompany_id());
                MyApplication.okHttpManage.StartActivity(mContext , ActivityCompanyNew.class, bundle);
            }
        });

    }
}
