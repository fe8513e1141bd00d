/*
 * Binds the person-data layout: it finds that layout's fifteen id-bearing views once and exposes
 * them as final fields, keeping the root LinearLayout private. Every static inflate and bind
 * overload ends in the constructor. The constructor fills the fields from sViewsWithIds, links the
 * binding to the root and marks it dirty. The only shared state is mDirtyFlags, read and written
 * under the instance lock. invalidateAll sets bit 0, hasPendingBindings reports whether any bit is
 * set, and executeBindings clears them. No variables or observable fields exist here, so after
 * construction the flags move only between 0x1 and 0.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.obvaren.zgzye.R;

public class ActivityPersonDataBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no sub-layouts, so mapBindings creates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the mapBindings array. Slot 0 is reserved for
     * the root, so the ids take slots 1 through 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_ok, 2);
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.iv_head_pic, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.et_username, 6);
        sViewsWithIds.put(R.id.rl_company, 7);
        sViewsWithIds.put(R.id.tv2, 8);
        sViewsWithIds.put(R.id.tv_company_name, 9);
        sViewsWithIds.put(R.id.rl_phone, 10);
        sViewsWithIds.put(R.id.tv3, 11);
        sViewsWithIds.put(R.id.tv_phone, 12);
        sViewsWithIds.put(R.id.rl_mail, 13);
        sViewsWithIds.put(R.id.tv4, 14);
        sViewsWithIds.put(R.id.tv_mail, 15);
    }
    @NonNull
    public final android.widget.TextView btnOk;
    @NonNull
    public final android.widget.EditText etUsername;
    @NonNull
    public final com.custom.RoundImageView ivHeadPic;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlCompany;
    @NonNull
    public final android.widget.RelativeLayout rlHead;
    @NonNull
    public final android.widget.RelativeLayout rlMail;
    @NonNull
    public final android.widget.RelativeLayout rlPhone;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv3;
    @NonNull
    public final android.widget.TextView tv4;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    @NonNull
    public final android.widget.TextView tvMail;
    @NonNull
    public final android.widget.TextView tvPhone;

    /**
     * The third super argument, 0, registers no observable fields, which is why onFieldChange has
     * nothing to handle.
     */
    public ActivityPersonDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has sixteen slots: the root at 0 plus the fifteen ids above. For example,
        // R.id.et_username is put at 6, so bindings[6] becomes etUsername.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnOk = (android.widget.TextView) bindings[2];
        this.etUsername = (android.widget.EditText) bindings[6];
        this.ivHeadPic = (com.custom.RoundImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker string that bind compares.
        // setRootTag then stores this binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        this.rlCompany = (android.widget.RelativeLayout) bindings[7];
        this.rlHead = (android.widget.RelativeLayout) bindings[3];
        this.rlMail = (android.widget.RelativeLayout) bindings[13];
        this.rlPhone = (android.widget.RelativeLayout) bindings[10];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tv1 = (android.widget.TextView) bindings[5];
        this.tv2 = (android.widget.TextView) bindings[8];
        this.tv3 = (android.widget.TextView) bindings[11];
        this.tv4 = (android.widget.TextView) bindings[14];
        this.tvCompanyName = (android.widget.TextView) bindings[9];
        this.tvMail = (android.widget.TextView) bindings[15];
        this.tvPhone = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // The mDirtyFlags initializer sets all 64 bits; this call narrows them to bit 0 and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in this binding's flag mapping, so invalidating
                // everything means setting just that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * For example, flags of 0x1 right after construction give true; after executeBindings zeroes
     * them, the result is false until invalidateAll runs again.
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
     * The layout declares no variables, so every variableId is rejected by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the same lock invalidateAll uses, so a concurrent
     * invalidate lands wholly before or after the clear. It writes no view values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the inflated layout is added
     * to root.
     */
    public static ActivityPersonDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityPersonDataBinding) DataBindingUtil.inflate(inflater, R.layout.activity_person_data, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityPersonDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then routes through bind so the layout tag is
     * still checked.
     */
    public static ActivityPersonDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_person_data, null, false), bindingComponent);
    }

    public static ActivityPersonDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view whose tag is null fails the check and throws
        // instead of causing a NullPointerException here. A view from another layout also throws,
        // and the message shows the tag it carried.
        if (!"layout/activity_person_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonDataBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
