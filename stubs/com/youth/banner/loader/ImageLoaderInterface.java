// Stand-in for com.youth.banner.loader.ImageLoaderInterface (youth Banner, not served by a registry).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的图片加载：创建每一页的View，并把 path 指向的图片显示进去
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
