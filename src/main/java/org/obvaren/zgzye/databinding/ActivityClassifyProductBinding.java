/*
 * Gives typed access to the views of the activity_classify_product layout. Ten ids map to slots 1
 * to 10 of an 11-slot array, which the library fills while walking the tree under the root. The
 * constructor casts each slot to its field, including the DrawableCenterEditText and
 * MaterialRefreshLayout types, and a cast throws ClassCastException if the layout puts a different
 * view type under that id. No variables or observable fields are declared, so binding work reduces
 * to setting and clearing one dirty bit. The inflate and bind factories all end in the
 * constructor.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

public class ActivityClassifyProductBinding extends ViewDataBinding {

    /**
     * No included layouts are tracked, so mapBindings resolves only the plain views listed in
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.line_top, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.edittext, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
        sViewsWithIds.put(R.id.listviews, 6);
        sViewsWithIds.put(R.id.loadend, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.rvProduct, 9);
        sViewsWithIds.put(R.id.goclassify, 10);
    }
    /**
     * -1L sets all 64 bits, so a fresh instance already reports pending bindings before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView back;
    public final android.widget.TextView btnSearch;
    public final com.custom.DrawableCenterEditText edittext;
    public final android.widget.TextView goclassify;
    public final android.widget.LinearLayout lineTop;
    public final android.widget.ListView listviews;
    public final android.widget.TextView loadend;
    /**
     * Slot 0, the root LinearLayout. It stays private, and callers can still reach it through
     * getRoot().
     */
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvProduct;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityClassifyProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the highest slot, 10 for goclassify, plus one because slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[3];
        this.btnSearch = (android.widget.TextView) bindings[5];
        this.edittext = (com.custom.DrawableCenterEditText) bindings[4];
        this.goclassify = (android.widget.TextView) bindings[10];
        this.lineTop = (android.widget.LinearLayout) bindings[2];
        this.listviews = (android.widget.ListView) bindings[6];
        this.loadend = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the "layout/activity_classify_product_0" marker after mapping, so bind rejects
        // this view if it is passed in again.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[8];
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[9];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Attaches this binding to the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this class uses, so repeated calls leave the same
                // value.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    public static org.obvaren.zgzye.databinding.ActivityClassifyProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets the library inflate the layout and create the binding, attaching the view to root when
     * attachToRoot is true.
     */
    public static org.obvaren.zgzye.databinding.ActivityClassifyProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityClassifyProductBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_classify_product, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityClassifyProductBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityClassifyProductBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attach set to false, the view stays detached and its root layout_
        // params are not applied.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_classify_product, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityClassifyProductBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException when the tag differs, for example on a view from another layout or
     * one already bound whose tag is now null.
     */
    public static org.obvaren.zgzye.databinding.ActivityClassifyProductBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_classify_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityClassifyProductBinding(bindingComponent, view);
    }
}
