// Stand-in for android.support.v7 GridLayoutManager (not served by a registry).
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays the items out in rows of spanCount equal cells (columns, for a HORIZONTAL grid); an item
 * takes as many cells as its SpanSizeLookup says, and a row is as tall as its tallest item.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private int mSpanCount;

    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        if (spanCount != mSpanCount) {
            mSpanCount = spanCount;
            requestLayout();
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    /**
     * Plain RecyclerView.LayoutParams here; the library gives GridLayoutManager.LayoutParams,
     * which report the item's span index and size.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (getOrientation() == HORIZONTAL) {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
        }
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    int getSpanCountInternal() {
        return mSpanCount;
    }

    @Override
    int getSpanSizeInternal(int position) {
        return mSpanSizeLookup.getSpanSize(position);
    }

    /** How many cells the item at a position takes. */
    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }

    /** Every item takes one cell. */
    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
