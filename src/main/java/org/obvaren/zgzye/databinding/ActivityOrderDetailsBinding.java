/*
 * Wraps the inflated activity_order_details layout so callers reach its views through typed final
 * fields instead of repeated lookups. The static inflate and bind methods produce or check a root
 * view. The constructor then walks that tree once through mapBindings, using sViewsWithIds to put
 * each id-bearing view at a fixed array slot, and casts each slot into its field. With no
 * variables or observed fields, the only state is mDirtyFlags. The constructor marks it dirty and
 * requests a rebind, and executeBindings later just clears it.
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

public class ActivityOrderDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; slot 0 is the root, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView addressDetail;
    public final TextView addressTitle;
    public final Button btnRelation;
    public final ImageView groupImg;
    public final TextView groupName;
    public final ImageView ivImg;
    public final ImageView iviamge;
    /**
     * Nonzero means a rebind is pending: it starts at -1 (all bits set), invalidateAll sets it to
     * 1, and executeBindings sets it to 0, always under the instance lock.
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
        // Slots run 1 to 17 with no gaps, so with the root slot the array needs the 18 entries
        // asked for in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.ll_address, 4);
        sViewsWithIds.put(R.id.iviamge, 5);
        sViewsWithIds.put(R.id.logistics_message, 6);
        sViewsWithIds.put(R.id.logistics_time, 7);
        sViewsWithIds.put(R.id.address_title, 8);
        sViewsWithIds.put(R.id.address_detail, 9);
        sViewsWithIds.put(R.id.ll_company, 10);
        sViewsWithIds.put(R.id.group_img, 11);
        sViewsWithIds.put(R.id.group_name, 12);
        sViewsWithIds.put(R.id.btn_relation, 13);
        sViewsWithIds.put(R.id.rv_view1, 14);
        sViewsWithIds.put(R.id.rv_view2, 15);
        sViewsWithIds.put(R.id.rv_view3, 16);
        sViewsWithIds.put(R.id.rv_view4, 17);
    }

    public ActivityOrderDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 tells the base class there are no observable fields, so onFieldChange never
        // has work.
        super(bindingComponent, root, 0);
        // Each cast below must match the static block: for example, R.id.address_detail maps to 9,
        // so bindings[9] becomes addressDetail.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.addressDetail = (TextView) bindings[9];
        this.addressTitle = (TextView) bindings[8];
        this.btnRelation = (Button) bindings[13];
        this.groupImg = (ImageView) bindings[11];
        this.groupName = (TextView) bindings[12];
        this.ivImg = (ImageView) bindings[3];
        this.iviamge = (ImageView) bindings[5];
        this.llAddress = (LinearLayout) bindings[4];
        this.llCompany = (LinearLayout) bindings[10];
        this.logisticsMessage = (TextView) bindings[6];
        this.logisticsTime = (TextView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker string that bind checks.
        this.mboundView0.setTag(null);
        this.rvView1 = (RecyclerView) bindings[14];
        this.rvView2 = (RecyclerView) bindings[15];
        this.rvView3 = (RecyclerView) bindings[16];
        this.rvView4 = (RecyclerView) bindings[17];
        this.scrollView = (RecycerScrollView) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True for any nonzero flag, such as -1 or 1, and false only after executeBindings resets it
     * to 0.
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
     * No variables are declared, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, because there are no expressions to write into the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOrderDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, then routes the root through bind for the tag
     * check.
     */
    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_order_details, null, false), bindingComponent);
    }

    public static ActivityOrderDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null tag or another layout's tag fails equals and throws, with the tag appended to the
     * message, e.g. "...view:null".
     */
    public static ActivityOrderDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_order_details_0".equals(view.getTag())) {
            return new ActivityOrderDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
