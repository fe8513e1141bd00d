package com.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose top view (the first view inside its content) stretches when the content is
 * pulled down at the top, by half the pull, and springs back to its height on release.
 */
public class ZoomScrollView extends ScrollView {
    private View mZoomView;
    private int mZoomViewHeight = 0;
    private float mFirstY = 0;
    private boolean mScaling = false;

    public ZoomScrollView(Context context) {
        super(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The stretch takes the place of the overscroll glow.
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Only the first child of a ViewGroup content is stretched; any other layout behaves as a
        // plain ScrollView.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                mZoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView == null) {
            return super.onTouchEvent(ev);
        }
        if (mZoomViewHeight <= 0) {
            // The resting height is read on the first touch, after layout, and stays fixed after
            // that.
            mZoomViewHeight = mZoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFirstY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaling) {
                    // While the content is at the top, the start point follows the highest point
                    // the finger reaches, so the pull is measured from there. While the content is
                    // scrolled, the start point is reset so a pull only counts from the moment the
                    // top is reached.
                    if (getScrollY() == 0) {
                        mFirstY = Math.min(mFirstY, ev.getY());
                    } else {
                        mFirstY = ev.getY();
                        break;
                    }
                }
                // Half the finger movement: a 100px pull makes the view 50px taller.
                int distance = (int) ((ev.getY() - mFirstY) * 0.5f);
                // An upward move before stretching goes to normal scrolling. Once stretching, a
                // distance of 0 is still applied, so the view can come back to its exact height.
                if (distance < 0 || (distance == 0 && !mScaling)) {
                    break;
                }
                mScaling = true;
                setZoom(mZoomViewHeight + distance);
                // The move is consumed so the content does not scroll while the view stretches.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScaling) {
                    mScaling = false;
                    replyView();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(int height) {
        if (mZoomViewHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.height = height;
        mZoomView.setLayoutParams(lp);
    }

    private void replyView() {
        final int from = mZoomView.getMeasuredHeight();
        // The view springs back over 200ms from whatever height it has reached.
        ValueAnimator animator = ValueAnimator.ofInt(from, mZoomViewHeight).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoom((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
