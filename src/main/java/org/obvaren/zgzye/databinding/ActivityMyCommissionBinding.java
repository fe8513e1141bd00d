/*
 * Gives typed access to the views of the activity_my_commission layout, so code can use them
 * without findViewById. Callers go through inflate or bind. Both check the root view's layout tag
 * and then run the constructor, which fills a twelve-slot array through mapBindings and the
 * id-to-slot table and assigns each slot to a typed field. With no layout variables,
 * invalidateAll, hasPendingBindings and executeBindings only manage a single dirty flag and never
 * change any view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_my_commission.
 */
public class ActivityMyCommissionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts to map, so null is passed on to mapBindings.
        sIncludes = null;
        // Maps each view id to an index in the bindings array. Index 0 belongs to the root view
        // and is not listed here, so the eleven ids use indexes 1 to 11 and the array is sized 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.tv_rest, 3);
        sViewsWithIds.put(R.id.btn_ti, 4);
        sViewsWithIds.put(R.id.tv_unconfirm, 5);
        sViewsWithIds.put(R.id.tv_withdraw, 6);
        sViewsWithIds.put(R.id.tv_transfer, 7);
        sViewsWithIds.put(R.id.tv_loss, 8);
        sViewsWithIds.put(R.id.tv_ti, 9);
        sViewsWithIds.put(R.id.tv_detail, 10);
        sViewsWithIds.put(R.id.tv_details, 11);
    }
    /**
     * All bits set at start, so a pending rebind is reported from construction onward. It is
     * guarded by the instance lock.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnTi;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v4.widget.SwipeRefreshLayout swipe;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvDetail;
    public final android.widget.TextView tvDetails;
    public final android.widget.TextView tvLoss;
    public final android.widget.TextView tvRest;
    public final android.widget.TextView tvTi;
    public final android.widget.TextView tvTransfer;
    public final android.widget.TextView tvUnconfirm;
    public final android.widget.TextView tvWithdraw;

    public ActivityMyCommissionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields, hence the 0 and the constant false from onFieldChange.
        super(bindingComponent, root, 0);
        // For example, R.id.tv_rest sits at index 3, so bindings[3] becomes tvRest, and
        // R.id.btn_ti at index 4 is cast to Button. Each cast must match the view type at its
        // index, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnTi = (android.widget.Button) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root, so a second bind on the same view throws.
        this.mboundView0.setTag(null);
        this.swipe = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvDetail = (android.widget.TextView) bindings[10];
        this.tvDetails = (android.widget.TextView) bindings[11];
        this.tvLoss = (android.widget.TextView) bindings[8];
        this.tvRest = (android.widget.TextView) bindings[3];
        this.tvTi = (android.widget.TextView) bindings[9];
        this.tvTransfer = (android.widget.TextView) bindings[7];
        this.tvUnconfirm = (android.widget.TextView) bindings[5];
        this.tvWithdraw = (android.widget.TextView) bindings[6];
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Placed last so the rebind it schedules sees every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronised so this write cannot interleave with executeBindings taking and clearing
        // the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. It schedules executeBindings and does not call it
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flags, covering both the starting -1 and the 0x1 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags atomically. Nothing is bound, so the visible result is
            // only that hasPendingBindings becomes false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityMyCommissionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCommissionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which adds the layout to root only if
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityMyCommissionBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_my_commission, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCommissionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCommissionBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then routes through bind so the layout tag is
        // still verified.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_my_commission, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCommissionBinding bind(android.view.View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyCommissionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than the expected string throws, a null tag included, and the message
        // names the tag it found.
        if (!"layout/activity_my_commission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only reached once the tag check has passed.
        return new org.obvaren.zgzye.databinding.ActivityMyCommissionBinding(bindingComponent, view);
    }
}
