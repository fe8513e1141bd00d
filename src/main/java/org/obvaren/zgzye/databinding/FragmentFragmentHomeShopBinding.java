/*
 * Holds direct references to the views of the fragment_fragment_home_shop layout, so callers can
 * reach the scroll view, pager, indicator and header groups through fields. An instance comes from
 * inflate, which either goes through DataBindingUtil or inflates and then calls bind. bind checks
 * the root's tag and then runs the constructor, which fills each field from the array that
 * mapBindings returns and marks the binding dirty. The layout has no variables and no observed
 * fields, so the dirty flag only records whether executeBindings has run since the last
 * invalidateAll.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.custom.MyScrollView;
import com.custom.ViewPagerIndicator;

import org.obvaren.zgzye.R;

public class FragmentFragmentHomeShopBinding extends ViewDataBinding {
    @SuppressWarnings("i18n")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("i18n")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id is paired with its slot in the bindings array. Slot 0 is kept for the outer
        // view, so these seven ids fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.mScrollView, 2);
        sViewsWithIds.put(R.id.group_top2, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.group_top1, 7);
    }

    // views

    public final View bottom;
    public final LinearLayout groupTop1;
    public final LinearLayout groupTop2;
    public final ViewPagerIndicator indicator;
    public final RelativeLayout lineTop;
    public final MyScrollView mScrollView;
    private final RelativeLayout mboundView0;
    public final ViewPager pager;

    /**
     * Starts at -1 so the binding already reads as pending before the constructor's invalidateAll
     * sets it to 1. A value of zero means there is nothing left to rebind.
     */
    @SuppressWarnings("i18n")
    private long mDirtyFlags = -1L;

    public FragmentFragmentHomeShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bottom = (View) bindings[5];
        this.groupTop1 = (LinearLayout) bindings[7];
        this.groupTop2 = (LinearLayout) bindings[3];
        this.indicator = (ViewPagerIndicator) bindings[4];
        this.lineTop = (RelativeLayout) bindings[1];
        this.mScrollView = (MyScrollView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag from the outer view after it has been mapped.
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is non-zero from construction or from invalidateAll until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is reset under the same lock that invalidateAll uses. A concurrent
            // invalidate therefore either happens before this read or sets the flag again
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    public static FragmentFragmentHomeShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentHomeShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentFragmentHomeShopBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_home_shop, root, attachToRoot, bindingComponent);
    }

    public static FragmentFragmentHomeShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentHomeShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.fragment_fragment_home_shop, null, false), bindingComponent);
    }

    public static FragmentFragmentHomeShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentHomeShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the outer view of this layout carries this tag. Any other view, including one with
        // no tag, throws here before construction.
        if (!"layout/fragment_fragment_home_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFragmentHomeShopBinding(bindingComponent, view);
    }
}
