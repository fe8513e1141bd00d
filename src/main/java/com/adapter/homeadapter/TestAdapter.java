/*
 * Two-column product grid for a test screen, using HomeOneEntitly product beans with the shared
 * grid item layout. convert sets the title, the price when present, and a square image half the
 * screen wide less a margin. A tap opens the product detail activity with the product id.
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
import com.entity.HomeOneEntitly;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * TestActivity的产品格子(两列, 分页加载); 点击进入详情
 */
public class TestAdapter extends BaseQuickAdapter<HomeOneEntitly.ListBean.ProductBean> {
    /**
     * Shadows the inherited mContext; convert reads this field, which the constructor sets.
     */
    private Context mContext;

    public TestAdapter(Context context, List<HomeOneEntitly.ListBean.ProductBean> data) {
        super(R.layout.recyclerview_product_grid_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeOneEntitly.ListBean.ProductBean bean) {
        helper.setText(R.id.tvTitle, bean.getTitle());
        if (!CommonUntil.isEmpty(bean.getPrice())) {
            ((TextViewPrice) helper.getView(R.id.tvPrice)).setmPrice(bean.getPrice());
        }
        // Example: on a screen 720 px wide where dip2px returns 12, width is 360 - 12 = 348 px for
        // both sides.
        int width = CommonUntil.getScreenWidth(mContext) / 2 - CommonUntil.dip2px(mContext, 6);
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.ivImage), bean.getImg(), width, width);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getProduct_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
            }
        });
    }
}
