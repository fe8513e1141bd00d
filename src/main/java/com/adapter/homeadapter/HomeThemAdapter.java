/*
 * Shop home page theme sections. The outer BaseQuickAdapter shows one row per theme, with the
 * theme title and a nested horizontal RecyclerView. Each bind gives that nested list a new
 * LinearLayoutManager and a new ThemProductsAdapter over the theme's product list. The inner
 * adapter fills in title, price and image for each product and opens the product detail activity
 * on tap, using the outer adapter's context.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.activity.ActivityProductDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.entity.HomeShopEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 商城首页的产品专题: 每行一个专题标题, 下面横向一排专题里的产品, 点击产品进入详情
 */
public class HomeThemAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.ProductThemeBean> {
    /**
     * Shadows the inherited mContext. The inner adapter reads this field too, because it is a
     * non-static inner class.
     */
    private Context mContext;

    public HomeThemAdapter(Context context, List<HomeShopEntity.ListBean.ProductThemeBean> data) {
        super(R.layout.recyclerview_home_theme_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopEntity.ListBean.ProductThemeBean productThemeBean) {
        helper.setText(R.id.tvTitle, productThemeBean.getTitle());
        RecyclerView rv_them = helper.getView(R.id.rv_them);
        // A new manager and adapter are built on every bind, so a recycled row drops the previous
        // theme's items and shows only this theme's product list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_them.setLayoutManager(linearLayoutManager);
        rv_them.setAdapter(new ThemProductsAdapter(productThemeBean.getProduct_list()));
    }

    /**
     * 专题里的产品
     */
    private class ThemProductsAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.ProductThemeBean.ProductListBean> {

        /**
         * Only the item layout and the data reach the base class; the context used for launching
         * comes from the enclosing adapter's field.
         */
        ThemProductsAdapter(List<HomeShopEntity.ListBean.ProductThemeBean.ProductListBean> data) {
            super(R.layout.home_rv_them_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HomeShopEntity.ListBean.ProductThemeBean.ProductListBean productListBean) {
            helper.setText(R.id.tvTitle, productListBean.getTitle());
            if (!CommonUntil.isEmpty(productListBean.getPrice())) {
                ((TextViewPrice) helper.getView(R.id.tvmName)).setmPrice(productListBean.getPrice());
            }
            MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.iv_iamge), productListBean.getImg());
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The final product bean is captured, so each tap opens the product that cell
                    // was bound to last.
                    bundle.putString("id", productListBean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
                }
            });
        }
    }
}
