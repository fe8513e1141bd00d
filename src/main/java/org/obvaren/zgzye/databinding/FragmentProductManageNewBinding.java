/*
 * Holds typed references to the 16 id-tagged views of R.layout.fragment_product_manage_new, under
 * a root LinearLayout. These are a MaterialRefreshLayout around a RecyclerView, a bottom bar, an
 * edit area, and two button rows, one with four and one with three TextViews. The constructor
 * resolves all of them in one mapBindings pass over a 17-slot array and marks the binding dirty.
 * The static inflate and bind methods lead to construction, and bind checks the root tag first.
 * Afterwards the only changing state is the dirty flag, set by invalidateAll and cleared by
 * executeBindings under the object's lock.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment_product_manage_new.
 */
public class FragmentProductManageNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 16 in layout order. For example, R.id.rel_four_button is slot 8 and
     * R.id.rel_three_button is slot 13; both are read back as LinearLayout despite their prefix.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.lin_bottom, 3);
        sViewsWithIds.put(R.id.add_product, 4);
        sViewsWithIds.put(R.id.manage_comment, 5);
        sViewsWithIds.put(R.id.manage, 6);
        sViewsWithIds.put(R.id.rel_edit, 7);
        sViewsWithIds.put(R.id.rel_four_button, 8);
        sViewsWithIds.put(R.id.down_sale, 9);
        sViewsWithIds.put(R.id.add_group, 10);
        sViewsWithIds.put(R.id.delete, 11);
        sViewsWithIds.put(R.id.confirm, 12);
        sViewsWithIds.put(R.id.rel_three_button, 13);
        sViewsWithIds.put(R.id.up_sale, 14);
        sViewsWithIds.put(R.id.delete2, 15);
        sViewsWithIds.put(R.id.confirm2, 16);
    }
    /**
     * Begins as -1 with all bits set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView addGroup;
    public final android.widget.TextView addProduct;
    public final android.widget.TextView confirm;
    public final android.widget.TextView confirm2;
    public final android.widget.TextView delete;
    public final android.widget.TextView delete2;
    public final android.widget.TextView downSale;
    public final android.widget.LinearLayout linBottom;
    public final android.widget.TextView manage;
    public final android.widget.TextView manageComment;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerview;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.widget.RelativeLayout relEdit;
    public final android.widget.LinearLayout relFourButton;
    public final android.widget.LinearLayout relThreeButton;
    public final android.widget.TextView upSale;

    public FragmentProductManageNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 is the root slot plus the 16 mapped ids. A view whose real class differs from its
        // cast, such as a relEdit that is not a RelativeLayout, makes construction throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.addGroup = (android.widget.TextView) bindings[10];
        this.addProduct = (android.widget.TextView) bindings[4];
        this.confirm = (android.widget.TextView) bindings[12];
        this.confirm2 = (android.widget.TextView) bindings[16];
        this.delete = (android.widget.TextView) bindings[11];
        this.delete2 = (android.widget.TextView) bindings[15];
        this.downSale = (android.widget.TextView) bindings[9];
        this.linBottom = (android.widget.LinearLayout) bindings[3];
        this.manage = (android.widget.TextView) bindings[6];
        this.manageComment = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[2];
        // Held as com.cjj.MaterialRefreshLayout, so the view in slot 1 must be that class or a
        // subclass.
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[1];
        this.relEdit = (android.widget.RelativeLayout) bindings[7];
        this.relFourButton = (android.widget.LinearLayout) bindings[8];
        this.relThreeButton = (android.widget.LinearLayout) bindings[13];
        this.upSale = (android.widget.TextView) bindings[14];
        // Attaches this binding to root before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is set rather than OR-ed, so repeated invalidations still leave
                // exactly one pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while the flag set by invalidateAll has not yet been cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in this binding, false signals that the id was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field listener is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags atomically. None of the 16 views is updated here, so
            // which button row shows and what text appears is left to callers using the public
            // fields.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.FragmentProductManageNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentProductManageNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.FragmentProductManageNewBinding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment_product_manage_new, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentProductManageNewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentProductManageNewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the new root through bind.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment_product_manage_new, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentProductManageNewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentProductManageNewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged otherwise than "layout/fragment_product_manage_new_0", including a null
        // tag, causes a RuntimeException instead of a binding.
        if (!"layout/fragment_product_manage_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.FragmentProductManageNewBinding(bindingComponent, view);
    }
}
