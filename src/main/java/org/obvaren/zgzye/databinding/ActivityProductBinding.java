/*
 * Binds the product list layout. The constructor looks up twenty-four id-bearing views, including
 * a toolbar, a search row, an ExpandableListView, a MaterialRefreshLayout wrapping a scroll view,
 * a carousel and a RecyclerView, and exposes them as final fields. Inflate overloads without a
 * parent, and both bind overloads, pass the view through the layout-tag check in bind before
 * construction. The overloads that take a parent hand construction to DataBindingUtil.inflate. The
 * constructor casts each slot of the mapBindings array to its field type, attaches the binding to
 * the root and marks bit 0 of mDirtyFlags dirty. No variables or observed fields exist, so
 * executeBindings only clears that bit and updates no views.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.obvaren.zgzye.R;

public class ActivityProductBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings is given nothing to turn into nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids and values are slots in the bindings array. Slot 0 is left for
     * the root, so these run 1 through 24.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.line_top, 3);
        sViewsWithIds.put(R.id.btn_fenlei, 4);
        sViewsWithIds.put(R.id.edittext, 5);
        sViewsWithIds.put(R.id.btnsearch, 6);
        sViewsWithIds.put(R.id.expandlist, 7);
        sViewsWithIds.put(R.id.liner, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.ivCarousel, 11);
        sViewsWithIds.put(R.id.tvcommon, 12);
        sViewsWithIds.put(R.id.llPrice, 13);
        sViewsWithIds.put(R.id.tvprice, 14);
        sViewsWithIds.put(R.id.ivprice, 15);
        sViewsWithIds.put(R.id.llClick, 16);
        sViewsWithIds.put(R.id.tvclick, 17);
        sViewsWithIds.put(R.id.ivclick, 18);
        sViewsWithIds.put(R.id.llNews, 19);
        sViewsWithIds.put(R.id.tvnews, 20);
        sViewsWithIds.put(R.id.ivnews, 21);
        sViewsWithIds.put(R.id.llgrid, 22);
        sViewsWithIds.put(R.id.ivgrid, 23);
        sViewsWithIds.put(R.id.rvProduct, 24);
    }
    @NonNull
    public final android.widget.ImageView btnFenlei;
    @NonNull
    public final android.widget.TextView btnsearch;
    @NonNull
    public final com.custom.DrawableCenterEditText edittext;
    @NonNull
    public final android.widget.ExpandableListView expandlist;
    @NonNull
    public final com.custom.ImageCycleViewHome1 ivCarousel;
    @NonNull
    public final android.widget.ImageView ivclick;
    @NonNull
    public final android.widget.ImageView ivgrid;
    @NonNull
    public final android.widget.ImageView ivnews;
    @NonNull
    public final android.widget.ImageView ivprice;
    @NonNull
    public final android.widget.LinearLayout lineTop;
    @NonNull
    public final android.widget.LinearLayout liner;
    @NonNull
    public final android.widget.LinearLayout llClick;
    @NonNull
    public final android.widget.LinearLayout llNews;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    @NonNull
    public final android.widget.LinearLayout llgrid;
    /**
     * The root LinearLayout at slot 0 is kept private; callers reach it through the base class
     * root accessor rather than a named field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.cjj.MaterialRefreshLayout refresh;
    @NonNull
    public final android.widget.RelativeLayout relTop;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvProduct;
    @NonNull
    public final com.custom.RecycerScrollView scrollView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvclick;
    @NonNull
    public final android.widget.TextView tvcommon;
    @NonNull
    public final android.widget.TextView tvnews;
    @NonNull
    public final android.widget.TextView tvprice;

    /**
     * Passes 0 observable fields to the base class, matching onFieldChange, which returns false
     * for every input.
     */
    public ActivityProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 25 must be larger than the highest slot in sViewsWithIds. R.id.rvProduct uses
        // 24, the last index of a 25-slot array, so a new id at 25 would need the count raised to
        // 26.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnFenlei = (android.widget.ImageView) bindings[4];
        this.btnsearch = (android.widget.TextView) bindings[6];
        this.edittext = (com.custom.DrawableCenterEditText) bindings[5];
        this.expandlist = (android.widget.ExpandableListView) bindings[7];
        this.ivCarousel = (com.custom.ImageCycleViewHome1) bindings[11];
        this.ivclick = (android.widget.ImageView) bindings[18];
        this.ivgrid = (android.widget.ImageView) bindings[23];
        this.ivnews = (android.widget.ImageView) bindings[21];
        this.ivprice = (android.widget.ImageView) bindings[15];
        // Each cast must match the actual view class in the layout; a mismatch, such as a
        // non-LinearLayout at slot 3, throws ClassCastException during construction.
        this.lineTop = (android.widget.LinearLayout) bindings[3];
        this.liner = (android.widget.LinearLayout) bindings[8];
        this.llClick = (android.widget.LinearLayout) bindings[16];
        this.llNews = (android.widget.LinearLayout) bindings[19];
        this.llPrice = (android.widget.LinearLayout) bindings[13];
        this.llgrid = (android.widget.LinearLayout) bindings[22];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the plain tag that carried the layout marker checked by bind; setRootTag below
        // then attaches this binding object to the root view.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[9];
        this.relTop = (android.widget.RelativeLayout) bindings[1];
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[24];
        this.scrollView = (com.custom.RecycerScrollView) bindings[10];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.tvclick = (android.widget.TextView) bindings[17];
        this.tvcommon = (android.widget.TextView) bindings[12];
        this.tvnews = (android.widget.TextView) bindings[20];
        this.tvprice = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // Replaces the all-bits-set initial flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so executeBindings cannot interleave its read-and-clear
                // with this store.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class decides when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a pass is still owed; for example, 0x1 after invalidateAll gives
        // true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no layout variables, every variableId is refused and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * No observable field was registered in the constructor, so this reports false and triggers no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags atomically under the lock; the captured value is not used to update any
     * view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate creates the binding object, so the cast relies on
     * R.layout.activity_product mapping to this class.
     */
    public static ActivityProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityProductBinding) DataBindingUtil.inflate(inflater, R.layout.activity_product, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The null parent means layout parameters from a container are not applied; bind then checks
     * the tag before construction.
     */
    public static ActivityProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_product, null, false), bindingComponent);
    }

    public static ActivityProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException showing the actual tag when the view's tag is not the marker for
     * this layout, including when the tag is null.
     */
    public static ActivityProductBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
