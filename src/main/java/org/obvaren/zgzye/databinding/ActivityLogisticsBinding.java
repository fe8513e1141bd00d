/*
 * Holds the views of the logistics layout, activity_logistics: a toolbar, an ImageView, a
 * ScrollView, three TextViews and a RecyclerView, each fetched once. The inflate overloads either
 * hand the layout id to DataBindingUtil.inflate or inflate the layout detached and pass it to
 * bind; both routes reach the constructor, which fills an 8-slot array with mapBindings and casts
 * the slots into the fields. No variables or observed fields exist, so a rebind only clears the
 * dirty flag.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_logistics.
 */
public class ActivityLogisticsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Seven ids take slots 1 to 7 after the root's slot 0, matching the array length of 8
        // given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.number, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
    }
    /**
     * Any nonzero value means a rebind is pending; -1 covers the time before the constructor
     * resets it.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView img;
    /**
     * Slot 0, the root LinearLayout, kept private behind getRoot.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView name;
    public final android.widget.TextView number;
    public final android.support.v7.widget.RecyclerView recyclerview;
    public final android.widget.ScrollView scroll;
    public final android.widget.TextView status;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityLogisticsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout; a different class throws
        // ClassCastException while the binding is built.
        this.img = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[4];
        this.number = (android.widget.TextView) bindings[5];
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[7];
        this.scroll = (android.widget.ScrollView) bindings[3];
        this.status = (android.widget.TextView) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass that runs executeBindings instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under, so a value set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityLogisticsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the shared default component when the caller passes none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityLogisticsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityLogisticsBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_logistics, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityLogisticsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityLogisticsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_logistics, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityLogisticsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityLogisticsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a view from another layout
        // cannot be wrapped.
        if (!"layout/activity_logistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityLogisticsBinding(bindingComponent, view);
    }
}
