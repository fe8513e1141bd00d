/*
 * Shows used or expired coupons in the same card layout as claimable ones. Each bind fills the
 * title, condition, validity time and amount, then turns the action button into a greyed, disabled
 * label. Nothing in this adapter reacts to taps, so the list is display only.
 */
package com.adapter;

import android.content.Context;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.HistoryCouponEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 历史优惠券(已使用或已过期): 同我的优惠券的卡片, 按钮置灰不能点
 */
public class HistoryCouponAdapter extends BaseQuickAdapter<HistoryCouponEntity.ListBean.CouponListBean> {

    public HistoryCouponAdapter(Context context, List<HistoryCouponEntity.ListBean.CouponListBean> data) {
        super(R.layout.recycleview_get_coupon_item, data);
        // mContext is not declared in this class, so this sets the field inherited from
        // BaseQuickAdapter after super has run.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistoryCouponEntity.ListBean.CouponListBean item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_condition, item.getCondition())
                .setText(R.id.tv_effect_time, item.getEffect_time());
        TextViewPrice tv_money = baseViewHolder.getView(R.id.tv_money);
        tv_money.setmPrice(item.getMoney(), 25, 13, true, true);
        Button btn_get = baseViewHolder.getView(R.id.btn_get);
        // Every history card gets the same text, disabled state and background, so no claim action
        // can start from this list.
        btn_get.setText("已失效");
        btn_get.setEnabled(false);
        btn_get.setBackgroundResource(R.drawable.bg_btn_coupon_false);
    }
}
