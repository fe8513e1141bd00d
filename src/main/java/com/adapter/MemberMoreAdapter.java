/*
 * Binds member section items into rows of the listview_my_item2 layout through the project's own
 * BaseQuickAdapter, which takes the context and layout in its constructor. Each row shows a
 * light-colored title and an optional icon. An item whose href is "test0" gets a fixed label in
 * place of its title.
 */
package com.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.MyApplication;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.MemberEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class MemberMoreAdapter extends BaseQuickAdapter<MemberEntity.ListBean.SectionBean.SectionItemsBean> {

    private Context context;

    public MemberMoreAdapter(Context context, List<MemberEntity.ListBean.SectionBean.SectionItemsBean> data) {
        super(context, R.layout.listview_my_item2, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberEntity.ListBean.SectionBean.SectionItemsBean item, int position) {


        helper.setText(R.id.item_title, item.getTitle())
                .setTextColor(R.id.item_title,context.getResources().getColor(R.color.app_text_light));
        ImageView icon = helper.getView(R.id.item_icon);
        if(!TextUtils.isEmpty(item.getIcon())){
            MyApplication.okHttpManage.LoadImage(icon, item.getIcon());
        }

        // This runs after the first setText, so for a "test0" item the fixed label replaces the
        // title set above; the color is set again to match.
        if(item.getHref().equals("test0")){
            helper.setText(R.id.item_title, "商家后台")
                    .setTextColor(R.id.item_title,context.getResources().getColor(R.color.app_text_light));
        }


    }


}
