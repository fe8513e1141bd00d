/*
 * Lists plain strings from an order's details, writing each one into the tv_other_left text of
 * recycleview_orderdetails3_item.
 */
package com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.obvaren.zgzye.R;

public class OrderDetails3Adapter extends BaseQuickAdapter<String> {

    public OrderDetails3Adapter(List<String> data) {
        super(R.layout.recycleview_orderdetails3_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_other_left, s);
    }
}
