/*
 * Binds each company product row to its title, sales count, price and image, and opens the product
 * detail screen with the product's id when the row is clicked.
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
import com.entity.CompanyEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

public class CompanyProductsAdapter extends BaseQuickAdapter<CompanyEntity.ListBean.ProductListBean> {

    private Context mContext;
    public CompanyProductsAdapter(Context context,List<CompanyEntity.ListBean.ProductListBean> data) {
        super(R.layout.recycleview_company_product_item, data);
        mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CompanyEntity.ListBean.ProductListBean recommendProdcutBean) {
        baseViewHolder.setText(R.id.tvTitle, recommendProdcutBean.getTitle())
                .setText(R.id.tv_smn, recommendProdcutBean.getSale_num());
                    TextViewPrice mTvPrice = baseViewHolder.getView(R.id.tvmPrice);
                    mTvPrice.setmPrice(recommendProdcutBean.getPrice());
                    //商品图片
                    ImageView mImageView = baseViewHolder.getView(R.id.ivImage);
                   // Requests the image at a size whose width and height are both half the screen
                   // width less dip2px(mContext, 6).
                   MyApplication.okHttpManage.LoadImage(mImageView, recommendProdcutBean.getImg(), CommonUntil.getScreenWidth(mContext)/2 - CommonUntil.dip2px(mContext,6), CommonUntil.getScreenWidth(mContext)/2 - CommonUntil.dip2px(mContext,6));

        View convertView = baseViewHolder.getConvertView();
        // The listener is replaced on each bind, so a recycled row opens the product it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The detail screen receives the product id under the key "id".
                data.putString("id", recommendProdcutBean.getProduct_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, data);
            }
        });
    }
}
