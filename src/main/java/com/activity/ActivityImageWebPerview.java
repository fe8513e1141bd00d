/*
 * Shows a swipeable full-screen gallery of remote images from the list extra, opening at the
 * position extra with a "current/total" counter. ImageAdapter builds one PhotoView per page, loads
 * its address through ImageLoad, and closes the screen when the picture is tapped. The counter is
 * set once after the first page is chosen, then again on every onPageSelected.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.BaseActivity;
import com.common.ImageLoad;
import com.custom.photoView.PhotoView;

import java.util.ArrayList;

import org.obvaren.zgzye.R;

/**
 * 网络图片的预览: "list"是图片地址, 从第"position"张开始, 左右滑动翻页, 右上角显示第几张
 */
public class ActivityImageWebPerview extends BaseActivity {
    private ViewPager vpImage;
    private TextView tvPosition;
    /**
     * Starts empty and is replaced by the list extra when present, so the adapter and the counter
     * always have a list to read.
     */
    private ArrayList<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_web_perview);
        vpImage = (ViewPager) findViewById(R.id.vpImage);
        tvPosition = (TextView) findViewById(R.id.tvPosition);
        int position = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getStringArrayList("list") != null) {
                mList = bundle.getStringArrayList("list");
            }
            position = bundle.getInt("position", 0);
        }
        initToolBar((Toolbar) findViewById(R.id.toolbar), "");
        // Out-of-range start positions fall back to 0: with three images, position 5 or -1 opens
        // the first one, and with no images any position becomes 0.
        if (position < 0 || position >= mList.size()) {
            position = 0;
        }
        vpImage.setAdapter(new ImageAdapter());
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpImage.setCurrentItem(position);
        // Set directly because moving to the already-current page 0 reports no page selection, so
        // the listener alone would not fill the counter.
        setPosition(position);
    }

    private void setPosition(int position) {
        // Position is 0-based, so page 0 of 3 shows 1/3; an empty list shows 0/0.
        tvPosition.setText(mList.size() == 0 ? "0/0" : (position + 1) + "/" + mList.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(context);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            new ImageLoad(context).displayImage(photoView, mList.get(position));
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view of a page the pager dropped; a fresh PhotoView is built if that
            // page comes back.
            container.removeView((View) object);
        }
    }
}
