/*
 * Gives typed access to the views of the company home view pager layout, so callers reach each
 * LinearLayout, ImageView and TextView through a public field instead of looking views up. A
 * static table gives each view id a slot number. The constructor has the superclass walk the
 * inflated tree into a 23-slot array and casts each slot into its field. Every inflate overload
 * either goes through DataBindingUtil or inflates the layout and passes it to bind, which checks
 * the root's layout tag before constructing. No variable or observed field is accepted, so the
 * dirty-flag methods only record whether a rebind pass is still pending.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment_fragment_company_home_view_pager.
 */
public class FragmentFragmentCompanyHomeViewPagerBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout pulls in no included layouts, so no slot is filled
     * by a nested binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the array slot where mapBindings stores that view. Slot 0 is absent
     * because the root is located by its tag, not by its id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: lin1_img is given 3 here, so the constructor reads bindings[3] into lin1Img.
        // Changing a number here without changing the matching cast moves the wrong view into a
        // field.
        sViewsWithIds.put(R.id.lin, 1);
        sViewsWithIds.put(R.id.lin1, 2);
        sViewsWithIds.put(R.id.lin1_img, 3);
        sViewsWithIds.put(R.id.lin1_tv1, 4);
        sViewsWithIds.put(R.id.lin1_tv2, 5);
        sViewsWithIds.put(R.id.lin1_tv3, 6);
        sViewsWithIds.put(R.id.lin_product_two, 7);
        sViewsWithIds.put(R.id.lin_product_two_img, 8);
        sViewsWithIds.put(R.id.lin_product_two_tv1, 9);
        sViewsWithIds.put(R.id.lin_product_two_tv2, 10);
        sViewsWithIds.put(R.id.lin_product_two_tv3, 11);
        // Slot numbers do not follow field order: linProductThree takes 12, after linProductTwo's
        // four children at 8 to 11 and before lin2 at 13.
        sViewsWithIds.put(R.id.lin_product_three, 12);
        sViewsWithIds.put(R.id.lin2, 13);
        sViewsWithIds.put(R.id.lin2_img, 14);
        sViewsWithIds.put(R.id.lin2_tv1, 15);
        sViewsWithIds.put(R.id.lin2_tv2, 16);
        sViewsWithIds.put(R.id.lin2_tv3, 17);
        sViewsWithIds.put(R.id.lin3, 18);
        sViewsWithIds.put(R.id.lin3_img, 19);
        sViewsWithIds.put(R.id.lin3_tv1, 20);
        sViewsWithIds.put(R.id.lin3_tv2, 21);
        sViewsWithIds.put(R.id.lin3_tv3, 22);
    }
    /**
     * Starts with every bit set, meaning everything is dirty. The constructor's invalidateAll
     * lowers it to 0x1 and executeBindings resets it to 0. It is only read or written while
     * holding this object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout lin;
    public final android.widget.LinearLayout lin1;
    public final android.widget.ImageView lin1Img;
    public final android.widget.TextView lin1Tv1;
    public final android.widget.TextView lin1Tv2;
    public final android.widget.TextView lin1Tv3;
    public final android.widget.LinearLayout lin2;
    public final android.widget.ImageView lin2Img;
    public final android.widget.TextView lin2Tv1;
    public final android.widget.TextView lin2Tv2;
    public final android.widget.TextView lin2Tv3;
    public final android.widget.LinearLayout lin3;
    public final android.widget.ImageView lin3Img;
    public final android.widget.TextView lin3Tv1;
    public final android.widget.TextView lin3Tv2;
    public final android.widget.TextView lin3Tv3;
    public final android.widget.LinearLayout linProductThree;
    public final android.widget.LinearLayout linProductTwo;
    public final android.widget.ImageView linProductTwoImg;
    public final android.widget.TextView linProductTwoTv1;
    public final android.widget.TextView linProductTwoTv2;
    public final android.widget.TextView linProductTwoTv3;
    /**
     * Root view, taken from slot 0. It is kept private and is only used to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    /**
     * Array size 23 is the 22 id entries plus the root slot. If the layout puts a view of another
     * type under one of these ids, the matching cast throws ClassCastException here.
     */
    public FragmentFragmentCompanyHomeViewPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.lin = (android.widget.LinearLayout) bindings[1];
        this.lin1 = (android.widget.LinearLayout) bindings[2];
        this.lin1Img = (android.widget.ImageView) bindings[3];
        this.lin1Tv1 = (android.widget.TextView) bindings[4];
        this.lin1Tv2 = (android.widget.TextView) bindings[5];
        this.lin1Tv3 = (android.widget.TextView) bindings[6];
        this.lin2 = (android.widget.LinearLayout) bindings[13];
        this.lin2Img = (android.widget.ImageView) bindings[14];
        this.lin2Tv1 = (android.widget.TextView) bindings[15];
        this.lin2Tv2 = (android.widget.TextView) bindings[16];
        this.lin2Tv3 = (android.widget.TextView) bindings[17];
        this.lin3 = (android.widget.LinearLayout) bindings[18];
        this.lin3Img = (android.widget.ImageView) bindings[19];
        this.lin3Tv1 = (android.widget.TextView) bindings[20];
        this.lin3Tv2 = (android.widget.TextView) bindings[21];
        this.lin3Tv3 = (android.widget.TextView) bindings[22];
        this.linProductThree = (android.widget.LinearLayout) bindings[12];
        this.linProductTwo = (android.widget.LinearLayout) bindings[7];
        this.linProductTwoImg = (android.widget.ImageView) bindings[8];
        this.linProductTwoTv1 = (android.widget.TextView) bindings[9];
        this.linProductTwoTv2 = (android.widget.TextView) bindings[10];
        this.linProductTwoTv3 = (android.widget.TextView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag once the root is mapped. As a result, a second bind on the
        // same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then calls requestRebind outside the lock so the scheduling
     * call does not run while holding the monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has cleared the flags, and again after
     * each invalidateAll.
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
     * Rejects every variable id by returning false, so there is nothing to set on this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No field is observed, so no change reported here can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step so a concurrent invalidateAll is not lost
     * halfway. No view property is written, so the only effect is ending the pending state.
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
     * Uses the default binding component and otherwise behaves like the four-argument overload.
     */
    public static org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout under the given parent, attaching it only when
     * attachToRoot is true, and returns this binding type.
     */
    public static org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment_fragment_company_home_view_pager, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then routes through bind, so the tag check
     * still applies.
     */
    public static org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment_fragment_company_home_view_pager, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The check expects the literal layout tag. A null tag fails too, and the exception message
     * then shows "null".
     */
    public static org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fragment_company_home_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.FragmentFragmentCompanyHomeViewPagerBinding(bindingComponent, view);
    }
}
