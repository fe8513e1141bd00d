// Stand-in for android.support.v7 StaggeredGridLayoutManager (not served by a registry).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Lays the items out in spanCount columns (rows, for HORIZONTAL) of equal width, each item going
 * into the column that ends first; an item whose LayoutParams are full-span goes below all
 * columns across the whole width.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;

    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private final int mSpanCount;

    private final int mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation.");
        }
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** For each column, the first position whose item is at least partly visible there. */
    public int[] findFirstVisibleItemPositions(int[] into) {
        return findPositions(into, true);
    }

    /** For each column, the last position whose item is at least partly visible there. */
    public int[] findLastVisibleItemPositions(int[] into) {
        return findPositions(into, false);
    }

    private int[] findPositions(int[] into, boolean first) {
        if (into == null) {
            into = new int[mSpanCount];
        } else if (into.length < mSpanCount) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                    + mSpanCount + ", array size:" + into.length);
        }
        for (int span = 0; span < mSpanCount; span++) {
            into[span] = findVisiblePosition(first, false, span);
        }
        return into;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mOrientation == HORIZONTAL) {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    int getOrientationInternal() {
        return mOrientation;
    }

    @Override
    int getSpanCountInternal() {
        return mSpanCount;
    }

    @Override
    boolean isStaggeredInternal() {
        return true;
    }

    @Override
    boolean isFullSpanInternal(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams && ((LayoutParams) lp).mFullSpan;
    }

    /** An item's layout params; a full-span item takes the whole width. */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        boolean mFullSpan;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullSpan(boolean fullSpan) {
            mFullSpan = fullSpan;
        }

        public boolean isFullSpan() {
            return mFullSpan;
        }
    }
}
