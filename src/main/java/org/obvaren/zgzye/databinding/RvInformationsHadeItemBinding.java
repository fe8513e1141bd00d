/*
 * Gives typed access to the views of rv_informations_hade_item: a LinearLayout root with a WebView
 * and a TextView. Every static inflate or bind overload ends in the constructor, which takes the
 * three views from the array mapBindings returns and keeps them in final fields. No variables or
 * expressions are declared, so setVariable refuses every id and executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for rv_informations_hade_item.
 */
public class RvInformationsHadeItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
        // The WebView takes slot 1 and the TextView slot 2; slot 0 is the root, hence 3 slots in
        // mapBindings.
        sViewsWithIds.put(R.id.tv_comment_num, 2);
    }
    /**
     * All bits set, so the binding counts as dirty until its first rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvCommentNum;
    public final android.webkit.WebView webView;

    public RvInformationsHadeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root and both ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag records this binding.
        this.mboundView0.setTag(null);
        this.tvCommentNum = (android.widget.TextView) bindings[2];
        this.webView = (android.webkit.WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here touches no view.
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
        // No variables are declared, so any id returns false.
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
            // Taking and clearing the flags is the whole rebind, after which hasPendingBindings is
            // false.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding>inflate(inflater, org.obvaren.zgzye.R.layout.rv_informations_hade_item, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.rv_informations_hade_item, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact tag; any other view throws a RuntimeException.
        if (!"layout/rv_informations_hade_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.RvInformationsHadeItemBinding(bindingComponent, view);
    }
}
