/*
 * Fills the rows of a buy-request list from a list of need entries, showing each entry's image,
 * title, price text, company and time. Each row finds its views once and keeps them in a
 * ViewHolder stored as the row's tag. getPriceText is a public static helper, so the price field
 * can be formatted without an adapter.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MyApplication;
import com.entity.AskToBuyClassifyEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 求购列表的行: 图片、标题、价格、发布企业和时间
 */
public class AskToBuyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shown as given; a null list counts as empty in getCount.
     */
    private List<AskToBuyClassifyEntity.ListBean.NeedListBean> list;

    public AskToBuyListAdapter(Context context, List<AskToBuyClassifyEntity.ListBean.NeedListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry bean itself, not the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate the layout and cache their views in the tag; recycled rows reuse that
        // holder, so the ids are looked up once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ask_to_buy, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.iv_need_img);
            holder.title = (TextView) convertView.findViewById(R.id.tv_need_title);
            holder.price = (TextView) convertView.findViewById(R.id.tv_need_price);
            holder.company = (TextView) convertView.findViewById(R.id.tv_need_company);
            holder.time = (TextView) convertView.findViewById(R.id.tv_need_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AskToBuyClassifyEntity.ListBean.NeedListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText(getPriceText(bean.getPrice()));
        holder.company.setText(bean.getCompany_name());
        holder.time.setText(bean.getCtime());
        // The image is requested on every bind for this row's bean, recycled rows included.
        MyApplication.okHttpManage.LoadImage(holder.img, bean.getImg());
        return convertView;
    }

    /**
     * 价格是一个值或"起,止"两个值: "10,20" 显示为 "¥10-20", "10" 显示为 "¥10", 空为"面议"
     */
    public static String getPriceText(String price) {
        if (price == null || price.equals("")) {
            return "面议";
        }
        // Every comma is replaced, so "10,20,30" shows as "¥10-20-30".
        return "¥" + price.replace(",", "-");
    }

    static class ViewHolder {
        ImageView img;
        TextView title, price, company, time;
    }
}
