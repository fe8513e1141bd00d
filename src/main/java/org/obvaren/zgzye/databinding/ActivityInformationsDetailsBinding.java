/*
 * Holds typed references to the views of the activity_informations_details layout, the largest
 * table here with ten view ids. The static table gives those ids the slots 1 to 10. The
 * constructor has mapBindings fill an eleven-slot array, with the root at 0, then casts each slot
 * into its field. No variables or observed fields are declared, so the dirty-flag word, set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings under the instance
 * lock, is the binding's only state. The static inflate and bind overloads end either in
 * DataBindingUtil or in the tag check in bind, which then calls the constructor.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_informations_details.
 */
public class ActivityInformationsDetailsBinding extends ViewDataBinding {

    /**
     * Null because no included layouts are bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id's value is the slot mapBindings fills with that view; slot 0 is the root's and is
     * not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must match the constructor's indexes: title at 2 becomes bindings[2], et_comment
        // at 7 becomes bindings[7], iv_collec at 10 becomes bindings[10]; with ten entries a
        // single mismatch pairs a view with the wrong cast and throws ClassCastException.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.swipe, 4);
        sViewsWithIds.put(R.id.rv_view, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.et_comment, 7);
        sViewsWithIds.put(R.id.tv_comment, 8);
        sViewsWithIds.put(R.id.btn, 9);
        sViewsWithIds.put(R.id.iv_collec, 10);
    }
    /**
     * All bits set at first, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btn;
    public final android.widget.EditText etComment;
    public final android.widget.ImageView ivCollec;
    public final android.widget.ImageView ivShare;
    public final android.widget.LinearLayout llBottom;
    /**
     * Root container at slot 0; the constructor only clears its tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvView;
    public final android.support.v4.widget.SwipeRefreshLayout swipe;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvComment;

    /**
     * Takes the tagged root of activity_informations_details; the two-argument bind verifies this
     * first.
     */
    public ActivityInformationsDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 11 slots: the root at 0 plus ten id slots, the highest being 10, so index 10 is the last
        // valid one.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btn = (android.widget.Button) bindings[9];
        this.etComment = (android.widget.EditText) bindings[7];
        this.ivCollec = (android.widget.ImageView) bindings[10];
        this.ivShare = (android.widget.ImageView) bindings[3];
        this.llBottom = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout marker tag; binding the same view again through bind then
        // throws.
        this.mboundView0.setTag(null);
        this.rvView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.swipe = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.title = (android.widget.TextView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvComment = (android.widget.TextView) bindings[8];
        // Ties this binding to the root view so the library can find it from that view.
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound; any non-zero value means pending.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock; the base class schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset happen together under the lock, so an invalidateAll arriving after
            // the reset stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_informations_details, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through the tag check in bind.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_informations_details, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_informations_details_0 passes; a null tag also fails,
        // because equals is called on the literal, and the exception message shows the tag found.
        if (!"layout/activity_informations_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityInformationsDetailsBinding(bindingComponent, view);
    }
}
