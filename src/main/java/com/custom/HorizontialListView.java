/*
 * After a data change, the next layout builds a view for every adapter item, measures them, and
 * places them left to right shifted by mOffsetX, clamped to 0..mMaxX. Drags change mOffsetX
 * directly. Flings run a Scroller whose position is read on each layout, and layout keeps posting
 * requestLayout until the Scroller finishes. Every touch goes to the children first and then to a
 * GestureDetector.
 */
package com.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List that lays its adapter's views out in one row and scrolls sideways by dragging or flinging.
 * A tap on a view reports that item to the OnItemClickListener. The lists it shows are short
 * (picked images), so every item view is built and kept while the data stays the same.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Pixels scrolled from the start; 0 shows the first item at the left edge.
     */
    private int mOffsetX = 0;
    /**
     * Largest allowed offset: total item width minus the view width, never below 0.
     */
    private int mMaxX = 0;
    /**
     * Starts true so the first layout builds the children.
     */
    private boolean mDataChanged = true;
    private Scroller mScroller;
    private GestureDetector mGesture;

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Unlike onChanged, this also scrolls back to the start; onChanged keeps the offset,
            // which the next layout clamps.
            mDataChanged = true;
            mOffsetX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaches from the old adapter so its later changes no longer relayout this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mOffsetX = 0;
        mScroller.forceFinished(true);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void rebuildChildren() {
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // No convertView is passed, so every item view is built anew each time the data
            // changes.
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
    }

    /**
     * A fixed width is measured exactly, and wrap or match-parent widths let the item take its own
     * width. Height is capped at this view's height unless fixed; the default params from
     * rebuildChildren use match-parent height, so they are capped.
     */
    private void measureItem(View child, int height) {
        LayoutParams params = child.getLayoutParams();
        int widthSpec;
        if (params != null && params.width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mDataChanged) {
            rebuildChildren();
            mDataChanged = false;
        }
        // Takes the fling's next position before placing children, so each layout pass moves by
        // one animation step.
        if (mScroller.computeScrollOffset()) {
            mOffsetX = mScroller.getCurrX();
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child, height);
            x += child.getMeasuredWidth();
        }
        // Example: items 100, 150 and 200 wide in a 300-wide view give 450 - 300 = 150; items
        // totalling 200 give 0, so there is no scrolling.
        mMaxX = Math.max(0, x - (right - left));
        if (mOffsetX > mMaxX) {
            mOffsetX = mMaxX;
            mScroller.forceFinished(true);
        }
        if (mOffsetX < 0) {
            mOffsetX = 0;
            mScroller.forceFinished(true);
        }
        // Children start at minus the offset; with offset 150, the first 100-wide item lies at
        // -150..-50, off the left edge.
        int childLeft = -mOffsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(childLeft, 0, childLeft + w, child.getMeasuredHeight());
            childLeft += w;
        }
        // While the fling runs, another layout is queued for the next frame, which advances the
        // Scroller again.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event even when a child handled it, so a drag that starts on a
        // child still scrolls the list.
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any running fling; returning true lets the detector go on to report
            // scroll and fling for this gesture.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Keeps the parent from taking over the gesture once a drag starts.
            getParent().requestDisallowInterceptTouchEvent(true);
            // distanceX is positive when the finger moves left, so the offset grows and the items
            // move left; clamping happens in onLayout.
            mOffsetX += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocity is negated because a leftward fling has negative velocity but should raise
            // the offset; the bounds 0..mMaxX keep the fling within the list.
            mScroller.fling(mOffsetX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Rect viewRect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                viewRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                // Tap point and child bounds are both in this view's coordinates, so the first
                // child containing the point is reported with its adapter position and id.
                if (viewRect.contains((int) e.getX(), (int) e.getY())) {
                    OnItemClickListener listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(HorizontialListView.this, child, i, mAdapter.getItemId(i));
                    }
                    break;
                }
            }
            return true;
        }
    };
}
