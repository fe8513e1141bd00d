/*
 * Binds activity_site_message_detail, a LinearLayout root holding a Toolbar and the three
 * TextViews tvTitle, tvTime and tvContent, and exposes those four as public fields. bind verifies
 * the root's layout tag before construction. The constructor maps ids to slots 1 to 4 through
 * mapBindings and casts them. Without variables, the binding state is a single dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_site_message_detail.
 */
public class ActivitySiteMessageDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only four ids are mapped, so the constructor's array has five slots with the root at index
     * 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    /**
     * -1 means every bit is dirty until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;

    public ActivitySiteMessageDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array holds the root at slot 0, the Toolbar at 1 and the three TextViews at 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvContent = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Schedules the first pass. That pass only resets the flag, because no view holds an
        // expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps the write from racing the read-and-reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending as long as any bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There is no variable to accept, so the result is false for every id.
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
            // Taken and zeroed in one locked block, so a flag set meanwhile is either consumed
            // here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_site_message_detail, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached with a null parent, then relies on bind to confirm the tag.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_site_message_detail, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Uses equals on the literal, so a missing tag throws this RuntimeException rather than a
        // NullPointerException.
        if (!"layout/activity_site_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivitySiteMessageDetailBinding(bindingComponent, view);
    }
}
