/*
 * Outer adapter of the add-product form. Each row holds one group of form sections and fills a
 * nested vertical list with AddProductItemAdapter. It passes along the category tree and the row's
 * own position, which the inner adapter uses to find its group in the shared entity.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 二级
 */
public class AddProductAdapter extends BaseQuickAdapter<List<AddProductEntity.ListBean.SectionBean>> {
    private Context mContext;
    private AddProductItemAdapter adapter = null;
    /**
     * Category tree handed down to each inner adapter, which serialises it to JSON when a category
     * field is tapped.
     */
    List<AddProductEntity.ListBean.CategoryBean> catefory;

    public AddProductAdapter(Context context, List<List<AddProductEntity.ListBean.SectionBean>> data, List<AddProductEntity.ListBean.CategoryBean> catefory) {
        super(context,R.layout.recycleview_add_product_item, data);
        mContext = context;
        this.catefory = catefory;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<AddProductEntity.ListBean.SectionBean> item, int position) {
        // The row at position 1 gets no nested adapter, so its RecyclerView is left as the layout
        // defines it.
        if(position!=1){
            RecyclerView recyclerView = helper.getView(R.id.rv_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Position is passed so the inner adapter can address section group position - 1 in
            // ActivityAddProduct.mEntity.
            adapter = new AddProductItemAdapter(mContext, item,catefory,position);
            recyclerView.setAdapter(adapter);
        }
    }
}
