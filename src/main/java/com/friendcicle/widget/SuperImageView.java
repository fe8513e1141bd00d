package com.friendcicle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.ImageLoad;

import org.obvaren.zgzye.R;

/**
 * Image view of the industry circle (head pictures and post pictures) that loads its picture from
 * a URL over the placeholder image.
 */
public class SuperImageView extends ImageView {

    public SuperImageView(Context context) {
        super(context);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the placeholder, then the picture at url once it has loaded.
     */
    public void loadImageDefault(String url) {
        // The placeholder is set first, so a reused view shows it rather than its previous picture
        // until the new one arrives. A new ImageLoad is made on every call.
        setImageResource(R.drawable.ph_image);
        new ImageLoad(getContext()).displayImage(this, url);
    }
}
