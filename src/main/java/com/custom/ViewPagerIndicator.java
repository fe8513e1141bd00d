package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ImageLoad;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * Row of category tabs under a ViewPager: each tab shows its logo above its title, at most four
 * tabs fit the width and the row scrolls itself to keep the current tab in view. A line under the
 * current tab follows the pager while it is dragged; the current title is drawn in the app colour.
 * Tapping a tab turns the pager to it.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int VISIBLE_TAB_COUNT = 4;
    private static final int COLOR_TEXT_NORMAL = 0xFF333333;

    private ViewPager mViewPager;
    private Paint mPaint;
    private int mTabWidth = 0;
    private float mLineLeft = 0;
    private int mLineHeight;
    private int mColorHighlight;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mColorHighlight = getResources().getColor(R.color.app_indicator);
        mLineHeight = dp(2);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColorHighlight);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds one tab per title; imgs holds the logo URL of the tab at the same index.
     */
    public void setTabItemTitles(List<String> titles, List<String> imgs) {
        removeAllViews();
        // Tabs are sized from the screen width and not the view width: 1080px with 6 titles gives
        // 270px tabs, with 3 titles 360px. The max of 1 avoids a division by zero when there are
        // no titles.
        mTabWidth = getResources().getDisplayMetrics().widthPixels / Math.max(1, Math.min(VISIBLE_TAB_COUNT, titles.size()));
        for (int i = 0; i < titles.size(); i++) {
            // The listener needs a final copy of the loop index.
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, dp(6), 0, dp(6));

            ImageView logo = new ImageView(getContext());
            logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logo.setImageResource(R.drawable.ph_image);
            tab.addView(logo, new LayoutParams(dp(40), dp(40)));
            // imgs may be shorter than titles; a tab without a URL keeps the placeholder picture.
            if (i < imgs.size()) {
                new ImageLoad(getContext()).displayImage(logo, imgs.get(i));
            }

            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(COLOR_TEXT_NORMAL);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(4);
            tab.addView(title, titleParams);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tab, new LayoutParams(mTabWidth, LayoutParams.WRAP_CONTENT));
        }
        // Before setViewPager has been called, the first tab is highlighted.
        highLightText(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    /**
     * Shows the tab logos when show is true and hides them when it is false; the titles stay. The
     * tabs are built first from titles and imgs if they have not been built yet.
     */
    public void setImgGone(boolean show, List<String> titles, List<String> imgs) {
        // The tabs are rebuilt only when their number differs from titles; with the same number,
        // new titles or URLs are not applied.
        if (getChildCount() != titles.size()) {
            setTabItemTitles(titles, imgs);
        }
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            // Child 0 of each tab is the logo and child 1 the title, in the order setTabItemTitles
            // adds them; highLightText relies on the same order.
            tab.getChildAt(0).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                highLightText(position);
                scroll(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tabs should already exist here, since highlighting and scrolling work on the current
        // children.
        mViewPager.setCurrentItem(pos);
        highLightText(pos);
        scroll(pos, 0);
    }

    private void scroll(int position, float offset) {
        mLineLeft = mTabWidth * (position + offset);
        int count = getChildCount();
        // Past the second visible tab the row itself scrolls so the current tab stays in view,
        // up to showing the last tabs.
        int maxScroll = Math.max(0, (count - VISIBLE_TAB_COUNT) * mTabWidth);
        // Example with 270px tabs and 6 tabs: maxScroll is 540, position 3 gives 270, and
        // positions 0 and 1 give a negative target that is clamped to 0.
        int target = (int) ((position + offset - (VISIBLE_TAB_COUNT - 2)) * mTabWidth);
        scrollTo(Math.max(0, Math.min(maxScroll, target)), 0);
        invalidate();
    }

    private void highLightText(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(i == position ? mColorHighlight : COLOR_TEXT_NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            // The line is half a tab wide and centred: on a 270px tab it is inset 67.5px on each
            // side.
            float inset = mTabWidth / 4f;
            canvas.drawRect(mLineLeft + inset, getHeight() - mLineHeight, mLineLeft + mTabWidth - inset,
                    getHeight(), mPaint);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
