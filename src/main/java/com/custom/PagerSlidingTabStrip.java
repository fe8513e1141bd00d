package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of page titles above a ViewPager (the news categories). The titles come from the
 * pager adapter's getPageTitle; the current one is drawn in the selected colour with an indicator
 * line under it that follows the pager while it is dragged, and dividers separate the titles.
 * With fading on, the two titles involved in a drag blend between the two colours. Tapping a title
 * turns the pager to it, and the row scrolls to keep the current title in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int tabCount = 0;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private Paint rectPaint;
    private Paint dividerPaint;
    private int indicatorColor = 0xFFE53935;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int dividerPadding;
    private int tabPadding;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFFE53935;
    private boolean fadeEnabled = false;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport together with the weight of 1 on each tab spreads the titles over the
        // whole width when they are too few to fill it.
        setFillViewport(true);
        // Without this the strip never calls onDraw, and neither the indicator nor the dividers
        // would show.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(16);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(1);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // The drag fraction becomes pixels of the current tab: offset 0.5 on a 200px tab
                // scrolls 100px past that tab.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
                updateTabStyles();
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // During a drag onPageScrolled already moves the strip, so this only moves it when
                // the pager has come to rest.
                if (currentPositionOffset == 0f) {
                    currentPosition = position;
                    scrollToChild(position, 0);
                }
                updateTabStyles();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager needs its adapter before this call, because notifyDataSetChanged reads the
        // page count and titles from it.
        notifyDataSetChanged();
    }

    /**
     * Call this whenever the adapter's pages change: every tab is rebuilt and the strip returns to
     * the pager's current item, with no drag in progress.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A page without a title still gets a tab, with empty text.
            addTab(i, title == null ? "" : title.toString());
        }
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // With WRAP_CONTENT and weight 1, each tab keeps at least its title's width, and spare
        // width is split evenly.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            int color;
            // With fading on, the current tab moves from the selected colour to the normal one as
            // the drag goes from 0 to 1, and the next tab the other way; at offset 0.25 the
            // current tab is three quarters selected colour.
            if (fadeEnabled && currentPositionOffset > 0f && i == currentPosition) {
                color = blend(selectedTextColor, textColor, currentPositionOffset);
            } else if (fadeEnabled && currentPositionOffset > 0f && i == currentPosition + 1) {
                color = blend(textColor, selectedTextColor, currentPositionOffset);
            } else {
                color = i == selectedPosition ? selectedTextColor : textColor;
            }
            tab.setTextColor(color);
        }
    }

    /**
     * Channels are blended one at a time: ratio 0 gives from, 1 gives to, and 0.5 gives 0xFF and
     * 0x66 a channel of 178.
     */
    private static int blend(int from, int to, float ratio) {
        int a = (int) (((from >>> 24) & 0xFF) * (1 - ratio) + ((to >>> 24) & 0xFF) * ratio);
        int r = (int) (((from >> 16) & 0xFF) * (1 - ratio) + ((to >> 16) & 0xFF) * ratio);
        int g = (int) (((from >> 8) & 0xFF) * (1 - ratio) + ((to >> 8) & 0xFF) * ratio);
        int b = (int) ((from & 0xFF) * (1 - ratio) + (to & 0xFF) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private void scrollToChild(int position, int offset) {
        // There may be no tab at that position, for instance before the tabs are built.
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        // The current tab is kept near the middle of the strip.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        // Math.max keeps the first tabs from asking for a negative scroll.
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs there is nothing to draw under, and getChildAt would return null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While dragging, the line is moved part of the way to the next tab; the last tab has no
        // next one. With offset 0.5, a tab from 0 to 100 and a next one from 100 to 250 give a
        // line from 50 to 175.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // A divider goes at the right edge of every tab but the last, kept dividerPadding away
        // from the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        // Text colours are applied at once; setFadeEnabled only shows with the next scroll event.
        updateTabStyles();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Height of the indicator line, in pixels.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 1.5 gives 3.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
