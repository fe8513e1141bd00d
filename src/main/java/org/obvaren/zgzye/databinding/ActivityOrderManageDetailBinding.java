/*
 * Gives typed access to the views of activity_order_manage_detail, a layout whose view set is the
 * order-details one minus ivImg. Every factory method ends in the constructor, either through
 * DataBindingUtil or through bind. bind rejects any root whose tag is not this layout's marker
 * string. The constructor fills a 17-slot array via mapBindings and sViewsWithIds and copies each
 * slot into a public final field. No variables or observables exist, so rebinding only toggles
 * mDirtyFlags between dirty and clean.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

import com.custom.RecycerScrollView;

import org.obvaren.zgzye.R;

public class ActivityOrderManageDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 16 for each id-bearing view; the root always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView addressDetail;
    public final TextView addressTitle;
    public final Button btnRelation;
    public final ImageView groupImg;
    public final TextView groupName;
    public final ImageView iviamge;
    /**
     * Guarded by the instance lock in every method; -1 before the constructor runs invalidateAll,
     * 1 after it, 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public final LinearLayout llAddress;
    public final LinearLayout llCompany;
    public final TextView logisticsMessage;
    public final TextView logisticsTime;
    public final RecyclerView rvView1;
    public final RecyclerView rvView2;
    public final RecyclerView rvView3;
    public final RecyclerView rvView4;
    public final RecycerScrollView scrollView;
    public final Toolbar toolbar;

    static {
        // Slots here are one lower than in the order-details binding from ll_address on, because
        // there is no iv_img entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_address, 3);
        sViewsWithIds.put(R.id.iviamge, 4);
        sViewsWithIds.put(R.id.logistics_message, 5);
        sViewsWithIds.put(R.id.logistics_time, 6);
        sViewsWithIds.put(R.id.address_title, 7);
        sViewsWithIds.put(R.id.address_detail, 8);
        sViewsWithIds.put(R.id.ll_company, 9);
        sViewsWithIds.put(R.id.group_img, 10);
        sViewsWithIds.put(R.id.group_name, 11);
        sViewsWithIds.put(R.id.btn_relation, 12);
        sViewsWithIds.put(R.id.rv_view1, 13);
        sViewsWithIds.put(R.id.rv_view2, 14);
        sViewsWithIds.put(R.id.rv_view3, 15);
        sViewsWithIds.put(R.id.rv_view4, 16);
    }

    public ActivityOrderManageDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 is one root plus 16 mapped ids; with any slot mismatched, a cast below would hit the
        // wrong view type.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // R.id.address_detail was mapped to 8, hence bindings[8].
        this.addressDetail = (TextView) bindings[8];
        this.addressTitle = (TextView) bindings[7];
        this.btnRelation = (Button) bindings[12];
        this.groupImg = (ImageView) bindings[10];
        this.groupName = (TextView) bindings[11];
        this.iviamge = (ImageView) bindings[4];
        this.llAddress = (LinearLayout) bindings[3];
        this.llCompany = (LinearLayout) bindings[9];
        this.logisticsMessage = (TextView) bindings[5];
        this.logisticsTime = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag so setRootTag can attach this binding to the root.
        this.mboundView0.setTag(null);
        this.rvView1 = (RecyclerView) bindings[13];
        this.rvView2 = (RecyclerView) bindings[14];
        this.rvView3 = (RecyclerView) bindings[15];
        this.rvView4 = (RecyclerView) bindings[16];
        this.scrollView = (RecycerScrollView) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag write is locked but requestRebind runs after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Any pending state, initial or requested, reads as nonzero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id, since the layout has no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass clears the flag and touches no view.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityOrderManageDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderManageDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building this class for this layout id.
        return (ActivityOrderManageDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_manage_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderManageDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderManageDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The root is inflated detached from any parent and still has to pass the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_order_manage_detail, null, false), bindingComponent);
    }

    public static ActivityOrderManageDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException that names the wrong tag unless the view carries this layout's
     * marker.
     */
    public static ActivityOrderManageDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_order_manage_detail_0".equals(view.getTag())) {
            return new ActivityOrderManageDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
