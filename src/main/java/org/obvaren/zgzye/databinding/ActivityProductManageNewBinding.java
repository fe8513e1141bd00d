/*
 * Collects the views of activity_product_manage_new into final fields, with the root itself a
 * public DrawerLayout rather than a private field. One mapBindings walk fills a twelve-slot array
 * using the static id table. The constructor casts every slot, including the root at 0, and then
 * tags the root with this binding. Layout inflation goes through DataBindingUtil or through bind,
 * which first compares the root tag with this layout's marker. setVariable and onFieldChange both
 * return false, so the dirty-flag cycle only records a pending rebind and executeBindings changes
 * no view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_product_manage_new.
 */
public class ActivityProductManageNewBinding extends ViewDataBinding {

    /**
     * Null: no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eleven ids in slots 1 to 11; the drawer root needs no entry since it occupies slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.img_search, 3);
        sViewsWithIds.put(R.id.lin_choosetype, 4);
        sViewsWithIds.put(R.id.tv_choosetype, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.tagview_group, 8);
        sViewsWithIds.put(R.id.tagview_sort, 9);
        sViewsWithIds.put(R.id.reset, 10);
        sViewsWithIds.put(R.id.confirm, 11);
    }
    /**
     * -1L, all bits set, marks the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView back;
    public final android.widget.Button confirm;
    /**
     * Root view at slot 0, public here so callers can reach the drawer without getRoot().
     */
    public final android.support.v4.widget.DrawerLayout drawerlayout;
    public final android.widget.ImageView imgSearch;
    public final android.widget.LinearLayout linChoosetype;
    public final android.widget.Button reset;
    public final android.support.design.widget.TabLayout tabs;
    public final com.custom.tagGroup.TagListView tagviewGroup;
    public final com.custom.tagGroup.TagListView tagviewSort;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvChoosetype;
    public final com.custom.NoScrollViewPager viewpager;

    public ActivityProductManageNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 = root slot plus the eleven table slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.confirm = (android.widget.Button) bindings[11];
        this.drawerlayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Clears the marker tag that bind checked before setRootTag attaches this binding.
        this.drawerlayout.setTag(null);
        this.imgSearch = (android.widget.ImageView) bindings[3];
        this.linChoosetype = (android.widget.LinearLayout) bindings[4];
        this.reset = (android.widget.Button) bindings[10];
        this.tabs = (android.support.design.widget.TabLayout) bindings[6];
        this.tagviewGroup = (com.custom.tagGroup.TagListView) bindings[8];
        this.tagviewSort = (com.custom.tagGroup.TagListView) bindings[9];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvChoosetype = (android.widget.TextView) bindings[5];
        this.viewpager = (com.custom.NoScrollViewPager) bindings[7];
        setRootTag(root);
        // Flags the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Resets to the one flag bit, then requests a rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings zeroes the flags.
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
     * Every id is refused, since the binding has no variable to store.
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
     * Consumes the flags atomically; a rebind requested later sets them again and stays pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityProductManageNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityProductManageNewBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_product_manage_new, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageNewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attach, then passes the root to bind for the tag check.
     */
    public static org.obvaren.zgzye.databinding.ActivityProductManageNewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_product_manage_new, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageNewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductManageNewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or one with no tag, fails here before the constructor's
        // casts run.
        if (!"layout/activity_product_manage_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityProductManageNewBinding(bindingComponent, view);
    }
}
