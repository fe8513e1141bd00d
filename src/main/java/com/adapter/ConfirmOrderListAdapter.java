/*
 * Binds one product line of a company's order: name, spec text, unit price prefixed with "¥ ",
 * quantity prefixed with "x", and the product image; ConfirmOrderAdapter creates one of these per
 * company row.
 */
package com.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.ConfirmOrderEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class ConfirmOrderListAdapter extends BaseQuickAdapter<ConfirmOrderEntity.ListBean.OrderListBean.ProductListBean> {
    private Context mContext;
    public ConfirmOrderListAdapter(Context context, List<ConfirmOrderEntity.ListBean.OrderListBean.ProductListBean> data) {
        super(R.layout.recycleview_confirm_order_shop_item, data);
        mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfirmOrderEntity.ListBean.OrderListBean.ProductListBean productListBean) {
        // Example: unit price "9.90" and quantity "2" show "¥ 9.90" and "x2".
        baseViewHolder.setText(R.id.child_name, productListBean.getGoodname())
                .setText(R.id.child_type, productListBean.getSpec_info())
                .setText(R.id.child_price, "¥ " +productListBean.getUnitprice())
                .setText(R.id.child_count, "x" + productListBean.getNums());
        //图片
        MyApplication.okHttpManage.LoadImage((ImageView) baseViewHolder.getView(R.id.img_child), productListBean.getGpic());
    }
}
