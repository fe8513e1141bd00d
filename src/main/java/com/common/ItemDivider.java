/*
 * Adds a gap below every item of a vertical RecyclerView and fills it with a drawable.
 * getItemOffsets reserves the height, and onDraw paints the drawable into that space across the
 * list's width inside its padding.
 */
package com.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 竖直列表的分隔线: 每行下面画一条给定的图片
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public ItemDivider(Context context, int resId) {
        mDivider = context.getResources().getDrawable(resId, context.getTheme());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // Adding the bottom margin places the line below the margin instead of over it.
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                top += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
            }
            int bottom = top + dividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, reserves the same height the divider is drawn with.
        outRect.set(0, 0, 0, dividerHeight());
    }

    private int dividerHeight() {
        int height = mDivider.getIntrinsicHeight();
        // A drawable without an intrinsic height, such as a plain color, reports -1, so one pixel
        // is used instead.
        return height > 0 ? height : 1;
    }
}
