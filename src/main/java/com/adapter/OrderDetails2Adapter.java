/*
 * Shows an order's extra information as rows of a left and a right text, each coloured by a color
 * string that comes with the data. Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"
 * and throws IllegalArgumentException for anything it cannot parse, so each color field must hold
 * such a value, for example "#333333".
 */
package com.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.OrderDetailsEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class OrderDetails2Adapter extends BaseQuickAdapter<OrderDetailsEntity.ListBean.OrderDetailBean
        .OtherInfoBean> {
    public OrderDetails2Adapter(List<OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean> data) {
        super(R.layout.recycleview_orderdetails2_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderDetailsEntity.ListBean.OrderDetailBean
            .OtherInfoBean productListBean) {
        baseViewHolder.setText(R.id.tv_other_left, productListBean.getOther_left())
                .setText(R.id.tv_other_right, productListBean.getOther_right())
                .setTextColor(R.id.tv_other_left, Color.parseColor(productListBean.getOther_left_color()))
                .setTextColor(R.id.tv_other_right, Color.parseColor(productListBean.getOther_right_color()));
    }
}
