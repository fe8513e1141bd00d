/*
 * Holds typed references to the views of the activity_mywallet layout for data binding, with no
 * variables and no expressions. The layout has ten identified views in slots 1 to 10, plus the
 * root at slot 0. The constructor asks mapBindings for an eleven-entry array, assigns each field
 * from its slot, clears the root's tag, stores the binding on the root and calls invalidateAll.
 * That call schedules a pass which only resets mDirtyFlags. Instances come from inflate, or from
 * bind on a root whose tag matches the layout string. The flags are shared state guarded by the
 * instance lock.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_mywallet.
 */
public class ActivityMywalletBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // R.id.btn_top_up and R.id.btn_top_ups are separate ids with separate slots, 5 and 10,
        // read into btnTopUp and btnTopUps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_my, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.btn_top_up, 5);
        sViewsWithIds.put(R.id.btn_withdraw, 6);
        sViewsWithIds.put(R.id.btn_bill, 7);
        sViewsWithIds.put(R.id.ll_top_up, 8);
        sViewsWithIds.put(R.id.edit_money, 9);
        sViewsWithIds.put(R.id.btn_top_ups, 10);
    }
    /**
     * Starts with all bits set, so it is pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnBill;
    public final android.widget.Button btnTopUp;
    public final android.widget.Button btnTopUps;
    public final android.widget.Button btnWithdraw;
    public final android.widget.EditText editMoney;
    public final android.widget.ImageView ivImage;
    public final android.widget.LinearLayout llMy;
    public final android.widget.LinearLayout llTopUp;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvMoney;

    public ActivityMywalletBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven entries: the root plus ten ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // A view of a different type under this id makes the cast throw ClassCastException.
        this.btnBill = (android.widget.Button) bindings[7];
        this.btnTopUp = (android.widget.Button) bindings[5];
        this.btnTopUps = (android.widget.Button) bindings[10];
        this.btnWithdraw = (android.widget.Button) bindings[6];
        this.editMoney = (android.widget.EditText) bindings[9];
        this.ivImage = (android.widget.ImageView) bindings[4];
        this.llMy = (android.widget.LinearLayout) bindings[2];
        this.llTopUp = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Cleared once mapBindings has read it. A later bind on the same root throws.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvMoney = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind after the root has been tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded so that hasPendingBindings never sees a half-finished update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for -1L or 1; it returns false only after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields means no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is the full effect of a pass.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityMywalletBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMywalletBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_mywallet and returns this binding type.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityMywalletBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_mywallet, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMywalletBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMywalletBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given and the view is not attached. bind then validates the tag.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_mywallet, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMywalletBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMywalletBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this exact string throws, including null.
        if (!"layout/activity_mywallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityMywalletBinding(bindingComponent, view);
    }
}
