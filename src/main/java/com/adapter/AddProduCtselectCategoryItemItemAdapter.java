/*
 * Binds the third and deepest level of the category picker as grid cells that show a name. A name
 * is coloured when its cid is among the selected ids in AddProduCtselectCategorymip.mListName.
 * Tapping any cell passes the item and its TextView to AddProduCtselectCategorymip.initDataThree,
 * because this level has no children to expand.
 */
package com.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.custom.AddProduCtselectCategorymip;
import com.entity.AddProductEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 三级分类选择
 */
public class AddProduCtselectCategoryItemItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans> {
    private Context mContext;
    private boolean flag = false;

    public AddProduCtselectCategoryItemItemAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans> data) {
        super(R.layout.rv_add_product_select_category_item_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans item) {
        final TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Compares this entry's cid against every selected id and colours the name on a match.
        for(int i =0; i< AddProduCtselectCategorymip.mListName.size(); i++){
            if(item.getCid().equals(AddProduCtselectCategorymip.mListName.get(i))){
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.app_home_color));
            }
        }

        // The whole cell is the tap target; the listener is replaced on each bind, so a recycled
        // cell always reports its current item.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddProduCtselectCategorymip.initDataThree(mContext,item,textView);
            }
        });

    }
}
