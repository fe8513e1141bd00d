/*
 * Wraps the view tree inflated from activity_shop_classify and exposes eleven of its id-bearing
 * views as typed public fields, keeping the root LinearLayout private. An instance comes from the
 * static inflate or bind methods. bind first checks the root's layout tag, and the constructor
 * then runs mapBindings with the sViewsWithIds table and casts each array slot into its field. The
 * layout has no variables or observed fields, so mDirtyFlags only records that a rebind is
 * pending, and executeBindings clears it under the object lock without touching any view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_shop_classify.
 */
public class ActivityShopClassifyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so the eleven ids fill slots 1 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because the layout declares no included layouts to bind.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.line_top, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.edittext, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.m_scroll_view, 6);
        sViewsWithIds.put(R.id.group_top2, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.bottom, 9);
        sViewsWithIds.put(R.id.pager, 10);
        sViewsWithIds.put(R.id.group_top1, 11);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView back;
    public final android.view.View bottom;
    public final com.custom.DrawableCenterEditText edittext;
    public final android.widget.LinearLayout groupTop1;
    public final android.widget.LinearLayout groupTop2;
    public final com.custom.ViewPagerIndicator indicator;
    public final android.widget.RelativeLayout lineTop;
    private final android.widget.LinearLayout mboundView0;
    public final com.custom.MyScrollView mScrollView;
    public final android.support.v4.view.ViewPager pager;
    public final android.widget.TextView search;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityShopClassifyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields. It is zero here, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // The size 12 is the root plus the eleven mapped ids. If an id is not found in the tree,
        // its slot stays null, and so does the field that is cast from it.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[3];
        this.bottom = (android.view.View) bindings[9];
        this.edittext = (com.custom.DrawableCenterEditText) bindings[4];
        this.groupTop1 = (android.widget.LinearLayout) bindings[11];
        this.groupTop2 = (android.widget.LinearLayout) bindings[7];
        this.indicator = (com.custom.ViewPagerIndicator) bindings[8];
        this.lineTop = (android.widget.RelativeLayout) bindings[2];
        // The root always comes back in slot 0. Clearing its tag removes the layout marker that
        // bind checked.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mScrollView = (com.custom.MyScrollView) bindings[6];
        this.pager = (android.support.v4.view.ViewPager) bindings[10];
        this.search = (android.widget.TextView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. hasPendingBindings keeps
                // returning true until executeBindings resets the value to zero.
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
        // Returns false for every id, since the layout declares no variable to accept.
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
            // Copying and then zeroing under the same lock means an invalidateAll that runs
            // alongside this call either lands before the reset and is consumed, or lands after it
            // and leaves a fresh pending flag.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityShopClassifyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShopClassifyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_shop_classify into root, attaching the result only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityShopClassifyBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_shop_classify, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityShopClassifyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShopClassifyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind so that
        // the tag check still applies.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_shop_classify, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityShopClassifyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityShopClassifyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check here and produces the
        // exception, with "null" in the message, instead of a NullPointerException.
        if (!"layout/activity_shop_classify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityShopClassifyBinding(bindingComponent, view);
    }
}
