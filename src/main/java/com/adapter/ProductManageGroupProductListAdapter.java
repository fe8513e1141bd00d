/*
 * Shows the products of one group, each with image, title, price, stock and sales. In edit mode a
 * checkbox appears, its state is stored in the product bean, and every change calls
 * CheckBoxChangeListener. Outside edit mode a tap on the row opens the product detail screen.
 * Because the state lives in the beans, the selection survives scrolling and recycling, and it can
 * be read back from the data list.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityProductDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.ImageLoad;
import com.entity.ProductManageGroupProductListEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * The products of one group. In edit mode (isEdit) each row has a checkbox kept in the bean, and
 * every change is reported to the CheckBoxChangeListener (the "select all" box); otherwise a tap
 * opens the product's detail.
 */
public class ProductManageGroupProductListAdapter extends BaseQuickAdapter<ProductManageGroupProductListEntity.ListBean.ProductListBean> {
    private Context context;
    /**
     * Public and read on every bind, so after toggling it the caller has to refresh the list for
     * rows to show or hide their boxes.
     */
    public boolean isEdit = false;
    private CheckBoxChangeListener checkBoxChangeListener;

    public ProductManageGroupProductListAdapter(Context context, List<ProductManageGroupProductListEntity.ListBean.ProductListBean> data) {
        super(R.layout.item_product_manage_group_product, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProductManageGroupProductListEntity.ListBean.ProductListBean bean) {
        final CheckBox checkBox = baseViewHolder.getView(R.id.checkbox);
        ImageView img = baseViewHolder.getView(R.id.img);
        TextView name = baseViewHolder.getView(R.id.tv_name);
        TextView price = baseViewHolder.getView(R.id.tv_price);
        TextView count = baseViewHolder.getView(R.id.count_stock);
        LinearLayout lin = baseViewHolder.getView(R.id.lin_child);

        name.setText(bean.getTitle());
        price.setText("¥ " + bean.getPrice());
        // Stock and sales share one line, separated by fixed spacing, e.g. 库存 5    销量 12.
        count.setText("库存 " + bean.getNum() + "    销量 " + bean.getSale_num());
        new ImageLoad(context).displayImage(img, bean.getImg());

        // The state is taken from the bean, not the recycled view, so each row shows its own
        // product's choice.
        checkBox.setChecked(bean.isCheck());
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated before the listener runs, so the listener sees the new state
                // when it recounts the selection.
                bean.setCheck(checkBox.isChecked());
                if (checkBoxChangeListener != null) {
                    checkBoxChangeListener.checkBoxChange();
                }
            }
        });
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // performClick toggles a CheckBox and then runs its click listener, so a row
                    // tap updates the bean and notifies the listener exactly like a tap on the
                    // box.
                    checkBox.performClick();
                } else {
                    Bundle bundle = new Bundle();
                    // Only the product id is passed, under the key id.
                    bundle.putString("id", bean.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(context, ActivityProductDetail.class, bundle);
                }
            }
        });
    }

    public void setCheckBoxChangeListener(CheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    public interface CheckBoxChangeListener {
        void checkBoxChange();
    }
}
