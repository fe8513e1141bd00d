/*
 * Shows each ad's image in a cell and, on tap, opens the product detail screen for the ad's
 * product id, passed in a Bundle under "id".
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
import com.entity.CompanyNewEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 店铺首页的广告商品图(两列); 点击打开对应商品
 */
public class FragmentCompanyNewProductCenterAdapter extends BaseQuickAdapter<CompanyNewEntity.ListBean.AdListBean> {
    private Context mContext;

    public FragmentCompanyNewProductCenterAdapter(Context context, List<CompanyNewEntity.ListBean.AdListBean> data) {
        super(R.layout.item_company_product_center, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyNewEntity.ListBean.AdListBean item) {
        ImageView imageView = helper.getView(R.id.iv_center_img);
        // Unlike the product grid, no target size is passed; the two-argument LoadImage is used.
        MyApplication.okHttpManage.LoadImage(imageView, item.getAd_img());
        // The whole cell is clickable, and the listener is replaced on every bind so it always
        // opens the product of the current ad.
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
