/*
 * Builds the "my" page as a list of sections, each row holding a title, an optional header line
 * and a nested RecyclerView. The section_type picks the nested layout. The row types get a grid of
 * 5, 4, 2 or 3 columns or a single column, each filled by MyNewItemAdapter with its own item
 * layout and label. The member_info type instead gets a MyNewInfoAdapter built on the whole
 * section list. Clicks on the header line go through CommonUntil.onClick() and then initClick.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityOrder;
import com.common.CommonUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.MyNewEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class MyNewAdapter extends BaseQuickAdapter<MyNewEntity.ListBean.SectionBean> {


    private Context mContext;
    /**
     * Kept so member_info sections can hand the full section list to MyNewInfoAdapter.
     */
    List<MyNewEntity.ListBean.SectionBean> mData;
    /**
     * Reassigned on each grid or column bind, so it refers to the adapter of the most recently
     * bound section.
     */
    private MyNewItemAdapter mAdapter = null;

    public MyNewAdapter(Context context, List<MyNewEntity.ListBean.SectionBean> data) {
        super(context, R.layout.rv_my_new_item, data);
        mContext = context;
        mData= data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean item, int position) {
        // Rows are not reused, so the one-way visibility changes below and the nested adapter set
        // here stay tied to this section.
        helper.setIsRecyclable(false);
        TextView tvTitle = helper.getView(R.id.tv_title);
        RecyclerView recyclerView = helper.getView(R.id.rv_view);
        TextView tvlins =  helper.getView(R.id.tv_lins);
        TextView tvlin =  helper.getView(R.id.tv_lin);
        tvTitle.setText(item.getSection_title());

        LinearLayout llitem = helper.getView(R.id.ll_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        // The subtitle text fills tv_name on each bind; the arrow is only made visible below when
        // that text is non-empty.
        tv_name.setText(item.getSection_sub().toString());

        ImageView iv_arrows = helper.getView(R.id.iv_arrows);
        if(!item.getSection_sub().equals("")){
            iv_arrows.setVisibility(View.VISIBLE);
        }

        // The empty check comes first, so an empty bottom value is never parsed. A bottom of "0"
        // or "" hides both divider lines and the header row; "2" leaves them as the layout has
        // them.
        if(item.getSection_bottom().equals("") || Integer.valueOf(item.getSection_bottom()) <= 0){
            tvlins.setVisibility(View.GONE);
            tvlin.setVisibility(View.GONE);
            llitem.setVisibility(View.GONE);
        }

        // With no title, the title, the header row and one divider are hidden, whatever the bottom
        // value was.
        if(item.getSection_title().equals("")){
            tvTitle.setVisibility(View.GONE);
            llitem.setVisibility(View.GONE);
            tvlin.setVisibility(View.GONE);
        }

        if(item.getSection_type().equals("row_five")){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            // The layout id, items and label sent to MyNewItemAdapter are the only differences
            // between the grid types; row_five uses 5 columns, row_four 4, row_two 2, row_three 3.
            mAdapter = new MyNewItemAdapter(mContext, R.layout.rv_my_new_item_row_five_item, item.getSection_items(), "我的订单");
            recyclerView.setAdapter(mAdapter);

        }else if(item.getSection_type().equals("row_four")){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

            mAdapter = new MyNewItemAdapter(mContext, R.layout.rv_my_new_item_row_four_item, item.getSection_items(),  "常用工具");
            recyclerView.setAdapter(mAdapter);

        }else if(item.getSection_type().equals("member_info")){
            tvTitle.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // This local variable shadows the mAdapter field, so a member_info bind leaves the
            // field unchanged.
            MyNewInfoAdapter mAdapter = new MyNewInfoAdapter(mContext, mData);
            recyclerView.setAdapter(mAdapter);

        }else if(item.getSection_type().equals("row_two")){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapter = new MyNewItemAdapter(mContext, R.layout.rv_my_new_item_row_two_item, item.getSection_items(), "我的主页");
            recyclerView.setAdapter(mAdapter);

        }else if(item.getSection_type().equals("row_three")){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            mAdapter = new MyNewItemAdapter(mContext, R.layout.rv_my_new_item_row_three_item, item.getSection_items(), "我的店铺");
            recyclerView.setAdapter(mAdapter);


        }else if(item.getSection_type().equals("column")){
            // The column type uses a vertical linear list with the one-item row layout; a
            // section_type outside these six leaves the nested list without a layout manager or
            // adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new MyNewItemAdapter(mContext, R.layout.rv_my_new_item_row_one_item, item.getSection_items(), "测试入口");
            recyclerView.setAdapter(mAdapter);

        }

        // Only the header row is clickable here; clicks inside the nested list are handled by the
        // nested adapters.
        llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!CommonUntil.onClick()) {
                    initClick(item);
                }
            }
        });


    }

    /**
     * Only a section_href of "all_order" does anything, opening ActivityOrder through the base
     * adapter's StartActivity with no extras.
     */
    private void initClick(MyNewEntity.ListBean.SectionBean item) {
        if(item.getSection_href().equals("all_order")){
            StartActivity(ActivityOrder.class);
        }
    }
}
