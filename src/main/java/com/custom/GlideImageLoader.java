package com.custom;

import android.content.Context;
import android.widget.ImageView;

import com.common.ImageLoad;
import com.youth.banner.loader.ImageLoader;

import org.obvaren.zgzye.R;

/**
 * Image loader of the home banner: each page shows the placeholder, then the picture at the page's
 * URL through the app's ImageLoad.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ph_image);
        new ImageLoad(context).displayImage(imageView, String.valueOf(path));
    }
}
