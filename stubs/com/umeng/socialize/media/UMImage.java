// Stand-in for com.umeng.socialize.media.UMImage (Umeng share, a host sharing service; not served by a registry).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 要分享的图片
 */
public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
