/*
 * Binds the activity_shop_management layout, a RelativeLayout root, and exposes eight of its views
 * as public fields: several ImageViews, a TextView, a SwipeRefreshLayout and a RecyclerView. The
 * bind methods reject a view whose tag is not this layout's marker; otherwise the constructor
 * fills a nine-slot array through mapBindings and casts each slot. No variables are declared, so
 * the only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_shop_management.
 */
public class ActivityShopManagementBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers 1 to 8 are assigned here and reused as the array indexes in the
        // constructor. A mismatch between the two would cast the wrong view and throw
        // ClassCastException.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_g, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_username, 5);
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.rv_view, 7);
        sViewsWithIds.put(R.id.iv_iamge, 8);
    }
    /**
     * -1 sets all bits, so hasPendingBindings is true from construction onward until a binding
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivBg;
    public final android.widget.ImageView ivG;
    public final android.widget.ImageView ivHead;
    public final android.widget.ImageView ivIamge;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView message;
    public final android.support.v7.widget.RecyclerView rvView;
    public final android.support.v4.widget.SwipeRefreshLayout swipe;
    public final android.widget.TextView tvUsername;

    public ActivityShopManagementBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The nine slots hold the root at 0 and the eight ids from sViewsWithIds at 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivBg = (android.widget.ImageView) bindings[1];
        this.ivG = (android.widget.ImageView) bindings[2];
        this.ivHead = (android.widget.ImageView) bindings[4];
        this.ivIamge = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker on the root, which was only needed for bind's check.
        this.mboundView0.setTag(null);
        this.message = (android.widget.ImageView) bindings[3];
        this.rvView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.swipe = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.tvUsername = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Requests the first binding pass once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value with the single bit, instead of adding to it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings take, so it never
            // sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable exists for this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending flags and zeroes them in one locked step. No view is updated
            // afterward, because the layout has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityShopManagementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShopManagementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityShopManagementBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_shop_management, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityShopManagementBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShopManagementBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the inflated root itself, which then goes
        // to bind for the tag check.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_shop_management, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityShopManagementBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShopManagementBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one whose tag is null, fails this check and
        // raises RuntimeException.
        if (!"layout/activity_shop_management_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityShopManagementBinding(bindingComponent, view);
    }
}
