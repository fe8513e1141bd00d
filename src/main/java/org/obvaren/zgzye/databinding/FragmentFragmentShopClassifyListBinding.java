/*
 * Binds the views of the fragment_fragment_shop_classify_list layout: a toolbar with a search text
 * box and search label, a scroll view holding the header groups, an indicator, and a pager. The
 * static table pairs each view id with a slot, and mapBindings fills an array that the constructor
 * copies into typed final fields. Callers obtain an instance from inflate or bind, and bind
 * rejects a root whose tag does not name this layout. A single dirty flag, guarded by the instance
 * lock, is set by invalidateAll and cleared by executeBindings, since the layout has no variables
 * to apply.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.DrawableCenterEditText;
import com.custom.MyScrollView;
import com.custom.ViewPagerIndicator;

import org.obvaren.zgzye.R;

public class FragmentFragmentShopClassifyListBinding extends ViewDataBinding {
    @SuppressWarnings("i18n")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("i18n")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids fill slots 1 to 10, and slot 0 belongs to the outer RelativeLayout. Adding a
        // view means adding an id here and raising the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.edittext, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.mScrollView, 5);
        sViewsWithIds.put(R.id.group_top2, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.bottom, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.group_top1, 10);
    }

    // views
    public final View bottom;
    public final DrawableCenterEditText edittext;
    public final LinearLayout groupTop1;
    public final LinearLayout groupTop2;
    public final ViewPagerIndicator indicator;
    public final RelativeLayout lineTop;
    public final MyScrollView mScrollView;
    private final RelativeLayout mboundView0;
    public final ViewPager pager;
    public final TextView search;
    public final Toolbar toolbar;

    /**
     * Initial value -1 marks the binding as pending from creation. invalidateAll narrows this to
     * 1, and executeBindings sets it to 0.
     */
    @SuppressWarnings("i18n")
    private long mDirtyFlags = -1L;

    public FragmentFragmentShopClassifyListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bottom = (View) bindings[8];
        // Slot 3 must hold a DrawableCenterEditText and slot 2 a support Toolbar. A different view
        // class at either slot makes the cast throw during construction.
        this.edittext = (DrawableCenterEditText) bindings[3];
        this.groupTop1 = (LinearLayout) bindings[10];
        this.groupTop2 = (LinearLayout) bindings[6];
        this.indicator = (ViewPagerIndicator) bindings[7];
        this.lineTop = (RelativeLayout) bindings[1];
        this.mScrollView = (MyScrollView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the outer view's tag once mapping has used it.
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[9];
        this.search = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Running invalidateAll last means the binding reports pending work only after every field
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is dirty from construction or from any later invalidateAll until
            // executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout defines no variables, so any variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flag together under the lock means a concurrent
            // invalidateAll is not lost: it either lands first or sets the flag again.
            mDirtyFlags = 0;
        }
    }

    public static FragmentFragmentShopClassifyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentShopClassifyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentFragmentShopClassifyListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_shop_classify_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentFragmentShopClassifyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentShopClassifyListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then routes through bind so the tag check is
        // applied.
        return bind(inflater.inflate(R.layout.fragment_fragment_shop_classify_list, null, false), bindingComponent);
    }

    public static FragmentFragmentShopClassifyListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentShopClassifyListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's outer view carries this tag. Any other view throws with the tag it
        // found, which may be null.
        if (!"layout/fragment_fragment_shop_classify_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFragmentShopClassifyListBinding(bindingComponent, view);
    }

}
