package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView around lists and carousels. It takes over a drag only when the drag is more vertical
 * than horizontal, so sideways drags stay with the carousel or list inside. Every change of the
 * scroll position, fling included, goes to the OnScrollListener (new y) and the
 * ScrollViewListener (new and old positions).
 */
public class RecycerScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private ScrollViewListener scrollViewListener;
    private float downX;
    private float downY;
    private int touchSlop;

    public RecycerScrollView(Context context) {
        this(context, null);
    }

    public RecycerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the position where the finger went down is kept; every move is measured from it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A drag still inside the slop, or more sideways than vertical, is left to the
                // child view. The super call still runs so the ScrollView keeps its own tracking
                // of the gesture.
                if (dy <= touchSlop || dx > dy) {
                    super.onInterceptTouchEvent(ev);
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Runs for every change of the scroll position, including flings and scrollTo calls,
            // and not only for drags.
            onScrollListener.onScroll(t);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public interface ScrollViewListener {
        void onScrollChanged(RecycerScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
