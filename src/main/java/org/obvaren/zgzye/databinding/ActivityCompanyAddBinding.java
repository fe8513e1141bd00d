/*
 * Exposes the 26 views of the activity_company_add layout as typed fields. These include a
 * Toolbar, a ScrollView, EditTexts, Buttons, ImageViews, a HorizontialListView and two
 * RelativeLayout panels. A static table assigns ids to slots 1 to 26, mapBindings fills a 27-slot
 * array from the view tree, and the constructor casts each slot to its field. No variables or
 * observable fields exist, so the dirty-flag methods only set and clear one bit, and the static
 * inflate and bind factories all end in the constructor.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

public class ActivityCompanyAddBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here must match the indexes the constructor reads. For example, R.id.btn_apply
     * is slot 20 and becomes btnApply, and R.id.btn_fail is slot 26 and becomes btnFail.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolTitle, 2);
        sViewsWithIds.put(R.id.toButton, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.etCompanyName, 7);
        sViewsWithIds.put(R.id.et_ye, 8);
        sViewsWithIds.put(R.id.tvArea, 9);
        sViewsWithIds.put(R.id.qq, 10);
        sViewsWithIds.put(R.id.etAddress, 11);
        sViewsWithIds.put(R.id.etContactMy, 12);
        sViewsWithIds.put(R.id.llPhone1, 13);
        sViewsWithIds.put(R.id.etPhone1, 14);
        sViewsWithIds.put(R.id.img_add_cert, 15);
        sViewsWithIds.put(R.id.horizontialListviewcert, 16);
        sViewsWithIds.put(R.id.rl_apply, 17);
        sViewsWithIds.put(R.id.iv_apply, 18);
        sViewsWithIds.put(R.id.tv_notice, 19);
        sViewsWithIds.put(R.id.btn_apply, 20);
        sViewsWithIds.put(R.id.rl_fail, 21);
        sViewsWithIds.put(R.id.iv_fail, 22);
        sViewsWithIds.put(R.id.tv_fail_notice, 23);
        sViewsWithIds.put(R.id.tv_fail_reson, 24);
        sViewsWithIds.put(R.id.btn_server, 25);
        sViewsWithIds.put(R.id.btn_fail, 26);
    }
    /**
     * -1L means every bit is set, so hasPendingBindings is true even before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnApply;
    public final android.widget.Button btnFail;
    public final android.widget.Button btnServer;
    public final android.widget.EditText etAddress;
    public final android.widget.EditText etCompanyName;
    public final android.widget.EditText etContactMy;
    public final android.widget.EditText etPhone1;
    public final android.widget.EditText etYe;
    public final com.custom.HorizontialListView horizontialListviewcert;
    public final android.widget.ImageView imgAddCert;
    public final android.widget.ImageView ivApply;
    public final android.widget.ImageView ivFail;
    public final android.widget.LinearLayout llPhone1;
    /**
     * The root LinearLayout at slot 0, kept here only so its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView qq;
    public final android.widget.RelativeLayout rlApply;
    public final android.widget.RelativeLayout rlFail;
    public final android.widget.ScrollView scroll;
    public final android.widget.Button toButton;
    public final android.widget.TextView toolTitle;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tvArea;
    public final android.widget.TextView tvFailNotice;
    public final android.widget.TextView tvFailReson;
    public final android.widget.TextView tvNotice;

    public ActivityCompanyAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 27 slots cover the root at 0 and btn_fail at the highest slot, 26. Adding an id at slot
        // 27 requires raising this count, or the array is overrun.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order. Each cast must match the view type
        // the layout uses for that id, or a ClassCastException is thrown here.
        this.btnApply = (android.widget.Button) bindings[20];
        this.btnFail = (android.widget.Button) bindings[26];
        this.btnServer = (android.widget.Button) bindings[25];
        this.etAddress = (android.widget.EditText) bindings[11];
        this.etCompanyName = (android.widget.EditText) bindings[7];
        this.etContactMy = (android.widget.EditText) bindings[12];
        this.etPhone1 = (android.widget.EditText) bindings[14];
        this.etYe = (android.widget.EditText) bindings[8];
        this.horizontialListviewcert = (com.custom.HorizontialListView) bindings[16];
        this.imgAddCert = (android.widget.ImageView) bindings[15];
        this.ivApply = (android.widget.ImageView) bindings[18];
        this.ivFail = (android.widget.ImageView) bindings[22];
        this.llPhone1 = (android.widget.LinearLayout) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root loses its "layout/activity_company_add_0" tag, so a later bind call on it
        // throws.
        this.mboundView0.setTag(null);
        this.qq = (android.widget.TextView) bindings[10];
        this.rlApply = (android.widget.RelativeLayout) bindings[17];
        this.rlFail = (android.widget.RelativeLayout) bindings[21];
        this.scroll = (android.widget.ScrollView) bindings[4];
        this.toButton = (android.widget.Button) bindings[3];
        this.toolTitle = (android.widget.TextView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tv1 = (android.widget.TextView) bindings[5];
        this.tv2 = (android.widget.TextView) bindings[6];
        this.tvArea = (android.widget.TextView) bindings[9];
        this.tvFailNotice = (android.widget.TextView) bindings[23];
        this.tvFailReson = (android.widget.TextView) bindings[24];
        this.tvNotice = (android.widget.TextView) bindings[19];
        // Stores this binding on the root view.
        setRootTag(root);
        // Sets bit 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so repeated calls leave the same value until
                // executeBindings clears it.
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

    public static org.obvaren.zgzye.databinding.ActivityCompanyAddBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyAddBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The library inflates the layout, into root when attachToRoot is true, and returns this
        // binding.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityCompanyAddBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_company_add, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyAddBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyAddBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attach set to false, so the view is not attached and the
        // layout_ attributes on its root are not applied as LayoutParams. bind then validates the
        // tag.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_company_add, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityCompanyAddBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag must be exactly "layout/activity_company_add_0". Otherwise, including when the tag
     * is null, a RuntimeException quoting the actual tag is thrown.
     */
    public static org.obvaren.zgzye.databinding.ActivityCompanyAddBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_company_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityCompanyAddBinding(bindingComponent, view);
    }
}
