/*
 * Binds the product cards inside a company theme's horizontal strip: title, price through
 * TextViewPrice, and image. Tapping a card opens product detail with the product id under "id".
 * HomeCompanyAdapter creates one instance per bound company row.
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
import com.entity.HomeShopEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 公司商品
 */
public class HomeCompanyProductsAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.CompanyThemeBean.ProductListBean> {
    private Context mContext;

    public HomeCompanyProductsAdapter(Context context, List<HomeShopEntity.ListBean.CompanyThemeBean.ProductListBean> data) {
        super(R.layout.home_rv_them_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopEntity.ListBean.CompanyThemeBean.ProductListBean productListBean) {
        helper.setText(R.id.tvTitle,productListBean.getTitle());
        TextViewPrice tv = helper.getView(R.id.tvmName);
        // The price string from the bean is handed unchanged to the custom price view.
        tv.setmPrice(productListBean.getPrice());
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.iv_iamge),productListBean.getImg());
        View convertView = helper.getConvertView();
        // convert replaces the listener on every bind, and it captures this bind's bean, so a
        // reused view always opens the product it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", productListBean.getProduct_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class,bundle);
            }
        });
    }
}
