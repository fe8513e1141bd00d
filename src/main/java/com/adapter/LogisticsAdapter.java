/*
 * Lists express tracking entries, each row showing the entry's text and time. The row at layout
 * position 0 gets the logistics_true icon, and every other row gets a circle background. The top
 * entry of the list is therefore marked apart from the rest.
 */
package com.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.LogisticsEntity;

import java.util.List;

import org.obvaren.zgzye.R;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsEntity.ListBean.ExpressListBean> {
    public LogisticsAdapter(Context context, List<LogisticsEntity.ListBean.ExpressListBean> mData) {
        super(context, R.layout.recycler_item_logistics, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsEntity.ListBean.ExpressListBean item, int position) {
        ImageView img = helper.getView(R.id.logistics_img);
        TextView tv = helper.getView(R.id.logistics_tv);
        TextView time = helper.getView(R.id.logistics_time);
        tv.setText(item.getContext());
        time.setText(item.getTime());
        // Chosen by layout position, so whichever entry sits first in the data gets the mark, and
        // a recycled row is reset either way.
        if (helper.getLayoutPosition() == 0) {
            img.setImageResource(R.mipmap.logistics_true);
        } else {
            img.setImageResource(R.drawable.btn_circle_background);
        }
    }
}
