/*
 * Wraps the activity_comment layout in typed view fields. Its root RelativeLayout is exposed
 * publicly as rel rather than held in a private field. Seven inner views fill slots 1 to 7 of an
 * 8-slot array built by mapBindings. Because no variables are declared, the dirty-flag methods
 * track a single bit, and each static factory reaches the constructor only after the layout tag is
 * checked.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

public class ActivityCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rel_top takes slot 1 and toolbar slot 2, and these numbers must match the indexes the
     * constructor casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.lin, 4);
        sViewsWithIds.put(R.id.ratingbar, 5);
        sViewsWithIds.put(R.id.et, 6);
        sViewsWithIds.put(R.id.rel_submit, 7);
    }
    /**
     * All bits are set at the start; executeBindings clears them to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.EditText et;
    public final android.widget.ImageView img;
    public final android.widget.LinearLayout lin;
    public final android.widget.RatingBar ratingbar;
    /**
     * The root view at slot 0, which is the view whose layout tag the constructor clears.
     */
    public final android.widget.RelativeLayout rel;
    public final android.widget.RelativeLayout relSubmit;
    public final android.widget.RelativeLayout relTop;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots hold the root plus rel_submit at the highest slot, 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.et = (android.widget.EditText) bindings[6];
        this.img = (android.widget.ImageView) bindings[3];
        this.lin = (android.widget.LinearLayout) bindings[4];
        this.ratingbar = (android.widget.RatingBar) bindings[5];
        this.rel = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag on rel, so bind throws if it is called on this view again.
        this.rel.setTag(null);
        this.relSubmit = (android.widget.RelativeLayout) bindings[7];
        this.relTop = (android.widget.RelativeLayout) bindings[1];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        // Queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Calling this several times before the pass runs still leaves
        // just bit 0x1 set.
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
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityCommentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCommentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityCommentBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_comment, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCommentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then checks the tag and builds the binding through bind.
     */
    public static org.obvaren.zgzye.databinding.ActivityCommentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_comment, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCommentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged "layout/activity_comment_0"; a mismatched or null tag throws.
     */
    public static org.obvaren.zgzye.databinding.ActivityCommentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityCommentBinding(bindingComponent, view);
    }
}
