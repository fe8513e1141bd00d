/*
 * Lists a shop's product groups. Edit mode swaps each row's arrow for a checkbox whose state is
 * stored in the group bean. Outside edit mode a row tap opens that group's product list. The
 * title, group id and the type given at construction are passed on in a Bundle. Since the state
 * lives in the beans, the marked groups can be read back from the data list and survive recycling.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityProductManageGroupProductList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.ProductManageGroupSettingEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * The product groups of a shop. In edit mode (isEdit) a row's checkbox marks the group for
 * deletion; otherwise a tap opens the group's products, passing on type ("true" for the seller's
 * own shop).
 */
public class ProductManageGroupSettingAdapter extends BaseQuickAdapter<ProductManageGroupSettingEntity.ListBean.GroupListBean> {
    private Context context;
    private String type = "";
    /**
     * Public and read on each bind; visible rows switch between checkbox and arrow only when the
     * list is refreshed.
     */
    public boolean isEdit = false;

    public ProductManageGroupSettingAdapter(Context context, List<ProductManageGroupSettingEntity.ListBean.GroupListBean> data, String type) {
        super(R.layout.item_product_manage_group_setting, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProductManageGroupSettingEntity.ListBean.GroupListBean bean) {
        final CheckBox checkBox = baseViewHolder.getView(R.id.checkbox);
        TextView title = baseViewHolder.getView(R.id.title);
        TextView arrow = baseViewHolder.getView(R.id.tv_arrow);
        LinearLayout lin = baseViewHolder.getView(R.id.lin_group);

        title.setText(bean.getTitle());
        // The row's state comes from the bean, so a recycled view never keeps another group's
        // check.
        checkBox.setChecked(bean.isCheck());
        if (isEdit) {
            checkBox.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            arrow.setVisibility(View.VISIBLE);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the bean equal to the box after a direct tap on it.
                bean.setCheck(checkBox.isChecked());
            }
        });
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // Unlike the group selection list, this changes only this row, so no refresh
                    // is needed.
                    checkBox.setChecked(!checkBox.isChecked());
                    bean.setCheck(checkBox.isChecked());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("id", bean.getGroup_id());
                    // type is forwarded as received, under the key type, next to the title and
                    // group id.
                    bundle.putString("type", type);
                    MyApplication.okHttpManage.StartActivity(context, ActivityProductManageGroupProductList.class, bundle);
                }
            }
        });
    }
}
