/*
 * Binds the activity_overlay_map_background layout, whose only bound view is its root
 * LinearLayout. inflate and bind both reach the constructor, which maps that single view and
 * schedules one rebind that has nothing to set.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.obvaren.zgzye.R;

public class ActivityOverlayMapBackgroundBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view has an id to map; only the root is collected.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds 0 from construction until the constructor sets -1, then 1 after invalidateAll and 0
     * after executeBindings.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityOverlayMapBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // A count of 1 covers just the root in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Under the lock, so hasPendingBindings sees either the old or new value.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while the flag is nonzero; -1 and 1 both count.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Every variable id is rejected because none exist.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass, since nothing is bound to the root.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityOverlayMapBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOverlayMapBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOverlayMapBackgroundBinding) DataBindingUtil.inflate(inflater, R.layout.activity_overlay_map_background, root, attachToRoot, bindingComponent);
    }

    public static ActivityOverlayMapBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOverlayMapBackgroundBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_overlay_map_background, null, false), bindingComponent);
    }

    public static ActivityOverlayMapBackgroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view from any other layout, or with a null tag, throws with its tag in the message.
     */
    public static ActivityOverlayMapBackgroundBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_overlay_map_background_0".equals(view.getTag())) {
            return new ActivityOverlayMapBackgroundBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
