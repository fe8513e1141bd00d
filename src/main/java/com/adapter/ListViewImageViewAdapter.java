/*
 * Feeds already decoded bitmaps into an AdapterView, one image row per bitmap, in list order. A
 * row is inflated only when no recycled view is offered. Otherwise the recycled view is reused and
 * its bitmap replaced.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 选好的图片(缩略图)排成一行
 */
public class ListViewImageViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<Bitmap> mList;

    public ListViewImageViewAdapter(Context context, List<Bitmap> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view never asks getItem or getView for a
        // position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_image_view_item, parent, false);
        }
        // The image is looked up and set on every call, new or recycled, so a reused row never
        // keeps the previous position's bitmap.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image);
        imageView.setImageBitmap(mList.get(position));
        return convertView;
    }
}
