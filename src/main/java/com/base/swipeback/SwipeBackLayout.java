package com.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住Activity的内容, 从左边缘向右滑动时跟随手指, 滑过三分之一宽度(或快速右滑)就关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 从左边缘多宽的范围内按下才开始右滑(dp)
     */
    private static final int EDGE_SIZE = 20;
    /**
     * In dp per second; multiplied by density at the close check.
     */
    private static final int MIN_FLING_VELOCITY = 400;

    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private boolean mDragging = false;
    private boolean mTracking = false;
    private float mDownX;
    private float mDownY;
    private int mTouchSlop;
    private int mEdgeSize;
    private VelocityTracker mVelocityTracker;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // dp to px, rounded. 20dp at density 3 is 60px.
        mEdgeSize = (int) (EDGE_SIZE * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否可以右滑关闭
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 把Activity的根布局放进来
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Returns when the decor has no child or is already wrapped, so calling this twice does
        // nothing.
        if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        // The content must leave the decor before addView, because a view can have only one
        // parent.
        decor.removeView(decorChild);
        addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContentView = decorChild;
        // Index 0 puts the wrapper where the content was.
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Only a press within mEdgeSize of the left edge can start a swipe.
                mTracking = mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    float dx = ev.getX() - mDownX;
                    float dy = Math.abs(ev.getY() - mDownY);
                    // The swipe is taken only for a rightward move past the touch slop that is
                    // more horizontal than vertical. Otherwise children keep the gesture.
                    if (dx > mTouchSlop && dx > dy) {
                        mDragging = true;
                        // mDownX is reset here so the first move in onTouchEvent translates by the
                        // new distance only, without a jump.
                        mDownX = ev.getX();
                        // The tracker is fed from here so the velocity includes the move that
                        // started the drag.
                        obtainTracker(ev);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || mContentView == null || (!mDragging && !mTracking)) {
            // If neither tracking nor dragging, the event gets the default FrameLayout handling.
            return super.onTouchEvent(ev);
        }
        obtainTracker(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is claimed while tracking, because no child took it, so the following
                // moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && dx > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // dx is the move since the last event; clamping at 0 keeps the content from
                    // moving left of its place.
                    mContentView.setTranslationX(Math.max(0, mContentView.getTranslationX() + dx));
                    mDownX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocity = 0;
                if (mVelocityTracker != null) {
                    // Units of 1000 give pixels per second.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    velocity = mVelocityTracker.getXVelocity();
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                float density = getResources().getDisplayMetrics().density;
                // Only ACTION_UP can close; a cancel always snaps back. With a 1080px width the
                // drag must pass 360px, or at density 3 the fling must exceed 1200px/s.
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP && mDragging
                        && (mContentView.getTranslationX() > getWidth() / 3f || velocity > MIN_FLING_VELOCITY * density);
                mDragging = false;
                mTracking = false;
                if (close) {
                    // The content is moved fully off screen before finishing.
                    mContentView.setTranslationX(getWidth());
                    mActivity.finish();
                    // (0, 0) turns off the exit animation, since the content has already slid
                    // away.
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    mContentView.setTranslationX(0);
                }
                return true;
        }
        return true;
    }

    private void obtainTracker(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }
}
