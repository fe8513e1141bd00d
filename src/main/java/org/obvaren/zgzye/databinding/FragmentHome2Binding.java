/*
 * Collects the home2 layout's toolbar, location row, carousel, marquee, scroll view, five
 * RecyclerViews and their section LinearLayouts into typed public fields. A static table assigns
 * nineteen view ids to slots 1 to 19. The constructor has the superclass fill a twenty-slot array
 * and casts each slot into its field. The inflate overloads reach the constructor through
 * DataBindingUtil or through bind's tag check. No variable is accepted, so each pass only clears
 * the dirty flags.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment_home2.
 */
public class FragmentHome2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id to its slot. For example, ivCarousel is assigned 8, so the constructor casts
     * bindings[8] to ImageCycleViewHome2. Slot 0 is reserved for the root, which is found by its
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_loc, 2);
        sViewsWithIds.put(R.id.tv_loc, 3);
        sViewsWithIds.put(R.id.tv_tool_bar, 4);
        // The id IvSeeks keeps its capital letter, and so does the field it fills.
        sViewsWithIds.put(R.id.IvSeeks, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.ivCarousel, 8);
        sViewsWithIds.put(R.id.rv_category, 9);
        sViewsWithIds.put(R.id.llTop, 10);
        sViewsWithIds.put(R.id.viewfli, 11);
        // Each section pairs a LinearLayout with the RecyclerView in the next slot: 12/13, 16/17
        // and 18/19. The llnews slot 14 is followed by rv_information at 15.
        sViewsWithIds.put(R.id.ll_nedd, 12);
        sViewsWithIds.put(R.id.rv_nedd, 13);
        sViewsWithIds.put(R.id.llnews, 14);
        sViewsWithIds.put(R.id.rv_information, 15);
        sViewsWithIds.put(R.id.ll_company, 16);
        sViewsWithIds.put(R.id.rv_brand, 17);
        sViewsWithIds.put(R.id.ll_product, 18);
        sViewsWithIds.put(R.id.rv_product, 19);
    }
    /**
     * All ones at creation, 0x1 after invalidateAll and 0 after a pass. Read and written only
     * under the binding's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.custom.ImageCycleViewHome2 ivCarousel;
    public final android.widget.ImageView IvSeeks;
    public final android.widget.LinearLayout llCompany;
    public final android.widget.LinearLayout llLoc;
    public final android.widget.LinearLayout llNedd;
    public final android.widget.LinearLayout llnews;
    public final android.widget.LinearLayout llProduct;
    public final android.widget.LinearLayout llTop;
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.support.v7.widget.RecyclerView rvBrand;
    public final android.support.v7.widget.RecyclerView rvCategory;
    public final android.support.v7.widget.RecyclerView rvInformation;
    public final android.support.v7.widget.RecyclerView rvNedd;
    public final android.support.v7.widget.RecyclerView rvProduct;
    public final android.widget.ScrollView scrollView;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvLoc;
    public final android.widget.TextView tvToolBar;
    public final com.custom.MarqueeView2 viewfli;

    public FragmentHome2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 20 is nineteen id entries plus the root. A view of another type under any
        // mapped id makes its cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivCarousel = (com.custom.ImageCycleViewHome2) bindings[8];
        this.IvSeeks = (android.widget.ImageView) bindings[5];
        this.llCompany = (android.widget.LinearLayout) bindings[16];
        this.llLoc = (android.widget.LinearLayout) bindings[2];
        this.llNedd = (android.widget.LinearLayout) bindings[12];
        this.llnews = (android.widget.LinearLayout) bindings[14];
        this.llProduct = (android.widget.LinearLayout) bindings[18];
        this.llTop = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the marker tag from the root means bind rejects this view if it is called
        // again.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[6];
        this.rvBrand = (android.support.v7.widget.RecyclerView) bindings[17];
        this.rvCategory = (android.support.v7.widget.RecyclerView) bindings[9];
        this.rvInformation = (android.support.v7.widget.RecyclerView) bindings[15];
        this.rvNedd = (android.support.v7.widget.RecyclerView) bindings[13];
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[19];
        this.scrollView = (android.widget.ScrollView) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvLoc = (android.widget.TextView) bindings[3];
        this.tvToolBar = (android.widget.TextView) bindings[4];
        this.viewfli = (com.custom.MarqueeView2) bindings[11];
        // Stores this binding on the root view, then marks it dirty so the first pass is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the lock, then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has reset the flags to zero.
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
     * Accepts no variable, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false because there are no observed fields that could trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags together so an invalidateAll arriving at the same time is not
     * lost. None of the twenty views is written.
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
     * Falls back to the default binding component.
     */
    public static org.obvaren.zgzye.databinding.FragmentHome2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_home2 under the parent and attaches it only when
     * attachToRoot is true.
     */
    public static org.obvaren.zgzye.databinding.FragmentHome2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.FragmentHome2Binding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment_home2, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentHome2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, unattached, and sends the view through bind's tag check.
     */
    public static org.obvaren.zgzye.databinding.FragmentHome2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment_home2, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentHome2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Requires the root's tag to equal the fragment_home2 marker string. Any other tag, or a
     * missing one, throws a RuntimeException that shows the tag found.
     */
    public static org.obvaren.zgzye.databinding.FragmentHome2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.FragmentHome2Binding(bindingComponent, view);
    }
}
