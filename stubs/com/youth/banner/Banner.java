// Stand-in for com.youth.banner.Banner (youth Banner, not served by a registry).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setImages + setImageLoader 后 start() 建立每一页并自动轮播，
 * 左右滑动翻页，点击回调 OnBannerClick(从 1 开始的页号)，底部圆点指示当前页。
 */
public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 2000;

    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private final List<View> mDots = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerClickListener mListener;
    private FrameLayout mPageContainer;
    private LinearLayout mIndicator;
    private int mCurrent = 0;
    private boolean isPlaying = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying || mPages.size() <= 1) {
                return;
            }
            showPage((mCurrent + 1) % mPages.size());
            mHandler.postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPageContainer = new FrameLayout(context);
        mPageContainer.setBackgroundColor(Color.parseColor("#DDDDDD"));
        addView(mPageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(20), Gravity.BOTTOM);
        addView(mIndicator, lp);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mListener != null && mPages.size() > 0) {
                    mListener.OnBannerClick(mCurrent + 1);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mPages.size() <= 1 || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    showPage((mCurrent + 1) % mPages.size());
                } else {
                    showPage((mCurrent - 1 + mPages.size()) % mPages.size());
                }
                return true;
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 按当前图片建立每一页并开始轮播
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        mPageContainer.removeAllViews();
        mIndicator.removeAllViews();
        mPages.clear();
        mDots.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            View page;
            if (mImageLoader != null) {
                page = mImageLoader.createImageView(getContext());
            } else {
                page = new ImageView(getContext());
            }
            if (page instanceof ImageView) {
                ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            mPageContainer.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), page);
            }
            mPages.add(page);
            if (mImageUrls.size() > 1) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(7), dp(7));
                dlp.leftMargin = dp(3);
                dlp.rightMargin = dp(3);
                mIndicator.addView(dot, dlp);
                mDots.add(dot);
            }
        }
        showPage(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        if (mPages.size() <= 1) {
            return;
        }
        isPlaying = true;
        mHandler.removeCallbacks(mPlayTask);
        mHandler.postDelayed(mPlayTask, DELAY_TIME);
    }

    public void stopAutoPlay() {
        isPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    /**
     * Pages change only by switching visibility, with no slide animation, whereas the real Banner
     * pages through a ViewPager.
     */
    private void showPage(int index) {
        mCurrent = index;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < mDots.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? Color.WHITE : Color.parseColor("#88000000"));
            mDots.get(i).setBackground(shape);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken from the pages and fed to the gesture detector, so taps come from
        // onSingleTapUp and swipes from onFling rather than from a ViewPager as in the real
        // Banner.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 手指按住时暂停轮播，松开后继续
            stopAutoPlay();
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return handled || super.onTouchEvent(event);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
