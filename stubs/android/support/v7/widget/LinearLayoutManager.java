// Stand-in for android.support.v7 LinearLayoutManager (not served by a registry).
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays the items out one after another, top to bottom (VERTICAL, the default) or left to right
 * (HORIZONTAL), and tells which positions are visible.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;

    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /**
     * No check for a call during layout here; the library's setOrientation then throws
     * IllegalStateException.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mRecyclerView != null) {
                mRecyclerView.orientationChanged();
            }
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** The first position whose item is at least partly visible, or RecyclerView.NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        return findVisiblePosition(true, false, -1);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisiblePosition(true, true, -1);
    }

    /** The last position whose item is at least partly visible, or RecyclerView.NO_POSITION. */
    public int findLastVisibleItemPosition() {
        return findVisiblePosition(false, false, -1);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisiblePosition(false, true, -1);
    }

    @Override
    int getOrientationInternal() {
        return mOrientation;
    }
}
