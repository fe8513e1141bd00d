/*
 * Shows one image from the "imgurl" extra in a zoomable photo view and closes the screen when the
 * image is tapped.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;
import com.custom.photoView.PhotoViewAttacher;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityImageSingleShowBinding;

/**
 * 单张图片的预览
 */
public class ActivityImageSingleShow extends BaseActivity {
    private ActivityImageSingleShowBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_single_show);
        initData();
    }


    private void initData() {
        // LoadImage comes from BaseActivity; the URL is read straight from the intent, so a
        // missing extra passes null.
        LoadImage(binding.imgPhotoView, getIntent().getStringExtra("imgurl"));
        binding.imgPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the photo closes the screen and returns to the caller without setting
                // a result.
                finish();
            }
        });
    }
}
