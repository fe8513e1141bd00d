/*
 * Holds typed references into an inflated activity_add_product tree, whose root is a
 * RelativeLayout, for a toolbar, a RecyclerView, a button and an image. A static id table assigns
 * each view a slot, mapBindings collects the views into an array, and the constructor casts each
 * one into a final field. The static inflate and bind methods all create the binding through the
 * constructor after the layout tag is verified. No variables are declared, so the dirty flag
 * carries only the single pending bit.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_add_product.
 */
public class ActivityAddProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot index. Index 0 belongs to the root and is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_view, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
        // Worked example: R.id.iv_iamge maps to 4, so ivIamge is read from bindings[4].
        sViewsWithIds.put(R.id.iv_iamge, 4);
    }
    /**
     * -1L sets every bit, so hasPendingBindings is true before any call.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnOk;
    public final android.widget.ImageView ivIamge;
    /**
     * The root is typed as RelativeLayout here. A layout whose root is a different type would fail
     * this cast in the constructor.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvView;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityAddProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root and the four ids mapped to 1 through 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnOk = (android.widget.Button) bindings[3];
        this.ivIamge = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker that bind compared against, before the binding is stored on
        // the root.
        this.mboundView0.setTag(null);
        this.rvView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because there are no variables whose changes would need
                // bits of their own.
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
        // Rejects every variable id, since the layout declares none.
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
            dirtyFlags = mDirtyFlags;
            // Swaps the flags out to 0 under the lock, which ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityAddProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityAddProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityAddProductBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_add_product, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityAddProductBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityAddProductBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The null parent and false attach leave the inflated tree free-standing, and bind then
        // verifies its tag.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_add_product, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityAddProductBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityAddProductBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, ends in a RuntimeException that includes the tag actually
        // found.
        if (!"layout/activity_add_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityAddProductBinding(bindingComponent, view);
    }
}
