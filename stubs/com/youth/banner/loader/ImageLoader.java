// Stand-in for com.youth.banner.loader.ImageLoader (youth Banner, not served by a registry).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 以 ImageView 作为每一页的图片加载器，子类只需实现 displayImage
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
