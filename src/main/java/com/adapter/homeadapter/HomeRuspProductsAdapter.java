/*
 * Horizontal row of limited-time products on the shop home page, using the same item layout as the
 * theme products. convert sets the title, the price when present, and the image. A tap launches
 * the product detail activity, with the item's product id put in a Bundle under "id".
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
 * 商城首页限时抢购的产品, 横向一排; 点击进入详情
 */
public class HomeRuspProductsAdapter extends BaseQuickAdapter<HomeShopEntity.ListBean.ActivityListBean.ContentListBean> {
    /**
     * Shadows the mContext inherited from BaseQuickAdapter; the click listener uses this field,
     * which the constructor sets.
     */
    private Context mContext;

    public HomeRuspProductsAdapter(Context context, List<HomeShopEntity.ListBean.ActivityListBean.ContentListBean> data) {
        super(R.layout.home_rv_them_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeShopEntity.ListBean.ActivityListBean.ContentListBean bean) {
        helper.setText(R.id.tvTitle, bean.getTitle());
        if (!CommonUntil.isEmpty(bean.getPrice())) {
            ((TextViewPrice) helper.getView(R.id.tvmName)).setmPrice(bean.getPrice());
        }
        // No width or height is passed here, unlike in the grid adapters, so the image is
        // requested without a target size.
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.iv_iamge), bean.getImg());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The listener holds the final bean from this convert call, so it sends the id of
                // the product this view was bound to last.
                bundle.putString("id", bean.getProduct_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
            }
        });
    }
}
