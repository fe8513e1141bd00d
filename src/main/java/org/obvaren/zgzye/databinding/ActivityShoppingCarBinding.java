/*
 * Holds typed references to fourteen views of the activity_shopping_car layout under a
 * LinearLayout root, including a Toolbar, an ExpandableListView inside a MaterialRefreshLayout, a
 * select-all CheckBox, several Buttons and the RelativeLayouts relNomal, relEdit and relCenter.
 * Callers get an instance from inflate or bind, and bind insists the root's tag names this layout.
 * The constructor asks mapBindings for a fifteen-slot array keyed by sViewsWithIds and casts each
 * slot to its field's type. With no variables or observed fields, the binding cycle only sets and
 * clears one dirty bit.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_shopping_car.
 */
public class ActivityShoppingCarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 14 are given out here in tree order, and the constructor reads the same numbers
     * back. Adding a view to the layout needs both a new entry and a larger array size.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has nothing nested to bind.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.ic_back, 2);
        sViewsWithIds.put(R.id.edit_all, 3);
        sViewsWithIds.put(R.id.lin, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.expandlist, 6);
        sViewsWithIds.put(R.id.checkbox_all, 7);
        sViewsWithIds.put(R.id.rel_nomal, 8);
        sViewsWithIds.put(R.id.tv_total_price, 9);
        sViewsWithIds.put(R.id.btn_total_number, 10);
        sViewsWithIds.put(R.id.rel_edit, 11);
        sViewsWithIds.put(R.id.btn_delete, 12);
        sViewsWithIds.put(R.id.rel_center, 13);
        sViewsWithIds.put(R.id.btn_empty, 14);
    }
    /**
     * All bits set at start, so the binding reports pending work before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.support.v7.widget.Toolbar bar;
    public final android.widget.Button btnDelete;
    public final android.widget.Button btnEmpty;
    public final android.widget.Button btnTotalNumber;
    public final android.widget.CheckBox checkboxAll;
    public final android.widget.TextView editAll;
    public final android.widget.ExpandableListView expandlist;
    public final android.widget.ImageView icBack;
    public final android.widget.LinearLayout lin;
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.widget.RelativeLayout relCenter;
    public final android.widget.RelativeLayout relEdit;
    public final android.widget.RelativeLayout relNomal;
    public final android.widget.TextView tvTotalPrice;

    public ActivityShoppingCarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 = root slot 0 plus the fourteen ids. Slot 8 (rel_nomal), 11 (rel_edit) and 13
        // (rel_center) become the three RelativeLayout fields below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bar = (android.support.v7.widget.Toolbar) bindings[1];
        this.btnDelete = (android.widget.Button) bindings[12];
        this.btnEmpty = (android.widget.Button) bindings[14];
        this.btnTotalNumber = (android.widget.Button) bindings[10];
        this.checkboxAll = (android.widget.CheckBox) bindings[7];
        this.editAll = (android.widget.TextView) bindings[3];
        this.expandlist = (android.widget.ExpandableListView) bindings[6];
        this.icBack = (android.widget.ImageView) bindings[2];
        this.lin = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker from the root once the array has been filled.
        this.mboundView0.setTag(null);
        // A MaterialRefreshLayout type is required at slot 5. A layout edit that changed that
        // view's class would make this cast throw.
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[5];
        this.relCenter = (android.widget.RelativeLayout) bindings[13];
        this.relEdit = (android.widget.RelativeLayout) bindings[11];
        this.relNomal = (android.widget.RelativeLayout) bindings[8];
        this.tvTotalPrice = (android.widget.TextView) bindings[9];
        // Attaches the binding to its root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just bit 0x1 under the lock, then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, which covers both the initial -1 and the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is declared to bind, so false comes back for every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing whose change could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen as one locked step. A concurrent invalidateAll either
            // lands before it and is consumed, or lands after it and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityShoppingCarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShoppingCarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityShoppingCarBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_shopping_car, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityShoppingCarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShoppingCarBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated detached from any parent, and bind validates it before
        // construction.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_shopping_car, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityShoppingCarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShoppingCarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Compares against the tag activity_shopping_car is inflated with. A null or foreign tag
        // throws RuntimeException, and the message includes the tag found.
        if (!"layout/activity_shopping_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityShoppingCarBinding(bindingComponent, view);
    }
}
