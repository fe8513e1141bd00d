/*
 * Recommended-products grid for the shop home page, built on BaseQuickAdapter, which inflates the
 * grid item layout and calls convert for each item. convert fills in the title, plus the price and
 * sold count when they are present. It loads a square image half the screen wide, less a margin. A
 * tap opens the product detail activity with the product id, unless CommonUntil.onClick() returns
 * true.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.os.Bundle;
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
 * 商城首页的推荐产品(两列, 分页加载): 图片, 名称, 价格, 销量; 点击进入详情
 */
public class HomeProductsAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.RecommendProdcutBean> {
    /**
     * Declared here, so it shadows the mContext inherited from BaseQuickAdapter; convert uses this
     * field, which the constructor sets.
     */
    private Context mContext;

    public HomeProductsAdapter(Context context, List<HomeShopEntity.ListBean.RecommendProdcutBean> data) {
        super(R.layout.recyclerview_product_grid_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeShopEntity.ListBean.RecommendProdcutBean bean) {
        helper.setText(R.id.tvTitle, bean.getTitle());
        if (!CommonUntil.isEmpty(bean.getPrice())) {
            ((TextViewPrice) helper.getView(R.id.tvPrice)).setmPrice(bean.getPrice());
        }
        if (!CommonUntil.isEmpty(bean.getSale_num())) {
            helper.setText(R.id.tvSaleNum, "已售" + bean.getSale_num());
        }
        // Example: on a screen 1080 px wide where dip2px returns 18, width is 540 - 18 = 522 px,
        // used for both sides.
        int width = CommonUntil.getScreenWidth(mContext) / 2 - CommonUntil.dip2px(mContext, 6);
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.ivImage), bean.getImg(), width, width);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when CommonUntil.onClick() returns false; a true
                // result drops the tap.
                if (!CommonUntil.onClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
                }
            }
        });
    }
}
