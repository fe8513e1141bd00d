/*
 * Holds typed references to thirteen id-bearing views of the fragment1 layout, among them a
 * MaterialRefreshLayout, a SwipeRefreshLayout, a RecyclerView and several image and text views.
 * The constructor walks the view tree once with the static id-to-slot table, so later code reads
 * fields instead of looking views up by id. With no bound variables, the dirty-flag methods only
 * record whether a rebind is pending, and executeBindings touches no view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment1.
 */
public class Fragment1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once when the class loads; slots 1 to 13 leave slot 0 for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_loc, 1);
        sViewsWithIds.put(R.id.IvLoc, 2);
        sViewsWithIds.put(R.id.tv_loc, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.iv_sou, 5);
        sViewsWithIds.put(R.id.tv_sou, 6);
        sViewsWithIds.put(R.id.iv_zxing, 7);
        sViewsWithIds.put(R.id.tv_tool_bar, 8);
        sViewsWithIds.put(R.id.r_ivmessage, 9);
        sViewsWithIds.put(R.id.iv_message, 10);
        sViewsWithIds.put(R.id.swipe, 11);
        sViewsWithIds.put(R.id.refresh, 12);
        sViewsWithIds.put(R.id.rv_view, 13);
    }
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView IvLoc;
    public final android.widget.ImageView ivMessage;
    public final android.widget.ImageView ivSou;
    public final android.widget.ImageView ivZxing;
    public final android.widget.LinearLayout llLoc;
    public final android.widget.LinearLayout llSearch;
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.widget.RelativeLayout rIvmessage;
    public final android.support.v7.widget.RecyclerView rvView;
    public final android.support.v4.widget.SwipeRefreshLayout swipe;
    public final android.widget.TextView tvLoc;
    public final android.widget.TextView tvSou;
    public final android.widget.TextView tvToolBar;

    public Fragment1Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots: thirteen ids plus the root; mapBindings places each view at the slot stored in
        // sViewsWithIds, so R.id.rv_view lands in slot 13 and is cast to RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.IvLoc = (android.widget.ImageView) bindings[2];
        this.ivMessage = (android.widget.ImageView) bindings[10];
        this.ivSou = (android.widget.ImageView) bindings[5];
        this.ivZxing = (android.widget.ImageView) bindings[7];
        this.llLoc = (android.widget.LinearLayout) bindings[1];
        this.llSearch = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout marker, so passing this view to bind again throws instead of
        // building a second binding.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[12];
        this.rIvmessage = (android.widget.RelativeLayout) bindings[9];
        this.rvView = (android.support.v7.widget.RecyclerView) bindings[13];
        this.swipe = (android.support.v4.widget.SwipeRefreshLayout) bindings[11];
        this.tvLoc = (android.widget.TextView) bindings[3];
        this.tvSou = (android.widget.TextView) bindings[6];
        this.tvToolBar = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Puts the binding in the pending state so the library schedules its first executeBindings
        // pass.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1L rather than OR-ing a bit in, since one bit is all this layout
     * uses.
     */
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
     * No variable id is recognised, so setVariable always reports that it did not take the value.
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
     * Consumes the pending flags; the copied value drives nothing, since no view here depends on a
     * variable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.Fragment1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which inflates R.layout.fragment1 under root and returns the
     * binding for the inflated layout's root.
     */
    public static org.obvaren.zgzye.databinding.Fragment1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.Fragment1Binding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment1, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.Fragment1Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with a null parent means the root's layout params are not resolved against any
     * parent; the result is then checked by bind.
     */
    public static org.obvaren.zgzye.databinding.Fragment1Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment1, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.Fragment1Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged "layout/fragment1_0" and otherwise throws RuntimeException
     * quoting the tag it found.
     */
    public static org.obvaren.zgzye.databinding.Fragment1Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.Fragment1Binding(bindingComponent, view);
    }
}
