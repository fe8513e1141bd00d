/*
 * Gives typed access to the views of the activity_my_collect layout, so callers reach them without
 * findViewById. The static inflate and bind methods check the root's layout tag, then call the
 * constructor. The constructor asks mapBindings to fill a ten-slot array from the id-to-slot table
 * and copies each slot into a field. The layout has no variables, so the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears a flag and never
 * writes to a view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_my_collect.
 */
public class ActivityMyCollectBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts are described, so mapBindings receives null for them.
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left out because
        // it holds the root view, so the ids take slots 1 to 9 and the array needs 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_collect_title_id, 2);
        sViewsWithIds.put(R.id.btn_manage_or_complete, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.rv_collect, 5);
        sViewsWithIds.put(R.id.rl_nodata, 6);
        sViewsWithIds.put(R.id.ll_layout, 7);
        sViewsWithIds.put(R.id.cbx_collect_all, 8);
        sViewsWithIds.put(R.id.tv_delete, 9);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before invalidateAll runs.
     * Every read and write happens under the instance lock.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ToggleButton btnManageOrComplete;
    public final android.widget.CheckBox cbxCollectAll;
    public final android.widget.LinearLayout llLayout;
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.widget.RelativeLayout rlNodata;
    public final android.support.v7.widget.RecyclerView rvCollect;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvCollectTitleId;
    public final android.widget.TextView tvDelete;

    public ActivityMyCollectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final 0 says no observable fields are tracked, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0);
        // For example, R.id.cbx_collect_all was given slot 8 above, so bindings[8] is cast to
        // CheckBox below. Changing a slot in the table without changing the matching cast puts the
        // wrong view in a field or throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnManageOrComplete = (android.widget.ToggleButton) bindings[3];
        this.cbxCollectAll = (android.widget.CheckBox) bindings[8];
        this.llLayout = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, so calling bind again on this same view fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[4];
        this.rlNodata = (android.widget.RelativeLayout) bindings[6];
        this.rvCollect = (android.support.v7.widget.RecyclerView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvCollectTitleId = (android.widget.TextView) bindings[2];
        this.tvDelete = (android.widget.TextView) bindings[9];
        // Stores this binding on the root view so DataBindingUtil can find it later from the view.
        setRootTag(root);
        // Must come after all fields are assigned, because it schedules a rebind of this instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag write from racing with executeBindings reading and clearing it
        // on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it only schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, both the initial -1 and the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. With no bindings to apply, the only
            // lasting effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityMyCollectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCollectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, adding it to root only when attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityMyCollectBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_my_collect, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCollectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCollectBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_my_collect, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCollectBinding bind(android.view.View view) {
        // Same as the two-argument bind with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCollectBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs, including one with a null tag, throws. The message shows the
        // tag that was found.
        if (!"layout/activity_my_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only for a root tagged with this layout's first variant.
        return new org.obvaren.zgzye.databinding.ActivityMyCollectBinding(bindingComponent, view);
    }
}
