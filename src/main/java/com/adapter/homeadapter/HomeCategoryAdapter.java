/*
 * Binds home-page category entries: each row shows the category name and loads its logo into the
 * image view. A tap on the row opens the category product screen with the category id under "cid"
 * and the name under "title".
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.activity.ActivityCategoryProduct;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.entity.HomeShopEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.CategoryBean> {

    private Context mContext;

    /**
     * The raw List goes straight to the base adapter, so its elements must be CategoryBean
     * instances; anything else fails with a ClassCastException when convert receives it.
     */
    public HomeCategoryAdapter(Context context, List data) {
        super(R.layout.recyclerview_home_category_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopEntity.ListBean.CategoryBean category_idsBean) {
        helper.setText(R.id.tvName, category_idsBean.getName());
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.ivImage),category_idsBean.getLogo());

        View convertView = helper.getConvertView();

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs only when CommonUntil.onClick() returns false. A true result
                // drops the tap.
                if(!CommonUntil.onClick()){
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", category_idsBean.getCategory_id());
                    bundle.putString("title", category_idsBean.getName());
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityCategoryProduct.class,bundle);
                }
            }
        });
    }
}
