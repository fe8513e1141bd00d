/*
 * Reads the orientation and topOffset attributes that SlidingDrawer uses, then measures the handle
 * and the content itself. The drawer reports the size these need, not the parent's size.
 * Vertically, the height is handle plus offset plus content, and the width is the wider of the
 * two. Horizontally, width and height swap roles.
 */
package com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

import java.util.Arrays;

/**
 * SlidingDrawer that is only as tall (or, sliding sideways, as wide) as its handle plus its
 * content, instead of filling its parent.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {
    private boolean mVertical;
    private int mTopOffset;

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] attrIds = new int[]{android.R.attr.orientation, android.R.attr.topOffset};
        // obtainStyledAttributes expects the attribute ids in ascending order, so the array is
        // sorted and each index is found again with binarySearch.
        Arrays.sort(attrIds);
        TypedArray a = context.obtainStyledAttributes(attrs, attrIds);
        int orientationIndex = Arrays.binarySearch(attrIds, android.R.attr.orientation);
        int topOffsetIndex = Arrays.binarySearch(attrIds, android.R.attr.topOffset);
        mVertical = a.getInt(orientationIndex, ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
        mTopOffset = (int) a.getDimension(topOffsetIndex, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        if (mVertical) {
            // The space left after the handle and the offset becomes an AT_MOST limit. For
            // example, a 600px spec with a 50px handle and a 20px offset lets the content use up
            // to 530px.
            int height = heightSpecSize - handle.getMeasuredHeight() - mTopOffset;
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            // The height follows the content, not the spec: 200px of content gives 50 + 20 + 200 =
            // 270.
            heightSpecSize = handle.getMeasuredHeight() + mTopOffset + content.getMeasuredHeight();
            widthSpecSize = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
        } else {
            int width = widthSpecSize - handle.getMeasuredWidth() - mTopOffset;
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
            widthSpecSize = handle.getMeasuredWidth() + mTopOffset + content.getMeasuredWidth();
            heightSpecSize = Math.max(handle.getMeasuredHeight(), content.getMeasuredHeight());
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }
}
