/*
 * Shows a one-choice list of a shop's coupons plus a final "no coupon" row, with the current
 * coupon pre-selected. It writes the pick back onto the order that owns the list, then asks
 * ExpressageUtils to refresh the order screen.
 */
package com.common;

import android.content.Context;

import com.entity.ConfirmOrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单: 选择一个店铺使用的优惠券(或不使用)
 */
public class SelectCouponDialog {

    /**
     * @param list     店铺可用的优惠券
     * @param position 店铺在列表里的位置(没有用到, 店铺按优惠券列表查找)
     * @param couponId 当前选中的优惠券id, "0" 为不使用
     */
    public void initShow(Context context, final List<ConfirmOrderEntity.ListBean.OrderListBean.CouponListBean> list,
                         int position, String couponId) {
        List<String> labels = new ArrayList<>();
        // Defaults to the "no coupon" row, whose index equals list.size(); with 3 coupons and
        // couponId "0" (no match), row 3 is checked.
        int checked = list.size();
        for (int i = 0; i < list.size(); i++) {
            labels.add("¥ " + list.get(i).getMoney());
            if (list.get(i).getCoupon_id().equals(couponId)) {
                checked = i;
            }
        }
        labels.add("不使用优惠券");
        ExpressageUtils.showList(context, "选择优惠券", labels, checked, new ExpressageUtils.OnChooseListener() {
            @Override
            public void onChoose(int index) {
                // The order is found from the coupon list itself; if none matches, the choice is
                // dropped without a refresh.
                ConfirmOrderEntity.ListBean.OrderListBean order = ExpressageUtils.findOrder(list);
                if (order == null) {
                    return;
                }
                // Indices below list.size() are coupon rows; the one extra index is the "no
                // coupon" row.
                if (index < list.size()) {
                    order.setCouponId(list.get(index).getCoupon_id());
                    order.setCouponName("¥ " + list.get(index).getMoney());
                    order.setCouponprice(list.get(index).getMoney());
                    order.setPreferential(list.get(index).getMoney());
                } else {
                    order.setCouponId("0");
                    order.setCouponName("不使用优惠券");
                    order.setCouponprice("0");
                }
                ExpressageUtils.refreshOrder();
            }
        });
    }
}
