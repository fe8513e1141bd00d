/*
 * Holds the views of the activity_product_manage_group_product_list layout as final typed fields.
 * Among them are a swipe refresh container, a RecyclerView, a RelativeLayout, a CheckBox and two
 * TextViews. A single mapBindings pass fills a nine-slot array using the static id table. The
 * constructor casts each slot into its field in no set order, since only the slot index matters.
 * Callers obtain an instance through inflate or bind. The binding then marks itself dirty, and the
 * later executeBindings pass just clears the flag because the layout binds no variables.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_product_manage_group_product_list.
 */
public class ActivityProductManageGroupProductListBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings treats no child as an included binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids take slots 1 to 8; a view whose id is absent here is not stored and gets no field.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_edit, 2);
        sViewsWithIds.put(R.id.swipe, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.rel_bottom, 5);
        sViewsWithIds.put(R.id.checkbox_all, 6);
        sViewsWithIds.put(R.id.reset_addgroup, 7);
        sViewsWithIds.put(R.id.delete, 8);
    }
    /**
     * -1L means every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox checkboxAll;
    public final android.widget.TextView delete;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerview;
    public final android.widget.RelativeLayout relBottom;
    public final android.widget.TextView resetAddgroup;
    public final android.support.v4.widget.SwipeRefreshLayout swipe;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvEdit;

    public ActivityProductManageGroupProductListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 = root slot 0 plus eight table slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.checkboxAll = (android.widget.CheckBox) bindings[6];
        this.delete = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag bind looked for, leaving the root free of it once bound.
        this.mboundView0.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[4];
        this.relBottom = (android.widget.RelativeLayout) bindings[5];
        this.resetAddgroup = (android.widget.TextView) bindings[7];
        this.swipe = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvEdit = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Schedules the first executeBindings; hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * Returns false for every id, because this binding keeps no variable fields to store one in.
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
     * Copies and zeroes mDirtyFlags inside the lock, so a flag set by another thread before this
     * point is consumed and one set after stays pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_product_manage_group_product_list, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached root, which bind accepts only if
        // its tag is "layout/activity_product_manage_group_product_list_0".
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_product_manage_group_product_list, null, false), bindingComponent);
    }
    /**
     * Uses the default component from DataBindingUtil.
     */
    public static org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_product_manage_group_product_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityProductManageGroupProductListBinding(bindingComponent, view);
    }
}
