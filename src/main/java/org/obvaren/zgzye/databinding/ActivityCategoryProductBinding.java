/*
 * Binds the activity_category_product layout and exposes 25 of its views as typed fields, plus the
 * root LinearLayout as a private field. The views include the toolbar row, a refresh layout
 * wrapping a scroll view, an image carousel, rows of sort labels and icons, a product RecyclerView
 * and a trailing text. The static table gives each view id a slot from 1 to 25. mapBindings fills
 * a 26-entry array, and the constructor casts each entry, several of them to custom view classes.
 * As in the other bindings, there are no variables: invalidateAll sets one dirty bit, and
 * executeBindings only clears it.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_category_product.
 */
public class ActivityCategoryProductBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each of the 25 view ids to its array slot. The root takes slot 0 and has no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.btnsearch, 4);
        sViewsWithIds.put(R.id.line_top1, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.limg, 8);
        sViewsWithIds.put(R.id.iv_carousel, 9);
        sViewsWithIds.put(R.id.line_top2, 10);
        sViewsWithIds.put(R.id.lliner, 11);
        // Slots follow the order in which the ids are listed here, not the order of the fields
        // below. For example, R.id.tvcommon is slot 12.
        sViewsWithIds.put(R.id.tvcommon, 12);
        sViewsWithIds.put(R.id.ll_price, 13);
        sViewsWithIds.put(R.id.tvprice, 14);
        sViewsWithIds.put(R.id.ivprice, 15);
        sViewsWithIds.put(R.id.ll_click, 16);
        sViewsWithIds.put(R.id.tvclick, 17);
        sViewsWithIds.put(R.id.ivclick, 18);
        sViewsWithIds.put(R.id.ll_news, 19);
        sViewsWithIds.put(R.id.tvnews, 20);
        sViewsWithIds.put(R.id.ivnews, 21);
        sViewsWithIds.put(R.id.llgrid, 22);
        sViewsWithIds.put(R.id.ivgrid, 23);
        // Worked example: R.id.rv_product maps to 24, and the constructor casts bindings[24] to
        // RecyclerView as rvProduct.
        sViewsWithIds.put(R.id.rv_product, 24);
        sViewsWithIds.put(R.id.loadend, 25);
    }
    /**
     * Every bit starts set, so the new binding reports pending work before invalidateAll narrows
     * the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView back;
    /**
     * Although the name begins with btn, the view is cast to TextView, so the layout must hold a
     * TextView or a subclass for this id.
     */
    public final android.widget.TextView btnsearch;
    /**
     * The type comes from a custom package. If the view at this id in the layout is a different
     * class, the cast in the constructor throws ClassCastException.
     */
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
    /**
     * This field and scrollView are typed with custom classes, so the same cast rule applies: the
     * layout must use these classes or their subclasses.
     */
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvProduct;
    public final com.custom.RecycerScrollView scrollView;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvclick;
    public final android.widget.TextView tvcommon;
    public final android.widget.TextView tvnews;
    public final android.widget.TextView tvprice;

    public ActivityCategoryProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 26 slots are needed: the root at index 0 plus the highest mapped slot, 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.btnsearch = (android.widget.TextView) bindings[4];
        // The carousel sits at slot 9, between limg at 8 and lineTop2 at 10, following the id
        // table.
        this.ivCarousel = (com.custom.ImageCycleViewHome1) bindings[9];
        this.ivclick = (android.widget.ImageView) bindings[18];
        this.ivgrid = (android.widget.ImageView) bindings[23];
        this.ivnews = (android.widget.ImageView) bindings[21];
        this.ivprice = (android.widget.ImageView) bindings[15];
        this.limg = (android.widget.LinearLayout) bindings[8];
        this.lineTop1 = (android.widget.LinearLayout) bindings[5];
        this.lineTop2 = (android.widget.LinearLayout) bindings[10];
        this.llClick = (android.widget.LinearLayout) bindings[16];
        this.llgrid = (android.widget.LinearLayout) bindings[22];
        this.lliner = (android.widget.LinearLayout) bindings[11];
        this.llNews = (android.widget.LinearLayout) bindings[19];
        this.llPrice = (android.widget.LinearLayout) bindings[13];
        // The last slot, 25, fills the top of the 26-entry array.
        this.loadend = (android.widget.TextView) bindings[25];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that bind checked, so that only the binding attached by setRootTag
        // remains tied to the root.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[6];
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[24];
        this.scrollView = (com.custom.RecycerScrollView) bindings[7];
        this.title = (android.widget.TextView) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvclick = (android.widget.TextView) bindings[17];
        this.tvcommon = (android.widget.TextView) bindings[12];
        this.tvnews = (android.widget.TextView) bindings[20];
        this.tvprice = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and requests a rebind, so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock makes the flag write visible to executeBindings and hasPendingBindings
                // on other threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, whether it is the initial -1 or the single bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are known to this layout, so all of them are refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor registered zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting happen as one step under the lock, so a concurrent
            // invalidateAll is either cleared here or leaves a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityCategoryProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCategoryProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns this binding type for the
        // layout.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityCategoryProductBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_category_product, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCategoryProductBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCategoryProductBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The tree is inflated without a parent and passes through bind, so its tag is still
        // checked.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_category_product, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCategoryProductBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCategoryProductBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag ends in _0, and any other value makes bind throw with the tag it found.
        if (!"layout/activity_category_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityCategoryProductBinding(bindingComponent, view);
    }
}
