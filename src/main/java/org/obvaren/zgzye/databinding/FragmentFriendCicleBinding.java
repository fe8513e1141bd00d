/*
 * Exposes the friend circle layout's MaterialRefreshLayout and ListView through public fields. The
 * constructor maps the inflated tree into three slots, clears the root's marker tag, attaches the
 * binding to the root and schedules a pass. The inflate overloads go through DataBindingUtil or
 * through bind's tag check. No variables or observed fields exist, so a pass only clears the dirty
 * flags.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment_friend_cicle.
 */
public class FragmentFriendCicleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The refresh view is stored at slot 1 and listview at slot 2. The constructor casts those two
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.listview, 2);
    }
    /**
     * Is -1 before invalidateAll, 1 after it and 0 once executeBindings runs. Guarded by this
     * object's monitor.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ListView listview;
    private final android.widget.LinearLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;

    /**
     * Array size 3 holds the root and the two id-mapped views. A view whose type does not match
     * its cast fails here.
     */
    public FragmentFriendCicleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listview = (android.widget.ListView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this line the root no longer carries the layout tag, so a second bind on it
        // throws.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[1];
        setRootTag(root);
        // Requests the first pass. Until it runs, the binding reports pending work.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock and schedules the pass outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The result is true for any nonzero flag value.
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
     * Returns false because no variable id is accepted.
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
     * Zeroes the flags as part of the same locked read. The ListView and the refresh layout are
     * left unchanged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.FragmentFriendCicleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentFriendCicleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.FragmentFriendCicleBinding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment_friend_cicle, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentFriendCicleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout detached from any parent, then passes the result to bind for tag
     * validation.
     */
    public static org.obvaren.zgzye.databinding.FragmentFriendCicleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment_friend_cicle, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentFriendCicleBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag must equal this layout's marker string exactly. Otherwise, including when there is
     * no tag, a RuntimeException is thrown.
     */
    public static org.obvaren.zgzye.databinding.FragmentFriendCicleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_friend_cicle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.FragmentFriendCicleBinding(bindingComponent, view);
    }
}
