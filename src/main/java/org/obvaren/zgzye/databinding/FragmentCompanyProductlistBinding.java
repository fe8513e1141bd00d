/*
 * Exposes the sixteen identified views of fragment_company_productlist as typed fields: a refresh
 * layout and scroll view around a carousel, a row of click, news, price and grid toggles, each
 * with text and icon, and a product RecyclerView. The static table assigns each id a slot in the
 * array mapBindings builds, and the constructor casts every slot to its widget type. No variables
 * or observed fields exist, so the dirty flag only records whether a rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment_company_productlist.
 */
public class FragmentCompanyProductlistBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings is given null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 16 in table order; slot 0 is the root found by its layout tag.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.ivCarousel, 3);
        sViewsWithIds.put(R.id.tvcommon, 4);
        sViewsWithIds.put(R.id.ll_click, 5);
        sViewsWithIds.put(R.id.tvclick, 6);
        sViewsWithIds.put(R.id.ivclick, 7);
        sViewsWithIds.put(R.id.ll_news, 8);
        sViewsWithIds.put(R.id.tvnews, 9);
        sViewsWithIds.put(R.id.ivnews, 10);
        sViewsWithIds.put(R.id.llPrice, 11);
        sViewsWithIds.put(R.id.tvprice, 12);
        sViewsWithIds.put(R.id.ivprice, 13);
        sViewsWithIds.put(R.id.llgrid, 14);
        sViewsWithIds.put(R.id.ivgrid, 15);
        sViewsWithIds.put(R.id.rv_product, 16);
    }
    /**
     * All bits set at start, so the binding reports pending work before its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.custom.ImageCycleViewHome1 ivCarousel;
    public final android.widget.ImageView ivclick;
    public final android.widget.ImageView ivgrid;
    public final android.widget.ImageView ivnews;
    public final android.widget.ImageView ivprice;
    public final android.widget.LinearLayout llClick;
    public final android.widget.LinearLayout llgrid;
    public final android.widget.LinearLayout llNews;
    public final android.widget.LinearLayout llPrice;
    /**
     * Private root LinearLayout; it has no entry in the id table.
     */
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvProduct;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView tvclick;
    public final android.widget.TextView tvcommon;
    public final android.widget.TextView tvnews;
    public final android.widget.TextView tvprice;

    public FragmentCompanyProductlistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 17 slots: the root plus sixteen ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // The casts must match the widget types declared in the layout; for example, R.id.ivgrid
        // maps to 15, so bindings[15] becomes ivgrid and must be an ImageView.
        this.ivCarousel = (com.custom.ImageCycleViewHome1) bindings[3];
        this.ivclick = (android.widget.ImageView) bindings[7];
        this.ivgrid = (android.widget.ImageView) bindings[15];
        this.ivnews = (android.widget.ImageView) bindings[10];
        this.ivprice = (android.widget.ImageView) bindings[13];
        this.llClick = (android.widget.LinearLayout) bindings[5];
        this.llgrid = (android.widget.LinearLayout) bindings[14];
        this.llNews = (android.widget.LinearLayout) bindings[8];
        this.llPrice = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag once it has been used for lookup, so a second bind on this root
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[1];
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[16];
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.tvclick = (android.widget.TextView) bindings[6];
        this.tvcommon = (android.widget.TextView) bindings[4];
        this.tvnews = (android.widget.TextView) bindings[9];
        this.tvprice = (android.widget.TextView) bindings[12];
        // Stores this binding on the root view so it can be found from the view.
        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings.
        invalidateAll();
    }

    /**
     * Takes the instance lock so the write is seen consistently by hasPendingBindings and
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings runs.
     */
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
     * No variables in this layout, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Never reports a change, as no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock; nothing is bound to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflating and binding; attachToRoot decides whether the result
        // is added to root.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment_company_productlist, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout params are not applied before bind checks
        // the tag.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment_company_productlist, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws on any root without this layout's tag, including one whose tag the constructor
        // has already cleared.
        if (!"layout/fragment_company_productlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.FragmentCompanyProductlistBinding(bindingComponent, view);
    }
}
