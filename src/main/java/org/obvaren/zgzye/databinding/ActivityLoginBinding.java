/*
 * Wraps the login layout, activity_login, keeping direct references to its toolbar, two EditTexts,
 * a Button and two TextViews so callers need no repeated view lookups. Every inflate or bind path
 * ends in the constructor, which has mapBindings fill a 7-slot array from the root's layout tag
 * and the id table, then casts each slot into a field. No variables exist, so the dirty flag is
 * only set by invalidateAll and cleared by executeBindings, and no view content is written here.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_login.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings only looks at this
     * layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slot 0 is taken by the root, so the
        // six ids use 1 to 6 and the array passed to mapBindings needs 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.login_phone, 2);
        sViewsWithIds.put(R.id.login_pwd, 3);
        sViewsWithIds.put(R.id.login_btn, 4);
        sViewsWithIds.put(R.id.register_activity, 5);
        sViewsWithIds.put(R.id.login_forgetpwd, 6);
    }
    /**
     * All bits set at start, so hasPendingBindings answers true before any rebind; invalidateAll
     * in the constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button loginBtn;
    public final android.widget.TextView loginForgetpwd;
    public final android.widget.EditText loginPhone;
    public final android.widget.EditText loginPwd;
    /**
     * The root stays private; callers reach it through getRoot.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView registerActivity;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class this binding observes no fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loginBtn = (android.widget.Button) bindings[4];
        this.loginForgetpwd = (android.widget.TextView) bindings[6];
        this.loginPhone = (android.widget.EditText) bindings[2];
        this.loginPwd = (android.widget.EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag once mapBindings has used it to identify the root.
        this.mboundView0.setTag(null);
        this.registerActivity = (android.widget.TextView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so every id is refused with false.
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
            // Taking and clearing the flag is the whole pass; with no variables there is nothing
            // to write into the views.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityLoginBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_login, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityLoginBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag gives null here and fails the check, with null shown in the message;
        // a view inflated from another layout carries that layout's tag and is refused the same
        // way.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityLoginBinding(bindingComponent, view);
    }
}
