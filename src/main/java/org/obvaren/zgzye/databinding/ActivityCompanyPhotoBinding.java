/*
 * Gives typed access to the views of the activity_company_photo layout: a toolbar, a toggle, two
 * LinearLayout rows for adding, a MaterialRefreshLayout around a RecyclerView, and a bottom row
 * with a check box and a delete label. The constructor has mapBindings collect the tree into a
 * 10-slot array indexed by the ID table, then casts each slot into a final field. With no
 * variables and no observed fields, the dirty flag only records that the first pass is pending.
 * The inflate and bind overloads are the entry points and all lead to the constructor.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cjj.MaterialRefreshLayout;

import org.obvaren.zgzye.R;

public class ActivityCompanyPhotoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * IDs map to slots 1 to 9 and slot 0 belongs to the root, which gives the array length of 10
     * used by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toButton, 2);
        sViewsWithIds.put(R.id.ivAddImg, 3);
        sViewsWithIds.put(R.id.tvAddProdut, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.rvPhoto, 6);
        sViewsWithIds.put(R.id.llLayout, 7);
        sViewsWithIds.put(R.id.cbCheckBox, 8);
        sViewsWithIds.put(R.id.tvDelete, 9);
    }
    // views
    public final CheckBox cbCheckBox;
    /**
     * Both ivAddImg and tvAddProdut are held as LinearLayout, which matches their casts in the
     * constructor.
     */
    public final LinearLayout ivAddImg;
    public final LinearLayout llLayout;
    private final RelativeLayout mboundView0;
    public final MaterialRefreshLayout refresh;
    public final RecyclerView rvPhoto;
    public final ToggleButton toButton;
    public final Toolbar toolbar;
    public final LinearLayout tvAddProdut;
    public final TextView tvDelete;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCompanyPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the type of its field. A view of another class under a listed ID
        // would throw ClassCastException here, and a missing view leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbCheckBox = (CheckBox) bindings[8];
        this.ivAddImg = (LinearLayout) bindings[3];
        this.llLayout = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once the root's tag is cleared, calling bind again on the same view throws instead of
        // making a second binding.
        this.mboundView0.setTag(null);
        this.refresh = (com.cjj.MaterialRefreshLayout) bindings[5];
        this.rvPhoto = (android.support.v7.widget.RecyclerView) bindings[6];
        this.toButton = (ToggleButton) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.tvAddProdut = (LinearLayout) bindings[4];
        this.tvDelete = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit under the lock shared with the other flag methods, then
                // requestRebind schedules a pass.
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
        // The binding has no variables, so every ID is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags as one locked step means no invalidation slips between
        // the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCompanyPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCompanyPhotoBinding)DataBindingUtil.<ActivityCompanyPhotoBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_company_photo, root, attachToRoot, bindingComponent);
    }
    public static ActivityCompanyPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // For example, inflate(inflater) passes the default component here. This overload inflates
        // without a parent and hands the fresh root to bind, whose tag check passes because no
        // binding has cleared the tag yet.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_company_photo, null, false), bindingComponent);
    }
    public static ActivityCompanyPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal "layout/activity_company_photo_0" exactly. Otherwise bind throws a
        // RuntimeException that shows the tag it found, which may be null.
        if (!"layout/activity_company_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyPhotoBinding(bindingComponent, view);
    }
}
