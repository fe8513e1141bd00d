/*
 * Gives typed access to the views of the fragment_home1 layout: a toolbar with location icon and
 * text, a search text view, a scan icon, a message area, and a SwipeRefreshLayout wrapping a
 * RecyclerView. inflate either lets DataBindingUtil build the binding or inflates detached and
 * passes the view to bind. bind verifies the root tag and constructs the binding, and the
 * constructor pulls ten views from the array produced by mapBindings. The dirty flag is the only
 * mutable state: invalidateAll sets it and executeBindings clears it, with no variables to apply
 * between those calls.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.obvaren.zgzye.R;

public class FragmentHome1Binding extends ViewDataBinding {
    @SuppressWarnings("i18n")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("i18n")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine ids occupy slots 1 to 9, and slot 0 holds the outer LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_loc, 2);
        sViewsWithIds.put(R.id.IvLoc, 3);
        sViewsWithIds.put(R.id.tv_loc, 4);
        sViewsWithIds.put(R.id.tv_sou, 5);
        sViewsWithIds.put(R.id.iv_zxing, 6);
        sViewsWithIds.put(R.id.Ivmessage, 7);
        sViewsWithIds.put(R.id.swipe, 8);
        sViewsWithIds.put(R.id.rv_home_view, 9);
    }

    // views
    public final ImageView IvLoc;
    public final RelativeLayout Ivmessage;
    public final ImageView ivZxing;
    public final LinearLayout llLoc;
    private final LinearLayout mboundView0;
    public final RecyclerView rvHomeView;
    public final SwipeRefreshLayout swipe;
    public final Toolbar toolbar;
    public final TextView tvLoc;
    public final TextView tvSou;

    /**
     * -1 means the binding counts as pending from the moment it is created, even before
     * invalidateAll stores 1.
     */
    @SuppressWarnings("i18n")
    private long mDirtyFlags = -1L;

    public FragmentHome1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.IvLoc = (ImageView) bindings[3];
        // Slot 7 is cast to RelativeLayout and slot 3 to ImageView, so the layout must use exactly
        // those classes for R.id.Ivmessage and R.id.IvLoc.
        this.Ivmessage = (RelativeLayout) bindings[7];
        this.ivZxing = (ImageView) bindings[6];
        this.llLoc = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the outer view's tag after it has been mapped.
        this.mboundView0.setTag(null);
        this.rvHomeView = (RecyclerView) bindings[9];
        this.swipe = (SwipeRefreshLayout) bindings[8];
        this.toolbar = (Toolbar) bindings[1];
        this.tvLoc = (TextView) bindings[4];
        this.tvSou = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for a rebind after the flag is set, so the pending state is visible before the
        // rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll onward, and false only after executeBindings
            // has zeroed the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is zeroed under the lock so that an invalidateAll racing with this method
            // is not overwritten unseen.
            mDirtyFlags = 0;
        }
    }

    public static FragmentHome1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHome1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate attaches the view to root only when attachToRoot is true.
        return (FragmentHome1Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_home1, root, attachToRoot, bindingComponent);
    }

    public static FragmentHome1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHome1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters come only from the layout itself, and then
        // checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_home1, null, false), bindingComponent);
    }

    public static FragmentHome1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHome1Binding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including a null tag, throws before any binding is
        // built.
        if (!"layout/fragment_home1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHome1Binding(bindingComponent, view);
    }

}
