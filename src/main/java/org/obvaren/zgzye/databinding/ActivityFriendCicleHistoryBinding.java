/*
 * Stores the views of the activity_friend_cicle_history layout in fields for direct access. Three
 * view ids get the slots 1 to 3. The constructor asks mapBindings to fill a four-slot array, with
 * the root in slot 0, and casts each slot. No variables or observed fields are declared, so a
 * single dirty-flag word shared under the instance lock drives invalidateAll, hasPendingBindings
 * and executeBindings. The static inflate and bind overloads lead either to DataBindingUtil or to
 * the tag check in bind, which then calls the constructor.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_friend_cicle_history.
 */
public class ActivityFriendCicleHistoryBinding extends ViewDataBinding {

    /**
     * Null: the layout binds no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to the array slot that mapBindings fills; the root goes to slot 0 and is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Must match the constructor's indexes: toolbar at 1 is read as bindings[1], refresh at 2
        // as bindings[2], listview at 3 as bindings[3].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.listview, 3);
    }
    /**
     * Every bit set at the start, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ListView listview;
    /**
     * Private root container; only its tag is cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Takes the tagged root of activity_friend_cicle_history; the two-argument bind verifies this
     * before calling.
     */
    public ActivityFriendCicleHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable local fields, hence the onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // 4 slots, not 5: the root plus three id slots, the highest being 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listview = (android.widget.ListView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag, so bind on this view would now throw.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Ties the binding to the root view so the library can find it later.
        setRootTag(root);
        // Sets the dirty bit and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; one bit suffices since nothing is bound.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock; the base class decides when the pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the field under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, nothing to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so a concurrent invalidateAll
            // is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false the view is not added to root; root only gives layout
        // parameters.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_friend_cicle_history, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflate, then the tag check in bind.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_friend_cicle_history, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only layout/activity_friend_cicle_history_0 passes; a null tag fails too because equals
        // is called on the literal.
        if (!"layout/activity_friend_cicle_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding(bindingComponent, view);
    }
}
