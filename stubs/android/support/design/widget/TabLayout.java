// Stand-in for android.support.design TabLayout (not served by a registry).
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tabs, one selected at a time, the selected one marked by its text colour and a bar
 * under it. In MODE_FIXED the tabs share the width; in MODE_SCROLLABLE each is as wide as its text
 * and the row scrolls. setupWithViewPager makes one tab per page from the adapter's page titles
 * and keeps the selected tab and the pager's current page in step both ways.
 */
public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;

    public static final int MODE_FIXED = 1;

    private static final int TEXT_COLOR = 0xFF757575;

    private static final int SELECTED_TEXT_COLOR = 0xFF212121;

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: its text, or a custom view shown in place of the text. */
    public static final class Tab {

        public static final int INVALID_POSITION = -1;

        /**
         * Only text and a custom view are kept in this stub; the library's Tab also holds an icon,
         * a content description and a tag.
         */
        private CharSequence mText;
        private View mCustomView;
        private int mPosition = INVALID_POSITION;
        TabLayout mParent;
        TabView mView;

        Tab() {
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            if (mView != null) {
                mView.update();
            }
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            if (mView != null) {
                mView.update();
            }
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        void setPosition(int position) {
            mPosition = position;
        }

        public void select() {
            if (mParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            mParent.selectTab(this);
        }

        public boolean isSelected() {
            return mParent != null && mParent.getSelectedTabPosition() == mPosition;
        }
    }

    private final ArrayList<Tab> mTabs = new ArrayList<Tab>();
    private Tab mSelectedTab;
    private final SlidingTabStrip mTabStrip;
    private int mMode = MODE_FIXED;
    private final int mIndicatorColor;

    private final ArrayList<OnTabSelectedListener> mSelectedListeners = new ArrayList<OnTabSelectedListener>();
    private OnTabSelectedListener mSelectedListener;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerAdapterObserver;
    private TabLayoutOnPageChangeListener mPageChangeListener;
    private ViewPagerOnTabSelectedListener mCurrentVpSelectedListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Only the theme's colorAccent is read here and none of TabLayout's own attributes in
        // attrs are looked at, unlike the library, which reads tabMode, tabIndicatorColor,
        // tabIndicatorHeight and the other TabLayout attributes from attrs.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        mIndicatorColor = a.getColor(0, 0xFFFF4081);
        a.recycle();
        mTabStrip = new SlidingTabStrip(context);
        super.addView(mTabStrip, 0, new HorizontalScrollView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    // ---- tabs ----

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.setPosition(mTabs.size());
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, tabLayoutParams());
        if (setSelected) {
            tab.select();
        }
    }

    public Tab getTabAt(int index) {
        return (index < 0 || index >= mTabs.size()) ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.getPosition() : Tab.INVALID_POSITION;
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setPosition(Tab.INVALID_POSITION);
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    /** MODE_FIXED (tabs share the width) or MODE_SCROLLABLE (tabs as wide as their content). */
    public void setTabMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
            }
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                    mSelectedListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        int newPosition = tab != null ? tab.getPosition() : Tab.INVALID_POSITION;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == newPosition);
        }
        mTabStrip.invalidate();
        scrollToTab(newPosition);
        if (current != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabUnselected(current);
            }
        }
        mSelectedTab = tab;
        if (tab != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    /** Scrolls the row so that the tab is centred, as far as the row allows. */
    private void scrollToTab(int position) {
        if (position < 0 || position >= mTabStrip.getChildCount() || getWidth() == 0) {
            return;
        }
        View child = mTabStrip.getChildAt(position);
        // The row jumps straight to the tab with scrollTo in this stub, and the bar moves at once
        // with the next draw; the library animates both the scroll and the indicator to a newly
        // selected tab.
        scrollTo(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
    }

    // ---- listeners ----

    /** Sets the one listener of this call, replacing the one an earlier call set. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        if (mSelectedListener != null) {
            removeOnTabSelectedListener(mSelectedListener);
        }
        mSelectedListener = listener;
        if (listener != null) {
            addOnTabSelectedListener(listener);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.remove(listener);
    }

    // ---- view pager ----

    /**
     * Makes the tabs from the pager's adapter (one per page, titled by getPageTitle), selects the
     * pager's current page, and from then on follows page changes and moves the pager when a tab
     * is selected. A later notifyDataSetChanged of the adapter remakes the tabs.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mCurrentVpSelectedListener != null) {
            removeOnTabSelectedListener(mCurrentVpSelectedListener);
            mCurrentVpSelectedListener = null;
        }
        if (viewPager != null) {
            mViewPager = viewPager;
            if (mPageChangeListener == null) {
                mPageChangeListener = new TabLayoutOnPageChangeListener();
            }
            viewPager.addOnPageChangeListener(mPageChangeListener);
            mCurrentVpSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
            addOnTabSelectedListener(mCurrentVpSelectedListener);
            setPagerAdapter(viewPager.getAdapter());
        } else {
            mViewPager = null;
            setPagerAdapter(null);
        }
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (adapter != null) {
            if (mPagerAdapterObserver == null) {
                mPagerAdapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromPagerAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromPagerAdapter();
                    }
                };
            }
            adapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        }
        if (mViewPager != null && count > 0) {
            int curItem = mViewPager.getCurrentItem();
            if (curItem != getSelectedTabPosition() && curItem < getTabCount()) {
                selectTab(getTabAt(curItem));
            }
        }
    }

    /** Selects the tab of the page that the pager shows. */
    private class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Empty in this stub, so the bar and the scroll position change only once a page is
         * selected; the library moves the indicator and the row along with the page while it is
         * dragged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (getSelectedTabPosition() != position && position < getTabCount()) {
                selectTab(getTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Shows the page of the tab that the user selects. */
    private static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {

        private final ViewPager mViewPager;

        ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    // ---- views ----

    /** The row of tab views; draws the bar under the selected one. */
    private class SlidingTabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorPaint.setColor(mIndicatorColor);
            mIndicatorHeight = dp(2);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            int selected = getSelectedTabPosition();
            if (selected >= 0 && selected < getChildCount()) {
                View tab = getChildAt(selected);
                canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(),
                        mIndicatorPaint);
            }
        }
    }

    /** One tab's view: its text, or its custom view. A click selects the tab. */
    class TabView extends LinearLayout {

        private final Tab mTab;
        private final TextView mTextView;
        private View mCustomView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setMinimumHeight(dp(48));
            setPadding(dp(12), 0, dp(12), 0);
            setClickable(true);
            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setGravity(Gravity.CENTER);
            // One line only in this stub; the library lets a text tab wrap to two lines and
            // shrinks the text size when it does.
            mTextView.setSingleLine(true);
            // The two colours are fixed in this stub; the library takes them from the tabTextColor
            // and tabSelectedTextColor attributes and its tab text appearance, which also shows
            // the text in capitals.
            mTextView.setTextColor(new ColorStateList(
                    new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                    new int[] {SELECTED_TEXT_COLOR, TEXT_COLOR}));
            addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            update();
        }

        @Override
        public boolean performClick() {
            boolean handled = super.performClick();
            mTab.select();
            // Returns whatever the click handling gave, so false when no click listener is set;
            // the library's tab view returns true whenever it has a tab.
            return handled;
        }

        void update() {
            View custom = mTab.getCustomView();
            if (custom != mCustomView) {
                if (mCustomView != null) {
                    removeView(mCustomView);
                }
                if (custom != null) {
                    ViewParent parent = custom.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(custom);
                    }
                    addView(custom);
                }
                mCustomView = custom;
            }
            if (mCustomView != null) {
                mTextView.setVisibility(GONE);
            } else {
                mTextView.setVisibility(VISIBLE);
                mTextView.setText(mTab.getText());
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
