/*
 * Holds typed references to the shop coupon layout's three TextViews, its SwipeRefreshLayout and
 * its RecyclerView. The constructor lets the superclass collect the views into six slots by id,
 * then casts each slot into its field. Inflate and bind entry points all reach the constructor
 * through DataBindingUtil or bind's tag check. The layout takes no variables, so the flag methods
 * only track whether a pass is still pending.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment_fragment_shop_coupon.
 */
public class FragmentFragmentShopCouponBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * tv_will_expire takes slot 1, tv_tishi slot 2, swipe slot 3, rv_view slot 4 and
     * tv_coupon_history slot 5. The casts below read exactly these indices.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_will_expire, 1);
        sViewsWithIds.put(R.id.tv_tishi, 2);
        sViewsWithIds.put(R.id.swipe, 3);
        sViewsWithIds.put(R.id.rv_view, 4);
        sViewsWithIds.put(R.id.tv_coupon_history, 5);
    }
    /**
     * Starts with all bits set, then becomes 0x1 in invalidateAll and 0 after executeBindings. It
     * is only touched under the lock.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvView;
    public final android.support.v4.widget.SwipeRefreshLayout swipe;
    public final android.widget.TextView tvCouponHistory;
    public final android.widget.TextView tvTishi;
    public final android.widget.TextView tvWillExpire;

    /**
     * Array size 6 is five id entries plus the root. Example: slot 4 is cast to RecyclerView for
     * rvView, so a different widget under rv_view throws ClassCastException.
     */
    public FragmentFragmentShopCouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the marker tag makes bind refuse this root view if it is passed in a second
        // time.
        this.mboundView0.setTag(null);
        this.rvView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.swipe = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.tvCouponHistory = (android.widget.TextView) bindings[5];
        this.tvTishi = (android.widget.TextView) bindings[2];
        this.tvWillExpire = (android.widget.TextView) bindings[1];
        // Links this binding to the root view, then marks it dirty so a pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets a single dirty bit and calls requestRebind once the lock has been released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit remains set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags in one locked step. None of the five views is modified.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment_fragment_shop_coupon, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout is inflated with a null parent and attachToRoot false, then checked by bind.
     */
    public static org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment_fragment_shop_coupon, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view without the exact layout tag, null included, causes a RuntimeException that reports
     * the tag it found.
     */
    public static org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fragment_shop_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding(bindingComponent, view);
    }
}
