/*
 * Keeps the selection as mCurrentItem plus mScrollOffset, the pixels of drag not yet turned into
 * whole rows. Gestures change the offset. settle, run on a fling or when the finger lifts, turns
 * the offset into rows, clamps the index and zeroes the offset through setCurrentItem. onDraw
 * places the rows from the index and the offset alone. Touches are ignored until an adapter is
 * set.
 */
package com.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.view.wheelview.adapter.ArrayWheelAdapter;

/**
 * Vertical picker wheel: the adapter's items are drawn in rows, the current item in the middle
 * row between two lines, in dark text, the rows above and below fading to grey. Dragging turns
 * the wheel and it settles on the nearest item; a fling turns it further; tapping a row above or
 * below makes that item the current one.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> mAdapter;
    private int mCurrentItem = 0;
    /**
     * Positive when the content is dragged down; each mItemHeight of it moves one item back toward
     * the start.
     */
    private float mScrollOffset = 0;
    private int mItemHeight;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private GestureDetector mGestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density + 0.5f);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mLinePaint = new Paint();
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for the detector to report the scroll, fling
                // and tap that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so subtracting it
                // moves the rows with the finger.
                mScrollOffset -= distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling turns the wheel by about a quarter of a second of its speed.
                mScrollOffset += velocityY / 4;
                settle();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rows between the tap and the middle row. With 40px rows in a 200px view, a tap
                // at y=150 gives floor((150-100+20)/40) = 1, which is the next item.
                int rows = (int) Math.floor((e.getY() - getHeight() / 2f + mItemHeight / 2f) / mItemHeight);
                setCurrentItem(mCurrentItem + rows);
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to the first and last item, so a fling or tap past either end stops there.
        mCurrentItem = Math.max(0, Math.min(mAdapter.getItemsCount() - 1, index));
        mScrollOffset = 0;
        invalidate();
    }

    /**
     * Turns the wheel by the whole rows dragged so far and drops the rest of the drag.
     */
    private void settle() {
        // Rounds to the nearest row: with 40px rows, an offset of 50 gives 1 row back and an
        // offset of 70 gives 2.
        int rows = Math.round(mScrollOffset / mItemHeight);
        setCurrentItem(mCurrentItem - rows);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null) {
            return false;
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A drag that ends without a fling leaves an offset, which is settled here. After a fling,
        // the detector above has already zeroed it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScrollOffset != 0) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a parent, such as a scrolling list, from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float lineTop = centerY - mItemHeight / 2f;
        float lineBottom = centerY + mItemHeight / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, mLinePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, mLinePaint);
        if (mAdapter == null) {
            return;
        }
        // Whole rows of the offset change which item sits at the centre, and rest moves every row
        // by the leftover pixels. For example, an offset of 50 with 40px rows gives shift 1 and
        // rest 10.
        int shift = (int) (mScrollOffset / mItemHeight);
        float rest = mScrollOffset - shift * mItemHeight;
        int center = mCurrentItem - shift;
        // Enough rows on each side to cover the height, plus one for a row that is partly visible.
        int half = getHeight() / mItemHeight / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = center + i;
            CharSequence text = mAdapter.getItemText(index);
            // Indexes before the first item or past the last give null and leave that row empty.
            if (text == null) {
                continue;
            }
            float y = centerY + i * mItemHeight + rest;
            float distance = Math.abs(y - centerY) / mItemHeight;
            mTextPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(text.toString(), getWidth() / 2f, y + baseline, mTextPaint);
        }
    }
}
