// Stand-in for com.cjj.MaterialRefreshLayout (cjj MaterialRefreshLayout, not served by a registry).
package com.cjj;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包裹一个子View的刷新布局：内容在顶部时向下拖动并松手触发 onRefresh，
 * 开启加载更多时内容在底部向上拖动并松手触发 onRefreshLoadMore。
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    /**
     * 拖动距离按一半计算，手指移动 2 像素内容移动 1 像素
     */
    private static final float DRAG_RATE = 0.5f;

    private View mChildView;
    private LinearLayout mHeadView;
    private LinearLayout mFootView;
    private TextView mHeadText;
    private TextView mFootText;

    private MaterialRefreshListener mRefreshListener;
    private boolean isLoadMore = false;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    private final int mTouchSlop;
    /**
     * 超过这个距离松手才触发
     */
    private final int mTriggerHeight;
    /**
     * 最多拖动的距离
     */
    private final int mMaxDragHeight;

    private float mDownY;
    private int mMode = MODE_NONE;
    private float mOffset;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = dp(60);
        mMaxDragHeight = dp(140);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpViews();
    }

    private void setUpViews() {
        if (mChildView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v != mHeadView && v != mFootView) {
                    mChildView = v;
                    break;
                }
            }
        }
        if (mChildView == null || mHeadView != null) {
            return;
        }
        mHeadText = new TextView(getContext());
        mHeadView = buildIndicator(mHeadText, "下拉刷新");
        addView(mHeadView, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, Gravity.TOP));
        mFootText = new TextView(getContext());
        mFootView = buildIndicator(mFootText, "上拉加载更多");
        addView(mFootView, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, Gravity.BOTTOM));
    }

    /**
     * Each indicator is a small ProgressBar with a text hint that changes as the drag passes the
     * trigger height, unlike the cjj library, whose header and footer draw a wave and a circular
     * progress bar.
     */
    private LinearLayout buildIndicator(TextView text, String hint) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));
        text.setText(hint);
        text.setTextColor(Color.parseColor("#666666"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(dp(8), 0, 0, 0);
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setVisibility(View.GONE);
        return layout;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    /**
     * 是否开启上拉加载更多
     */
    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * 结束下拉刷新，内容回到原位
     */
    public void finishRefresh() {
        if (!isRefreshing) {
            return;
        }
        isRefreshing = false;
        resetViews();
    }

    /**
     * 结束加载更多，内容回到原位
     */
    public void finishRefreshLoadMore() {
        if (!isLoadingMore) {
            return;
        }
        isLoadingMore = false;
        resetViews();
    }

    private void resetViews() {
        mMode = MODE_NONE;
        mOffset = 0;
        if (mChildView != null) {
            mChildView.animate().translationY(0).setDuration(200).start();
        }
        if (mHeadView != null) {
            mHeadView.setVisibility(View.GONE);
        }
        if (mFootView != null) {
            mFootView.setVisibility(View.GONE);
        }
    }

    private boolean canChildScrollUp() {
        return mChildView != null && mChildView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mChildView != null && mChildView.canScrollVertically(1);
    }

    /**
     * 根据手指移动的方向和内容的位置决定是否开始拖动
     */
    private int pickMode(float dy) {
        if (mChildView == null || isRefreshing || isLoadingMore) {
            return MODE_NONE;
        }
        if (dy > mTouchSlop && !canChildScrollUp()) {
            return MODE_REFRESH;
        }
        if (dy < -mTouchSlop && isLoadMore && !canChildScrollDown()) {
            return MODE_LOAD_MORE;
        }
        return MODE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_NONE) {
                    mMode = pickMode(ev.getY() - mDownY);
                }
                return mMode != MODE_NONE;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mMode == MODE_NONE) {
                    mMode = pickMode(dy);
                }
                if (mMode == MODE_REFRESH) {
                    mOffset = Math.min(Math.max(dy * DRAG_RATE, 0), mMaxDragHeight);
                    showDrag(mHeadView, mHeadText, mOffset, "下拉刷新", "释放刷新");
                } else if (mMode == MODE_LOAD_MORE) {
                    mOffset = Math.max(Math.min(dy * DRAG_RATE, 0), -mMaxDragHeight);
                    showDrag(mFootView, mFootText, mOffset, "上拉加载更多", "释放加载更多");
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showDrag(View indicator, TextView text, float offset, String pullHint, String releaseHint) {
        if (mChildView == null || indicator == null) {
            return;
        }
        mChildView.setTranslationY(offset);
        indicator.setVisibility(View.VISIBLE);
        if (offset >= 0) {
            indicator.setTranslationY(offset - mTriggerHeight);
        } else {
            indicator.setTranslationY(offset + mTriggerHeight);
        }
        text.setText(Math.abs(offset) >= mTriggerHeight ? releaseHint : pullHint);
    }

    private void release(boolean up) {
        int mode = mMode;
        mMode = MODE_NONE;
        if (mode == MODE_NONE) {
            return;
        }
        boolean trigger = up && Math.abs(mOffset) >= mTriggerHeight;
        if (!trigger) {
            mOffset = 0;
            resetViews();
            return;
        }
        if (mode == MODE_REFRESH) {
            isRefreshing = true;
            mChildView.setTranslationY(mTriggerHeight);
            mHeadView.setTranslationY(0);
            mHeadText.setText("正在刷新...");
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else {
            isLoadingMore = true;
            mChildView.setTranslationY(-mTriggerHeight);
            mFootView.setTranslationY(0);
            mFootText.setText("正在加载...");
            if (mRefreshListener != null) {
                mRefreshListener.onRefreshLoadMore(this);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
