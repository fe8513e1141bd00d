/*
 * Binds the top level of a three-level category picker. Each row shows a category name and turns
 * it the highlight colour when its cid appears in the static selection list
 * AddProduCtselectCategorymip.mListName. Each row also hosts a nested vertical list of the
 * category's children, bound by AddProduCtselectCategoryItemAdapter. Tapping a row that has
 * children shows or hides that nested list, while tapping a childless row passes the category and
 * its TextView to AddProduCtselectCategorymip.initData.
 */
package com.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.custom.AddProduCtselectCategorymip;
import com.entity.AddProductEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 一级分类选择
 */
public class AddProduCtselectCategoryAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.CategoryBean> {
    private Context mContext;
    /**
     * Expanded state for the tap toggle in convert. It is a single field for the whole adapter, so
     * a tap on any row reads and flips the value the last tapped row left behind.
     */
    private boolean flag = false;
    private AddProduCtselectCategoryItemAdapter addProduCtselectCategoryItemAdapter;
    private HashMap<String,String> list = new HashMap<>();
    private List<String> mListId = new ArrayList<>();

    public AddProduCtselectCategoryAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean> data) {
        super(R.layout.rv_add_product_select_category_item, data);
        mContext = context;
    }


    /**
     * Runs on each bind, including when a recycled row view is rebound, so the nested adapter and
     * click listener are rebuilt every time.
     */
    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.CategoryBean item) {
        final TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Linear scan of the selected ids; for example, if mListName holds "5" and "12", a
        // category whose cid is "12" gets the highlight colour.
        for(int i = 0; i<AddProduCtselectCategorymip.mListName.size(); i++){
            if(item.getCid().equals(AddProduCtselectCategorymip.mListName.get(i))){
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.app_home_color));
            }
        }
        final ImageView imageView = helper.getView(R.id.iv_image);
        LinearLayout linearLayout = helper.getView(R.id.ll_layout);
        // Only categories with at least one child get the down arrow, marking them as expandable.
        if (item.getChild().size() > 0) {
            imageView.setBackgroundResource(R.mipmap.down);
        }
        final RecyclerView recyclerView = helper.getView(R.id.rv_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is created for every bound row, so this field ends up referring to
        // whichever row was bound last.
        addProduCtselectCategoryItemAdapter = new AddProduCtselectCategoryItemAdapter(mContext, item.getChild());
        recyclerView.setAdapter(addProduCtselectCategoryItemAdapter);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with children behave as expanders, while childless rows behave as a final
                // choice; the top arrow shows the open state and the down arrow the closed state.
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
                    AddProduCtselectCategorymip.initData(mContext,item,textView);
                }
            }
        });
    }
}
