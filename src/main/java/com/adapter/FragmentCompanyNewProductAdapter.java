/*
 * Fills each product cell with title, sales count, price and a square image, and on tap opens the
 * product detail screen. The product id is passed in a Bundle under "id" through
 * okHttpManage.StartActivity.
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
import com.common.CommonUntil;
import com.entity.CompanyNewEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 店铺首页的推荐商品(两列); 点击打开商品详情
 */
public class FragmentCompanyNewProductAdapter extends BaseQuickAdapter<CompanyNewEntity.ListBean.ProductListBean> {
    private Context mContext;

    public FragmentCompanyNewProductAdapter(Context context, List<CompanyNewEntity.ListBean.ProductListBean> data) {
        super(R.layout.recycleview_company_product_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyNewEntity.ListBean.ProductListBean item) {
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tv_smn, item.getSale_num());
        TextViewPrice price = helper.getView(R.id.tvmPrice);
        price.setmPrice(item.getPrice());
        ImageView imageView = helper.getView(R.id.ivImage);
        // The side is half the screen width minus 6dp, e.g. on a 1080px screen where 6dp is 18px:
        // 540 - 18 = 522 px, used for both width and height.
        int size = CommonUntil.getScreenWidth(mContext) / 2 - CommonUntil.dip2px(mContext, 6);
        MyApplication.okHttpManage.LoadImage(imageView, item.getImg(), size, size);
        // The listener is replaced on each bind, so a recycled cell always opens the product it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getProduct_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
            }
        });
    }
}
