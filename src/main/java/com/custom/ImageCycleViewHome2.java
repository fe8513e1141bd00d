package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Carousel of the home screens and home sections. Each entry is a map whose "image" value
 * is the picture's URL (the callers also keep a link under "id"); the listener loads the image
 * and gets the tapped entry with its position.
 */
public class ImageCycleViewHome2 extends ImageCyclePager {
    private ArrayList<Map<String, String>> mList = new ArrayList<Map<String, String>>();
    private ImageCycleViewListener mListener;

    public ImageCycleViewHome2(Context context) {
        this(context, null);
    }

    public ImageCycleViewHome2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        params.bottomMargin = dp(8);
        params.rightMargin = dp(10);
        addView(mDotGroup, params);
    }

    public void setImageResources(ArrayList<Map<String, String>> list, ImageCycleViewListener listener) {
        mList = list;
        mListener = listener;
        setPages(list.size());
    }

    @Override
    protected void displayPage(int position, ImageView imageView) {
        mListener.displayImage(mList.get(position).get("image"), imageView);
    }

    @Override
    protected void onPageClick(int position, View imageView) {
        mListener.onImageClick(mList.get(position), position, imageView);
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(Map<String, String> info, int postion, View imageView);
    }
}
