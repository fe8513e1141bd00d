// Stand-in for android.support.v4 PagerAdapter (not served by a registry).
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link ViewPager}. A page is any object; the pager asks
 * isViewFromObject to find the child view that belongs to it.
 */
public abstract class PagerAdapter {

    /** getItemPosition: the page has not moved. */
    public static final int POSITION_UNCHANGED = -1;

    /** getItemPosition: the page is gone and is destroyed. */
    public static final int POSITION_NONE = -2;

    /**
     * No saveState, restoreState or getPageWidth here, unlike the library; ViewPager here takes
     * every page as full width.
     */
    private final DataSetObservable mObservable = new DataSetObservable();

    /** The pager showing this adapter; told about a change before the other observers. */
    private DataSetObserver mViewPagerObserver;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /** Where a page object now sits after a data change: a position, UNCHANGED or NONE. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        if (mViewPagerObserver != null) {
            mViewPagerObserver.onChanged();
        }
        mObservable.notifyChanged();
    }

    void setViewPagerObserver(DataSetObserver observer) {
        mViewPagerObserver = observer;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
