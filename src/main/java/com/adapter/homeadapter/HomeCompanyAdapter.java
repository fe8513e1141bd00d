/*
 * Renders one company theme block per item: a banner logo sized from the screen width, plus a
 * horizontal strip of that company's products filled by HomeCompanyProductsAdapter. Each bind
 * builds a fresh layout manager and product adapter for the nested list. A tap on the block opens
 * the company screen with the company id under "id".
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
import com.activity.ActivityCompanyNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.entity.HomeShopEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class HomeCompanyAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.CompanyThemeBean> {
    private Context mContext;
    /**
     * Overwritten on every convert call, so it refers only to the nested adapter of the row bound
     * most recently.
     */
    private HomeCompanyProductsAdapter homeThemProductsAdapter;

    public HomeCompanyAdapter(Context context, List<HomeShopEntity.ListBean.CompanyThemeBean> data) {
        super(R.layout.recycleview_home_them, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopEntity.ListBean.CompanyThemeBean companyThemeBean) {
        // The banner is requested at full screen width and half the screen width minus 6dp in
        // pixels. For example, on a 1080px-wide screen where dip2px(6) gives 18, the request is
        // 1080 by 522.
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.ivImage),companyThemeBean.getLogo(), CommonUntil.getScreenWidth(mContext),
                CommonUntil.getScreenWidth(mContext)/2-CommonUntil.dip2px(mContext,6f));
         RecyclerView rv_them = helper.getView(R.id.rv_them);
        // A new horizontal manager and adapter are attached on each bind, so a recycled row shows
        // the products of the item now bound instead of those of its previous item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) ;
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_them.setLayoutManager(linearLayoutManager);
        homeThemProductsAdapter = new HomeCompanyProductsAdapter(mContext,companyThemeBean.getProduct_list());
        rv_them.setAdapter(homeThemProductsAdapter);
        View convertView = helper.getConvertView();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the category adapter, this tap is not gated by CommonUntil.onClick(), so
                // every tap starts the activity.
                Bundle bundle = new Bundle();
                bundle.putString("id", companyThemeBean.getCompany_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityCompanyNew.class,bundle);
            }
        });

    }
}
