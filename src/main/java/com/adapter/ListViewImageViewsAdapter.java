/*
 * Shows remote images, one per URL, as square tiles built in code rather than inflated from a
 * layout. A new tile is sized from 70dp, center cropped, padded by 3dp on the left and right, and
 * starts with a placeholder drawable. Recycled tiles are reused as they are, and only their image
 * is reloaded through the shared okHttpManage loader.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.MyApplication;
import com.common.CommonUntil;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 横向图片列表: 每个网址一张方形小图(70dp), 用在发布求购的轮播图和企业入驻的营业执照
 */
public class ListViewImageViewsAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public ListViewImageViewsAdapter(Context context, List<String> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            int size = CommonUntil.dip2px(context, 70);
            imageView = new ImageView(context);
            // AbsListView.LayoutParams is the params class that list-type AdapterViews expect on
            // their children, so width and height are both set to the converted 70dp.
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            // CENTER_CROP fills the square fully, so wide or tall images are cut at the edges
            // instead of being letterboxed.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int padding = CommonUntil.dip2px(context, 3);
            imageView.setPadding(padding, 0, padding, 0);
            imageView.setImageResource(R.drawable.ph_image);
        } else {
            // The placeholder is set only on new tiles, so a reused tile keeps showing its
            // previous image until LoadImage replaces it.
            imageView = (ImageView) convertView;
        }
        MyApplication.okHttpManage.LoadImage(imageView, list.get(position));
        return imageView;
    }
}
