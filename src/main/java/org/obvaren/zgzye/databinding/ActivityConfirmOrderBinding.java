/*
 * Exposes the views of the activity_confirm_order layout as typed fields: a toolbar, an image, a
 * SwipeRefreshLayout around a RecyclerView, and a bottom row with a submit button and a price
 * label. The constructor runs mapBindings once to fill an 8-slot array by the ID table, casts each
 * slot, clears the root tag and schedules a pass. The binding accepts no variables and watches no
 * fields, so the dirty flag is the only state the binding methods share. Entry is through inflate
 * or bind, both ending in the constructor.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.obvaren.zgzye.R;

public class ActivityConfirmOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven IDs take slots 1 to 7 after the root's slot 0, so mapBindings is asked for 8 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.swipe, 3);
        sViewsWithIds.put(R.id.rv_view, 4);
        sViewsWithIds.put(R.id.ll_Bottom, 5);
        sViewsWithIds.put(R.id.btn_submit_order, 6);
        sViewsWithIds.put(R.id.tv_heji_price, 7);
    }
    // views
    public final Button btnSubmitOrder;
    public final ImageView ivImg;
    public final LinearLayout llBottom;
    private final RelativeLayout mboundView0;
    public final RecyclerView rvView;
    public final SwipeRefreshLayout swipe;
    public final Toolbar toolbar;
    public final TextView tvHejiPrice;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityConfirmOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the views in one walk of root. A listed ID missing from the tree leaves its
        // slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSubmitOrder = (Button) bindings[6];
        this.ivImg = (ImageView) bindings[2];
        this.llBottom = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag has done its job once slot 0 is filled. Clearing it makes a repeated bind
        // on this view fail the tag check.
        this.mboundView0.setTag(null);
        this.rvView = (RecyclerView) bindings[4];
        this.swipe = (SwipeRefreshLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.tvHejiPrice = (TextView) bindings[7];
        // Records this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a pass after the flag is set. The pass runs executeBindings, which clears the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to reset the flag, so the answer
            // reflects the last complete pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so false reports that nothing was set.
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
            // Takes and zeroes the flags in one locked step, so a concurrent invalidateAll is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaches it only when asked, and returns
        // the binding made by this class's constructor.
        return (ActivityConfirmOrderBinding)DataBindingUtil.<ActivityConfirmOrderBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }
    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the view has no parent LayoutParams, and then
        // validates it through bind.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_confirm_order, null, false), bindingComponent);
    }
    public static ActivityConfirmOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag "layout/activity_confirm_order_0" is accepted. Any other tag, or null,
        // throws a RuntimeException that includes the tag found.
        if (!"layout/activity_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
    }
}
