/*
 * Shows coupon cards from a home activity section: the condition and end time, an optional
 * background colour, and the integer part of the price. Tapping the card opens the coupon
 * collection screen, but only when UserUntil.isLogin returns true.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityGetCoupon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.UserUntil;
import com.entity.HomeShopEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class HomeCouponAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.ActivityListBean.ContentListBean> {
    private Context mContext;

    public HomeCouponAdapter(Context context, List<HomeShopEntity.ListBean.ActivityListBean.ContentListBean> data) {

        super(R.layout.recycleview_company_coupon_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopEntity.ListBean.ActivityListBean.ContentListBean companyCouponBean) {
        helper.setText(R.id.tv_title1, companyCouponBean.getCondition())
                .setText(R.id.tv_title2, companyCouponBean.getEnd_time());
        TextView tv_price = helper.getView(R.id.tv_price);
        LinearLayout linearLayout = helper.getView(R.id.ll_bg);
        // The colour is applied only for a non-empty string. Color.parseColor throws
        // IllegalArgumentException for a value it cannot parse, such as one without a leading '#'.
        if (!companyCouponBean.getBgcolor().toString().equals("")) {
            linearLayout.setBackgroundColor(Color.parseColor(companyCouponBean.getBgcolor().toString()));
        }
        // Only the text before the first dot is shown, with no rounding: "25.00" and "25.9" both
        // display "25", ".5" displays an empty string, and "10" is shown unchanged.
        String money = companyCouponBean.getPrice();
        if (money.contains(".")) {
            tv_price.setText(money.split("\\.")[0]);
        } else {
            tv_price.setText(companyCouponBean.getPrice());
        }
        // The listener is attached to the coloured ll_bg layout, not to the whole item view.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUntil.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    // The "companyid" extra is always the empty string here, whichever coupon was
                    // tapped.
                    bundle.putString("companyid", "");
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityGetCoupon.class, bundle);
                }
            }
        });
    }
}
