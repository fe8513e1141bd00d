/*
 * Backs a ListView of first-level categories in which exactly one row is highlighted. mSelected
 * starts at row 0, and changeSelected moves it and redraws the list. getView then paints the
 * selected row white with blue text and every other row gray with dark text.
 */
package com.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.entity.ClassifyEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 分类页左边的一级分类列表; 选中的一项白底蓝字, 其他灰底
 */
public class ClassifylistAdapter extends BaseAdapter {
    private List<ClassifyEntity.ListBean.CategoryBean> mDatas;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Index into mDatas of the highlighted row; it starts at 0 so the first category is
     * highlighted before any tap.
     */
    private int mSelected = 0;

    public ClassifylistAdapter(List<ClassifyEntity.ListBean.CategoryBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 选中第position项并刷新
     */
    public void changeSelected(int position) {
        // Choosing the row that is already selected skips the redraw.
        if (position != mSelected) {
            mSelected = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a layout is inflated only when there is no view to reuse; tvName
        // is looked up again on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_classify_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(mDatas.get(position).getName());
        // Both branches set the background and the text color, so a reused row that was
        // highlighted before is reset to gray.
        if (position == mSelected) {
            convertView.setBackgroundColor(0xFFFFFFFF);
            tvName.setTextColor(ContextCompat.getColor(context, R.color.app_btn_blue));
        } else {
            convertView.setBackgroundColor(0xFFF2F2F2);
            tvName.setTextColor(ContextCompat.getColor(context, R.color.app_text_dark));
        }
        return convertView;
    }
}
