package com.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.obvaren.zgzye.R;

/**
 * Shared body of the image carousels (ImageCycleView, ImageCycleViewHome1, ImageCycleViewHome2):
 * a pager of image pages with one dot per page, turning to the next page every three seconds
 * while it is attached, has more than one page and is not being touched. Each page starts with
 * the placeholder image; the subclass loads the real image into it and answers taps.
 */
abstract class ImageCyclePager extends FrameLayout {
    private static final long INTERVAL = 3000;

    protected ViewPager mViewPager;
    protected LinearLayout mDotGroup;
    private int mCount = 0;
    private boolean mAttached = false;
    private boolean mTouching = false;
    private Handler mHandler = new Handler();

    private Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1 && mAttached && !mTouching) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mCount);
            }
            scheduleTurn();
        }
    };

    ImageCyclePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotGroup = new LinearLayout(context);
        mDotGroup.setOrientation(LinearLayout.HORIZONTAL);
        mDotGroup.setGravity(Gravity.CENTER_VERTICAL);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                onPageShown(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Loads the image of page position into imageView.
     */
    protected abstract void displayPage(int position, ImageView imageView);

    /**
     * Called when page position is tapped.
     */
    protected abstract void onPageClick(int position, View imageView);

    /**
     * Called each time a page becomes the current one, and for page 0 when the pages are set.
     */
    protected void onPageShown(int position) {
    }

    /**
     * Replaces all pages with count new ones and starts again at the first.
     */
    protected void setPages(int count) {
        mCount = count;
        mDotGroup.removeAllViews();
        int size = dp(7);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mDotGroup.addView(dot, params);
        }
        // A single image shows no dots.
        mDotGroup.setVisibility(count > 1 ? VISIBLE : GONE);
        mViewPager.setAdapter(new CyclePagerAdapter());
        mViewPager.setCurrentItem(0);
        selectDot(0);
        onPageShown(0);
        scheduleTurn();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDotGroup.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFFFFFF : 0x88888888);
            mDotGroup.getChildAt(i).setBackgroundDrawable(circle);
        }
    }

    /**
     * Starts the three-second wait for the next page again from now.
     */
    protected void scheduleTurn() {
        mHandler.removeCallbacks(mTurnPage);
        if (mAttached && mCount > 1) {
            mHandler.postDelayed(mTurnPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.ph_image);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageClick(position, v);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            displayPage(position, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
