/*
 * Binds the second level of the category picker, one row per child of a top-level category, with
 * the same name highlighting against AddProduCtselectCategorymip.mListName. Each row nests a
 * three-column grid of its own children, bound by AddProduCtselectCategoryItemAdapter's next
 * level, AddProduCtselectCategoryItemItemAdapter. Tapping a row with children toggles that grid,
 * and tapping a childless row passes the item and its TextView to
 * AddProduCtselectCategorymip.initDataTwo. The open or closed state is one adapter-wide field.
 */
package com.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.custom.AddProduCtselectCategorymip;
import com.entity.AddProductEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 二级分类选择
 */
public class AddProduCtselectCategoryItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.CategoryBean.ChildBean> {
    private Context mContext;
    /**
     * Toggle state read and flipped by every row's click listener in this adapter, not kept per
     * row.
     */
    private boolean flag = false;
    private AddProduCtselectCategoryItemItemAdapter mAdapter = null;

    public AddProduCtselectCategoryItemAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean.ChildBean> data) {
        super(R.layout.rv_add_product_select_category_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.CategoryBean.ChildBean item) {
        final TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Same cid check as the top level; any match among the selected ids colours the name.
        for(int i = 0; i< AddProduCtselectCategorymip.mListName.size(); i++){
            if(item.getCid().equals(AddProduCtselectCategorymip.mListName.get(i))){
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.app_home_color));
            }
        }
        final ImageView imageView = helper.getView(R.id.iv_image);
        LinearLayout linearLayout = helper.getView(R.id.ll_layout);
        // Gives second-level rows their own background colour, which sets them apart from the
        // top-level rows that share this layout.
        linearLayout.setBackgroundResource(R.color.app_backgroud);
        if (item.getChild().size() > 0) {
            imageView.setBackgroundResource(R.mipmap.down);
        }
        final RecyclerView recyclerView = helper.getView(R.id.rv_view);
        // Third-level entries are laid out three per grid row, so seven children fill three grid
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Rebuilt on every bind, so mAdapter holds only the grid adapter of the most recently
        // bound row.
        mAdapter = new AddProduCtselectCategoryItemItemAdapter(mContext, item.getChild());
        recyclerView.setAdapter(mAdapter);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty child list makes the row a final choice instead of an expander.
                if (item.getChild().size() > 0) {
                    if (!flag) {
                        imageView.setBackgroundResource(R.mipmap.top);
                        recyclerView.setVisibility(View.VISIBLE);
                        flag = true;
                    } else {
                        imageView.setBackgroundResource(R.mipmap.down);
                        recyclerView.setVisibility(View.GONE);
                        flag = false;
                    }
                } else {
                    AddProduCtselectCategorymip.initDataTwo(mContext,item,textView);
                }
            }
        });
    }
}
