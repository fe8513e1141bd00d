/*
 * Binds the activity_circle_message1 layout to typed view fields. A static table maps eight view
 * ids to array slots, the data binding library walks the inflated tree into that array, and the
 * constructor casts each slot to its field. The layout declares no variables or observable fields,
 * so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears
 * a single bit. Every static inflate and bind factory ends in the constructor.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

public class ActivityCircleMessage1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root view,
     * so ids start at 1; for example, R.id.tvDelete goes to slot 8 and ends up in tvDelete.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_edit, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.rv_msg, 4);
        sViewsWithIds.put(R.id.rl_nodata, 5);
        sViewsWithIds.put(R.id.ll_layout, 6);
        sViewsWithIds.put(R.id.cbx_collect_all, 7);
        sViewsWithIds.put(R.id.tvDelete, 8);
    }
    /**
     * Starts with every bit set, so the binding reports pending work from creation. invalidateAll
     * narrows it to bit 0x1 and executeBindings resets it to 0, always under the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ToggleButton btnEdit;
    public final android.widget.CheckBox cbxCollectAll;
    public final android.widget.LinearLayout llLayout;
    /**
     * The root view, held at slot 0. It is not exposed and is used here only to clear its layout
     * tag.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final com.cjj.MaterialRefreshLayout refresh;
    public final android.widget.RelativeLayout rlNodata;
    public final android.support.v7.widget.RecyclerView rvMsg;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvDelete;

    public ActivityCircleMessage1Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 9 must stay one larger than the highest slot in sViewsWithIds, which is 8.
        // Adding a view at slot 9 without raising the count would overrun the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnEdit = (android.widget.ToggleButton) bindings[2];
        this.cbxCollectAll = (android.widget.CheckBox) bindings[7];
        this.llLayout = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind call on this root fails the
        // tag test instead of creating another binding.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[3];
        this.rlNodata = (android.widget.RelativeLayout) bindings[5];
        this.rvMsg = (android.support.v7.widget.RecyclerView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvDelete = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Marks everything dirty and schedules executeBindings through requestRebind.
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

    public static org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_circle_message1, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams;
     * bind then validates the tag.
     */
    public static org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_circle_message1, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag "layout/activity_circle_message1_0". Any other tag, including
     * null after an earlier bind, throws a RuntimeException quoting that tag.
     */
    public static org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_circle_message1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding(bindingComponent, view);
    }
}
