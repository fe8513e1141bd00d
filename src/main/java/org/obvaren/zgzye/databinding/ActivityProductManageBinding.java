/*
 * Gives typed fields for the views of the activity_product_manage layout, so callers need no id
 * lookups. The static id table assigns each view a slot. mapBindings fills an array by those slots
 * in one pass over the inflated tree, and the constructor casts each slot into a field, with slot
 * 0 the root. All factories end in DataBindingUtil or in the two-argument bind, which checks the
 * root tag first. setVariable refuses every id, so the dirty flags only record a pending rebind
 * and executeBindings changes no view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_product_manage.
 */
public class ActivityProductManageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to array slot; these numbers must match the bindings[n] indexes the constructor
     * casts, or a field receives the wrong view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_add_produt, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.rv_product, 4);
        sViewsWithIds.put(R.id.cb_check_box, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
    }
    /**
     * Starts at -1L, every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.CheckBox cbCheckBox;
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvProduct;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvAddProdut;
    public final android.widget.TextView tvDelete;

    public ActivityProductManageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 is slot 0 for the root plus the six table slots 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbCheckBox = (android.widget.CheckBox) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag that bind checked; setRootTag below then links this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[3];
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvAddProdut = (android.widget.TextView) bindings[2];
        this.tvDelete = (android.widget.TextView) bindings[6];
        setRootTag(root);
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
     * Returns false for every id, so any variable set on this binding is reported as not belonging
     * to the layout.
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
     * Takes and zeroes the flags under the lock, which makes hasPendingBindings false afterwards;
     * nothing else is written because no variable exists.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityProductManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityProductManageBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_product_manage, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_product_manage, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag fails too, since equals(null) is false, and the message then ends in
        // "null".
        if (!"layout/activity_product_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityProductManageBinding(bindingComponent, view);
    }
}
