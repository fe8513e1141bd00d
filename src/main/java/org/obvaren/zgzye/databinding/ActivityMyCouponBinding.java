/*
 * Gives typed access to the activity_my_coupon layout's toolbar, tab layout and pager under a root
 * LinearLayout. Entry is through inflate or bind, which check the root's layout tag before
 * constructing. The constructor fills a four-slot array via mapBindings and copies it into typed
 * fields. The binding holds no variables, so invalidateAll, hasPendingBindings and executeBindings
 * only manage one dirty flag.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_my_coupon.
 */
public class ActivityMyCouponBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // mapBindings is given no included-layout table.
        sIncludes = null;
        // Ids get slots 1 to 3, and slot 0 is reserved for the root view, giving an array of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.vp_pager, 3);
    }
    /**
     * Starts as all bits set so a rebind is pending from construction. Only touched under the
     * lock.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TabLayout tablayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v4.view.ViewPager vpPager;

    public ActivityMyCouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        // For example, R.id.tablayout maps to slot 2 above, so bindings[2] is cast to TabLayout.
        // Table entries and casts must stay in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this the root no longer carries its layout tag, so bind on the same view again
        // throws.
        this.mboundView0.setTag(null);
        this.tablayout = (android.support.design.widget.TabLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.vpPager = (android.support.v4.view.ViewPager) bindings[3];
        // Attaches the binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // Kept last so the rebind it requests finds all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded so it cannot interleave with executeBindings clearing the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules executeBindings and does not run it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever flags are nonzero, whether -1 initially or 0x1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, any id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind, since nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. No views are updated, so the result
            // is only that nothing is pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityMyCouponBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCouponBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is added to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityMyCouponBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_my_coupon, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCouponBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCouponBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind so the tag check applies.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_my_coupon, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCouponBinding bind(android.view.View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCouponBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws, and the message reports it.
        if (!"layout/activity_my_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only after a matching tag.
        return new org.obvaren.zgzye.databinding.ActivityMyCouponBinding(bindingComponent, view);
    }
}
