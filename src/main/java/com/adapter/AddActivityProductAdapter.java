/*
 * Binds product rows showing the title, sale count, num field, price, image and a checkbox;
 * tapping a row opens ActivityAddProduct with the product's id. Each checkbox change is written
 * into the row's bean and reported through CheckBoxChangeListener, so the host can react to the
 * selection.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.MyApplication;
import com.activity.ActivityAddProduct;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.entity.ProductManageNewEntity;
import com.view.TextViewPrice;

import java.util.List;

import org.obvaren.zgzye.R;

public class AddActivityProductAdapter extends BaseQuickAdapter<ProductManageNewEntity.ListBean.ProductListBean> {
    /**
     * Must be set before any checkbox changes, since the change handler calls it without a null
     * check.
     */
    private CheckBoxChangeListener checkBoxChangeListener;
    private Context mContext;

    public AddActivityProductAdapter(Context context, List<ProductManageNewEntity.ListBean.ProductListBean> data) {
        super(R.layout.rv_add_ctivity_product, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProductManageNewEntity.ListBean.ProductListBean item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sale_num, item.getSale_num())
                .setText(R.id.tv_num, item.getNum());
        TextViewPrice tv = baseViewHolder.getView(R.id.tvmPrice);
        final CheckBox cbx_item = baseViewHolder.getView(R.id.cbx_item);
        tv.setmPrice(item.getPrice());
        // The size arguments are the screen width and half of it minus 6dp. With a 1080px screen
        // where 6dp is 18px, that gives 1080 and 522.
        ImageLoad.getInstance().displayImage(mContext, (ImageView) baseViewHolder.getView(R.id.iv_image), item.getImg(), CommonUntil.getScreenWidth(mContext), CommonUntil.getScreenWidth(mContext) / 2 - CommonUntil.dip2px(mContext, 6));
        baseViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bu = new Bundle();
                bu.putString("id", item.getProduct_id());
                MyApplication.okHttpManage.StartActivity(mContext, ActivityAddProduct.class, bu);
            }
        });

        // The listener is replaced before setChecked below, so a recycled checkbox never writes
        // into the bean it showed before. setChecked then fires this listener only when the state
        // actually changes, storing the same value back and notifying the host.
        cbx_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
                //一处响应 处处响应
                checkBoxChangeListener.checkBoxChange();
            }
        });

        if (item.isCheck()) {
            cbx_item.setChecked(true);
        } else {
            cbx_item.setChecked(false);
        }
    }

    public void setCheckBoxChangeListener(CheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    public interface CheckBoxChangeListener {
        void checkBoxChange();
    }

}
