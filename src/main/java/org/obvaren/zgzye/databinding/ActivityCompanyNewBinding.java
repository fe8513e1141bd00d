/*
 * Gives callers typed fields for the views of the activity_company_new layout, so they need no
 * findViewById lookups. The static ID table tells mapBindings which array slot each view goes in.
 * The constructor walks the view tree once, casts each slot into a final field and schedules the
 * first binding pass. The binding takes no variables and watches no fields, so the dirty flag only
 * tracks whether that pass is still owed. Every inflate and bind overload ends in the constructor,
 * after bind has checked the root's tag.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.obvaren.zgzye.R;

import ru.noties.scrollable.ScrollableLayout;

public class ActivityCompanyNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID to a slot in the bindings array. Slots 1 to 21 are used and slot 0 is the
     * root, which is why the constructor asks mapBindings for 22 slots. If an index here changes,
     * the matching cast in the constructor must change too, or a field gets the wrong view or
     * throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rel_top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.line_top, 3);
        sViewsWithIds.put(R.id.imgBack, 4);
        sViewsWithIds.put(R.id.lin_top_center, 5);
        sViewsWithIds.put(R.id.tv_sou, 6);
        sViewsWithIds.put(R.id.btnsearch, 7);
        sViewsWithIds.put(R.id.mScrollableLayout, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.img_company_bg, 10);
        sViewsWithIds.put(R.id.img_head, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.tv_focus, 13);
        sViewsWithIds.put(R.id.tv_tips, 14);
        sViewsWithIds.put(R.id.btn_collect, 15);
        sViewsWithIds.put(R.id.tabs, 16);
        sViewsWithIds.put(R.id.viewpager, 17);
        sViewsWithIds.put(R.id.lin_bottom, 18);
        sViewsWithIds.put(R.id.rel_1, 19);
        sViewsWithIds.put(R.id.rel_2, 20);
        sViewsWithIds.put(R.id.rel_3, 21);
    }
    // views
    public final Button btnCollect;
    public final ImageView btnsearch;
    public final RelativeLayout header;
    public final ImageView imgBack;
    public final ImageView imgCompanyBg;
    public final ImageView imgHead;
    public final LinearLayout linBottom;
    public final LinearLayout linTopCenter;
    public final RelativeLayout lineTop;
    public final ScrollableLayout mScrollableLayout;
    /**
     * The root is found through its layout tag rather than through this table, so it always sits
     * in slot 0.
     */
    private final RelativeLayout mboundView0;
    public final RelativeLayout rel1;
    public final RelativeLayout rel2;
    public final RelativeLayout rel3;
    public final RelativeLayout relTop;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final TextView tvFocus;
    public final TextView tvSou;
    public final TextView tvTips;
    public final TextView tvTitle;
    public final ViewPager viewpager;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCompanyNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks root once and returns the views by slot. A view with a listed ID that is not in
        // the tree leaves its slot null, so the field cast from that slot is also null.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnCollect = (Button) bindings[15];
        this.btnsearch = (ImageView) bindings[7];
        this.header = (RelativeLayout) bindings[9];
        this.imgBack = (ImageView) bindings[4];
        this.imgCompanyBg = (ImageView) bindings[10];
        this.imgHead = (ImageView) bindings[11];
        this.linBottom = (LinearLayout) bindings[18];
        this.linTopCenter = (LinearLayout) bindings[5];
        this.lineTop = (RelativeLayout) bindings[3];
        this.mScrollableLayout = (ScrollableLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on this same view fails the tag check
        // in bind instead of making a second binding.
        this.mboundView0.setTag(null);
        this.rel1 = (RelativeLayout) bindings[19];
        this.rel2 = (RelativeLayout) bindings[20];
        this.rel3 = (RelativeLayout) bindings[21];
        this.relTop = (RelativeLayout) bindings[1];
        this.tabs = (TabLayout) bindings[16];
        this.toolbar = (Toolbar) bindings[2];
        this.tvFocus = (TextView) bindings[13];
        this.tvSou = (TextView) bindings[6];
        this.tvTips = (TextView) bindings[14];
        this.tvTitle = (TextView) bindings[12];
        this.viewpager = (ViewPager) bindings[17];
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holds the lock shared with hasPendingBindings and executeBindings, so writing the flag
        // never interleaves with the read-and-reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is owed. executeBindings resets the value to 0, after
            // which this returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ID is accepted. Returning false tells DataBindingUtil or the caller that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, because the constructor passed a local field count
        // of 0, so no change ever reports a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll that lands afterwards
        // sets them again and hasPendingBindings reports true.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCompanyNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and attaches it only when attachToRoot is
        // true. It then builds the binding through its layout mapper, which ends up in the
        // constructor.
        return (ActivityCompanyNewBinding)DataBindingUtil.<ActivityCompanyNewBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_company_new, root, attachToRoot, bindingComponent);
    }
    public static ActivityCompanyNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no LayoutParams from a
        // parent. It then goes through the same tag check as any other view.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_company_new, null, false), bindingComponent);
    }
    public static ActivityCompanyNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged exactly "layout/activity_company_new_0". A root from another
        // layout, or a root already bound once, throws a RuntimeException that quotes the tag it
        // actually found.
        if (!"layout/activity_company_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyNewBinding(bindingComponent, view);
    }
}
