/*
 * Wraps an inflated company_home_head layout and exposes its 36 id-bearing views as final fields,
 * so callers can fill them without findViewById. The static table pairs each view id with a slot
 * in the array that mapBindings fills. The constructor casts each slot into its field, clears the
 * root's plain tag and marks the binding dirty. Every inflate and bind factory ends in that
 * constructor, and bind first checks the root's tag. No variables or observable fields exist, so
 * the dirty flag is only set and cleared, and executeBindings writes nothing to any view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for company_home_head.
 */
public class CompanyHomeHeadBinding extends ViewDataBinding {

    /**
     * Null because no included layouts are resolved through this binding; mapBindings receives it
     * as such.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot index. Slot 0 is kept for the root, so the ids take slots 1 to
     * 36, which is why the constructor asks mapBindings for 37 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview_coupon, 1);
        sViewsWithIds.put(R.id.img_head, 2);
        sViewsWithIds.put(R.id.recyclerview_product_center, 3);
        sViewsWithIds.put(R.id.lin_category, 4);
        sViewsWithIds.put(R.id.rel1, 5);
        sViewsWithIds.put(R.id.rel1_tv, 6);
        sViewsWithIds.put(R.id.rel1_view, 7);
        sViewsWithIds.put(R.id.rel2, 8);
        sViewsWithIds.put(R.id.rel2_tv, 9);
        sViewsWithIds.put(R.id.rel2_view, 10);
        sViewsWithIds.put(R.id.rel3, 11);
        sViewsWithIds.put(R.id.rel3_tv, 12);
        sViewsWithIds.put(R.id.rel3_view, 13);
        sViewsWithIds.put(R.id.lin, 14);
        sViewsWithIds.put(R.id.lin1, 15);
        sViewsWithIds.put(R.id.lin1_img, 16);
        sViewsWithIds.put(R.id.lin1_tv1, 17);
        sViewsWithIds.put(R.id.lin1_tv2, 18);
        sViewsWithIds.put(R.id.lin1_tv3, 19);
        sViewsWithIds.put(R.id.lin_product_two, 20);
        sViewsWithIds.put(R.id.lin_product_two_img, 21);
        sViewsWithIds.put(R.id.lin_product_two_tv1, 22);
        sViewsWithIds.put(R.id.lin_product_two_tv2, 23);
        sViewsWithIds.put(R.id.lin_product_two_tv3, 24);
        sViewsWithIds.put(R.id.lin_product_three, 25);
        sViewsWithIds.put(R.id.lin2, 26);
        sViewsWithIds.put(R.id.lin2_img, 27);
        sViewsWithIds.put(R.id.lin2_tv1, 28);
        sViewsWithIds.put(R.id.lin2_tv2, 29);
        sViewsWithIds.put(R.id.lin2_tv3, 30);
        sViewsWithIds.put(R.id.lin3, 31);
        sViewsWithIds.put(R.id.lin3_img, 32);
        sViewsWithIds.put(R.id.lin3_tv1, 33);
        sViewsWithIds.put(R.id.lin3_tv2, 34);
        sViewsWithIds.put(R.id.lin3_tv3, 35);
        sViewsWithIds.put(R.id.rel_tuijian, 36);
    }
    /**
     * Pending-rebind bits, guarded by this. It starts at -1L (every bit set), so the binding
     * reports pending work even before the constructor's invalidateAll runs; afterwards 0x1 is the
     * only bit ever set.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView imgHead;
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
    public final android.widget.LinearLayout linCategory;
    public final android.widget.LinearLayout linProductThree;
    public final android.widget.LinearLayout linProductTwo;
    public final android.widget.ImageView linProductTwoImg;
    public final android.widget.TextView linProductTwoTv1;
    public final android.widget.TextView linProductTwoTv2;
    public final android.widget.TextView linProductTwoTv3;
    /**
     * Root LinearLayout taken from slot 0; kept private because only the constructor needs it, to
     * clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerviewCoupon;
    public final android.support.v7.widget.RecyclerView recyclerviewProductCenter;
    public final android.widget.RelativeLayout rel1;
    public final android.widget.TextView rel1Tv;
    public final android.view.View rel1View;
    public final android.widget.RelativeLayout rel2;
    public final android.widget.TextView rel2Tv;
    public final android.view.View rel2View;
    public final android.widget.RelativeLayout rel3;
    public final android.widget.TextView rel3Tv;
    public final android.view.View rel3View;
    public final android.widget.RelativeLayout relTuijian;

    public CompanyHomeHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable local fields; none are registered, which is why
        // onFieldChange never has anything to report.
        super(bindingComponent, root, 0);
        // Walks the view tree once and puts each view whose id is in sViewsWithIds into its mapped
        // slot, with the root in slot 0. For example, R.id.img_head maps to 2, so bindings[2]
        // becomes imgHead below. A view whose type differs from its cast throws ClassCastException
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.imgHead = (android.widget.ImageView) bindings[2];
        this.lin = (android.widget.LinearLayout) bindings[14];
        this.lin1 = (android.widget.LinearLayout) bindings[15];
        this.lin1Img = (android.widget.ImageView) bindings[16];
        this.lin1Tv1 = (android.widget.TextView) bindings[17];
        this.lin1Tv2 = (android.widget.TextView) bindings[18];
        this.lin1Tv3 = (android.widget.TextView) bindings[19];
        this.lin2 = (android.widget.LinearLayout) bindings[26];
        this.lin2Img = (android.widget.ImageView) bindings[27];
        this.lin2Tv1 = (android.widget.TextView) bindings[28];
        this.lin2Tv2 = (android.widget.TextView) bindings[29];
        this.lin2Tv3 = (android.widget.TextView) bindings[30];
        this.lin3 = (android.widget.LinearLayout) bindings[31];
        this.lin3Img = (android.widget.ImageView) bindings[32];
        this.lin3Tv1 = (android.widget.TextView) bindings[33];
        this.lin3Tv2 = (android.widget.TextView) bindings[34];
        this.lin3Tv3 = (android.widget.TextView) bindings[35];
        this.linCategory = (android.widget.LinearLayout) bindings[4];
        this.linProductThree = (android.widget.LinearLayout) bindings[25];
        this.linProductTwo = (android.widget.LinearLayout) bindings[20];
        this.linProductTwoImg = (android.widget.ImageView) bindings[21];
        this.linProductTwoTv1 = (android.widget.TextView) bindings[22];
        this.linProductTwoTv2 = (android.widget.TextView) bindings[23];
        this.linProductTwoTv3 = (android.widget.TextView) bindings[24];
        // Clearing the plain tag removes the "layout/company_home_head_0" marker once mapping is
        // done. A second bind call on this same root therefore fails the tag check and throws,
        // rather than building a second binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerviewCoupon = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerviewProductCenter = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rel1 = (android.widget.RelativeLayout) bindings[5];
        this.rel1Tv = (android.widget.TextView) bindings[6];
        this.rel1View = (android.view.View) bindings[7];
        this.rel2 = (android.widget.RelativeLayout) bindings[8];
        this.rel2Tv = (android.widget.TextView) bindings[9];
        this.rel2View = (android.view.View) bindings[10];
        this.rel3 = (android.widget.RelativeLayout) bindings[11];
        this.rel3Tv = (android.widget.TextView) bindings[12];
        this.rel3View = (android.view.View) bindings[13];
        this.relTuijian = (android.widget.RelativeLayout) bindings[36];
        // Attaches this binding to the root view so it can be found from the view later; this is
        // separate from the plain tag cleared above.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so one executeBindings pass follows
        // construction.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1 rather than OR-ing, since one bit covers the whole layout.
     * requestRebind runs outside the lock, so scheduling does not hold the monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock as the writers: -1L or 0x1 gives true, and only 0, after
     * executeBindings, gives false.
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
     * No layout variables are declared, so every variableId is rejected and the value ignored; the
     * false result tells a caller the variable was not used.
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
     * Takes and clears the flags in one locked step. An invalidateAll that lands after the clear
     * sets 0x1 again and schedules another pass, so no request is lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.CompanyHomeHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate company_home_head into root, attaching only when attachToRoot
     * is true, and returns the binding built for that layout.
     */
    public static org.obvaren.zgzye.databinding.CompanyHomeHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.CompanyHomeHeadBinding>inflate(inflater, org.obvaren.zgzye.R.layout.company_home_head, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.CompanyHomeHeadBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied, then
     * passes the new root through bind for the tag check.
     */
    public static org.obvaren.zgzye.databinding.CompanyHomeHeadBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.company_home_head, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.CompanyHomeHeadBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose plain tag is exactly "layout/company_home_head_0". A view from
     * another layout, a null tag, or a root already bound (its tag was cleared in the constructor)
     * throws RuntimeException, with the actual tag in the message.
     */
    public static org.obvaren.zgzye.databinding.CompanyHomeHeadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/company_home_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.CompanyHomeHeadBinding(bindingComponent, view);
    }
}
