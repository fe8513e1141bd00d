/*
 * Supplies an AdapterView with shop rows for one shop category, each showing a logo, a name and a
 * main-business line. getView inflates a row only when it is not given a recycled view. It keeps
 * the row's child views in a ViewHolder stored as the view's tag, so recycled rows skip the
 * findViewById lookups.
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
import com.entity.ShopClassifyEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 店铺分类下的店铺列表: logo、店名、主营业务
 */
public class ShopClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<ShopClassifyEntity.ListBean.CompanyListBean> list;

    public ShopClassifyAdapter(Context context, List<ShopClassifyEntity.ListBean.CompanyListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_classify, parent, false);
            holder = new ViewHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_shop_logo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.business = (TextView) convertView.findViewById(R.id.tv_shop_business);
            convertView.setTag(holder);
        } else {
            // Every view built by the branch above carries a ViewHolder tag, so this cast holds
            // for views that only this adapter creates.
            holder = (ViewHolder) convertView.getTag();
        }
        ShopClassifyEntity.ListBean.CompanyListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.business.setText("主营：" + bean.getBusiness());
        MyApplication.okHttpManage.LoadImage(holder.logo, bean.getLogo());
        return convertView;
    }

    static class ViewHolder {
        ImageView logo;
        TextView name, business;
    }
}
