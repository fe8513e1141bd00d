/*
 * Binds the activity_company_introduce_edit layout, exposing a toolbar, two images, two text
 * inputs and a button under a LinearLayout root. A static table assigns each view id a slot.
 * mapBindings builds a seven-entry array from the tree, and the constructor casts each entry into
 * a final field. Every factory method reaches the constructor, and the bind path first checks the
 * root tag. Since the layout has no variables, rebinding only moves the dirty flag from set to
 * cleared.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_company_introduce_edit.
 */
public class ActivityCompanyIntroduceEditBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to array slot. Values 1 to 6 are used, and slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.iv_add_logo, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        // Worked example: R.id.et_content maps to 5, and bindings[5] becomes etContent as an
        // EditText.
        sViewsWithIds.put(R.id.et_content, 5);
        sViewsWithIds.put(R.id.btn_edit, 6);
    }
    /**
     * All bits set at start, so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnEdit;
    public final android.widget.EditText etContent;
    public final android.widget.EditText etName;
    public final android.widget.ImageView ivAddLogo;
    public final android.widget.ImageView ivLogo;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityCompanyIntroduceEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots are needed: the root at 0 plus the six mapped ids at 1 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnEdit = (android.widget.Button) bindings[6];
        this.etContent = (android.widget.EditText) bindings[5];
        this.etName = (android.widget.EditText) bindings[4];
        this.ivAddLogo = (android.widget.ImageView) bindings[3];
        this.ivLogo = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that held the layout marker, before the binding is attached with
        // setRootTag.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the binding dirty, since no variable has a bit of its
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value, so the initial -1L and the 0x1 bit both count as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every set request is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because the constructor passed 0 local fields to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags inside the lock, so an invalidateAll that races with this pass is
            // not silently lost.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_company_introduce_edit, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The tree is inflated without a parent, so its layout params are not resolved against any
        // container, and bind then checks its tag.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_company_introduce_edit, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted. Anything else, including null,
        // throws a RuntimeException that names the tag found.
        if (!"layout/activity_company_introduce_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityCompanyIntroduceEditBinding(bindingComponent, view);
    }
}
