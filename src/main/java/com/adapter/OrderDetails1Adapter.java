/*
 * Binds one product line of an order's detail screen: its name, spec, unit price prefixed with "¥
 * " and quantity prefixed with "x", plus its picture through the app-wide okHttpManage loader.
 * Tapping anywhere on the line opens the product detail screen with the product's goodid under the
 * key id.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.activity.ActivityProductDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.OrderDetailsEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class OrderDetails1Adapter extends BaseQuickAdapter<OrderDetailsEntity.ListBean.OrderDetailBean
        .ProductListBean> {

    private Context mContext;

    public OrderDetails1Adapter(Context context, List<OrderDetailsEntity.ListBean.OrderDetailBean
            .ProductListBean> data) {
        // Every product line uses recycleview_confirm_order_shop_item.
        super(R.layout.recycleview_confirm_order_shop_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderDetailsEntity.ListBean.OrderDetailBean
            .ProductListBean productListBean) {
        baseViewHolder.setText(R.id.child_name, productListBean.getGoodname())
                .setText(R.id.child_type, productListBean.getSpec_info())
                .setText(R.id.child_price, "¥ " + productListBean.getUnitprice())
                .setText(R.id.child_count, "x" + productListBean.getNums());
        MyApplication.okHttpManage.LoadImage((ImageView) baseViewHolder.getView(R.id.img_child), productListBean
                .getGpic());
        // The listener is set on the whole row on each bind and replaces the previous one, so a
        // recycled row always opens the product it now shows.
        View convertView = baseViewHolder.convertView;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", productListBean.getGoodid());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
            }
        });
    }
}
