/*
 * Exposes the twenty-five id-bearing views of the fragment3 layout as typed fields: a Toolbar with
 * a custom EditText and two Buttons, a MaterialRefreshLayout, a custom scroll view, a carousel
 * view, a RecyclerView and a set of LinearLayout, TextView and ImageView children. Construction
 * fills a 26-slot array from the static id-to-slot table and casts each slot to its field's type;
 * the fields then stay fixed. No variables are bound, so the remaining methods only maintain a
 * pending-rebind flag that executeBindings clears.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment3.
 */
public class Fragment3Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built in the static initializer and shared by every instance; the values 1 to 25 are array
     * slots, not ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_fenlei, 2);
        sViewsWithIds.put(R.id.edittext, 3);
        sViewsWithIds.put(R.id.btnsearch, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.limg, 7);
        sViewsWithIds.put(R.id.ivCarousel, 8);
        sViewsWithIds.put(R.id.line_top2, 9);
        sViewsWithIds.put(R.id.lliner, 10);
        sViewsWithIds.put(R.id.tvcommon, 11);
        sViewsWithIds.put(R.id.ll_click, 12);
        sViewsWithIds.put(R.id.tvclick, 13);
        sViewsWithIds.put(R.id.ivclick, 14);
        sViewsWithIds.put(R.id.ll_news, 15);
        sViewsWithIds.put(R.id.tvnews, 16);
        sViewsWithIds.put(R.id.ivnews, 17);
        sViewsWithIds.put(R.id.llPrice, 18);
        sViewsWithIds.put(R.id.tvprice, 19);
        sViewsWithIds.put(R.id.ivprice, 20);
        sViewsWithIds.put(R.id.llgrid, 21);
        sViewsWithIds.put(R.id.ivgrid, 22);
        sViewsWithIds.put(R.id.rv_product, 23);
        sViewsWithIds.put(R.id.loadend, 24);
        // R.id.line_top1 is put last, so it gets slot 25 even though line_top2 has slot 9; the
        // constructor reads slots by value, not by put order.
        sViewsWithIds.put(R.id.line_top1, 25);
    }
    /**
     * -1L sets all 64 bits, so hasPendingBindings is true from the moment the field is
     * initialised.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnFenlei;
    public final android.widget.Button btnsearch;
    public final com.custom.DrawableCenterEditText edittext;
    public final com.custom.ImageCycleViewHome1 ivCarousel;
    public final android.widget.ImageView ivclick;
    public final android.widget.ImageView ivgrid;
    public final android.widget.ImageView ivnews;
    public final android.widget.ImageView ivprice;
    public final android.widget.LinearLayout limg;
    public final android.widget.LinearLayout lineTop1;
    public final android.widget.LinearLayout lineTop2;
    public final android.widget.LinearLayout llClick;
    public final android.widget.LinearLayout llgrid;
    public final android.widget.LinearLayout lliner;
    public final android.widget.LinearLayout llNews;
    public final android.widget.LinearLayout llPrice;
    public final android.widget.TextView loadend;
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvProduct;
    public final com.custom.RecycerScrollView scrollView;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvclick;
    public final android.widget.TextView tvcommon;
    public final android.widget.TextView tvnews;
    public final android.widget.TextView tvprice;

    public Fragment3Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 26 slots: the twenty-five ids plus slot 0 for the root; a view absent from the inflated
        // layout leaves its slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btnFenlei = (android.widget.Button) bindings[2];
        this.btnsearch = (android.widget.Button) bindings[4];
        this.edittext = (com.custom.DrawableCenterEditText) bindings[3];
        // A view of another type at R.id.ivCarousel in the layout would make this cast throw
        // ClassCastException during construction.
        this.ivCarousel = (com.custom.ImageCycleViewHome1) bindings[8];
        this.ivclick = (android.widget.ImageView) bindings[14];
        this.ivgrid = (android.widget.ImageView) bindings[22];
        this.ivnews = (android.widget.ImageView) bindings[17];
        this.ivprice = (android.widget.ImageView) bindings[20];
        this.limg = (android.widget.LinearLayout) bindings[7];
        this.lineTop1 = (android.widget.LinearLayout) bindings[25];
        this.lineTop2 = (android.widget.LinearLayout) bindings[9];
        this.llClick = (android.widget.LinearLayout) bindings[12];
        this.llgrid = (android.widget.LinearLayout) bindings[21];
        this.lliner = (android.widget.LinearLayout) bindings[10];
        this.llNews = (android.widget.LinearLayout) bindings[15];
        this.llPrice = (android.widget.LinearLayout) bindings[18];
        this.loadend = (android.widget.TextView) bindings[24];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the static bind compared, so this root can't pass bind a second
        // time.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[5];
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[23];
        this.scrollView = (com.custom.RecycerScrollView) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvclick = (android.widget.TextView) bindings[13];
        this.tvcommon = (android.widget.TextView) bindings[11];
        this.tvnews = (android.widget.TextView) bindings[16];
        this.tvprice = (android.widget.TextView) bindings[19];
        // Records this binding on the root view through the library so it can be found from the
        // view later.
        setRootTag(root);
        // Runs last, after all fields are assigned, and leaves one dirty bit set with a rebind
        // requested.
        invalidateAll();
    }

    /**
     * Locked so the write of 0x1L cannot interleave with executeBindings' read-and-clear.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable is registered, since the super call passes a count of 0, so this reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each pass resets the flags to 0; a later invalidateAll sets them again and the cycle
     * repeats.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.Fragment3Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * For R.layout.fragment3, DataBindingUtil returns an instance of this class; the explicit type
     * argument fixes the return type.
     */
    public static org.obvaren.zgzye.databinding.Fragment3Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.Fragment3Binding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment3, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.Fragment3Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root stays detached, and validates the result through
     * bind.
     */
    public static org.obvaren.zgzye.databinding.Fragment3Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment3, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.Fragment3Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException for any view whose tag isn't "layout/fragment3_0", for instance a
     * fragment2 root or a view already wrapped by this class.
     */
    public static org.obvaren.zgzye.databinding.Fragment3Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.Fragment3Binding(bindingComponent, view);
    }
}
