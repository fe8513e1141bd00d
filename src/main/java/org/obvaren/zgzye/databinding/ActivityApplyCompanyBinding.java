/*
 * Binds the views of the company application layout to typed public fields; there are no data
 * variables or expressions to update. A static table maps each view ID to a slot in an array that
 * the base class's mapBindings fills by walking the inflated tree, and the constructor then casts
 * each slot into its field. Callers get an instance through the static inflate and bind methods:
 * inflation either goes through DataBindingUtil or inflates directly and passes the view to bind,
 * which checks the root's tag before constructing. invalidateAll, hasPendingBindings and
 * executeBindings share one long of dirty flags, guarded by the instance lock.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.HorizontialListView;
import com.custom.RoundImageView;
import com.custom.ZoomScrollView;

import org.obvaren.zgzye.R;

public class ActivityApplyCompanyBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * indexes run from 1 to 44 and the constructor asks for 45 entries. For example,
     * R.id.btn_apply maps to 7, so bindings[7] becomes btnApply.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolTitle, 2);
        sViewsWithIds.put(R.id.toButton, 3);
        sViewsWithIds.put(R.id.rl_apply, 4);
        sViewsWithIds.put(R.id.iv_apply, 5);
        sViewsWithIds.put(R.id.tv_notice, 6);
        sViewsWithIds.put(R.id.btn_apply, 7);
        sViewsWithIds.put(R.id.rl_fail, 8);
        sViewsWithIds.put(R.id.iv_fail, 9);
        sViewsWithIds.put(R.id.tv_fail_notice, 10);
        sViewsWithIds.put(R.id.tv_fail_reson, 11);
        sViewsWithIds.put(R.id.btn_server, 12);
        sViewsWithIds.put(R.id.btn_fail, 13);
        sViewsWithIds.put(R.id.zsvView, 14);
        sViewsWithIds.put(R.id.ivImage, 15);
        sViewsWithIds.put(R.id.relayout, 16);
        sViewsWithIds.put(R.id.iv_bgimg, 17);
        sViewsWithIds.put(R.id.frameLayout, 18);
        sViewsWithIds.put(R.id.ivHead, 19);
        sViewsWithIds.put(R.id.edit_logo_head, 20);
        sViewsWithIds.put(R.id.edit_company_bgimg, 21);
        sViewsWithIds.put(R.id.tvName, 22);
        sViewsWithIds.put(R.id.etCompanyName, 23);
        sViewsWithIds.put(R.id.llCategory, 24);
        sViewsWithIds.put(R.id.etCompanybusiness, 25);
        sViewsWithIds.put(R.id.tvArea, 26);
        sViewsWithIds.put(R.id.qq, 27);
        sViewsWithIds.put(R.id.etAddress, 28);
        sViewsWithIds.put(R.id.etContactMy, 29);
        sViewsWithIds.put(R.id.llPhone1, 30);
        sViewsWithIds.put(R.id.etPhone1, 31);
        sViewsWithIds.put(R.id.llPhone2, 32);
        sViewsWithIds.put(R.id.etPhone2, 33);
        sViewsWithIds.put(R.id.etWeChat, 34);
        sViewsWithIds.put(R.id.etWebsite, 35);
        sViewsWithIds.put(R.id.ll_content, 36);
        sViewsWithIds.put(R.id.tv0, 37);
        sViewsWithIds.put(R.id.etContent, 38);
        sViewsWithIds.put(R.id.rl_bgimg, 39);
        sViewsWithIds.put(R.id.iv_introduction_bgimg, 40);
        sViewsWithIds.put(R.id.ll_cert, 41);
        sViewsWithIds.put(R.id.horizontialListview1, 42);
        sViewsWithIds.put(R.id.img_add_cert, 43);
        sViewsWithIds.put(R.id.horizontialListviewcert, 44);
    }
    /**
     * Starts at -1L, with every bit set, so a fresh binding counts as having pending work.
     * invalidateAll narrows it to bit 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    public final Button btnApply;
    public final Button btnFail;
    public final Button btnServer;
    public final ImageView editCompanyBgimg;
    public final ImageView editLogoHead;
    public final EditText etAddress;
    /**
     * Typed as TextView, so the view at slot 23 must be a TextView or a subclass of it for the
     * constructor's cast to succeed.
     */
    public final TextView etCompanyName;
    public final EditText etCompanybusiness;
    public final EditText etContactMy;
    public final EditText etContent;
    public final EditText etPhone1;
    public final EditText etPhone2;
    public final EditText etWeChat;
    public final EditText etWebsite;
    public final FrameLayout frameLayout;
    public final HorizontialListView horizontialListview1;
    public final HorizontialListView horizontialListviewcert;
    public final ImageView imgAddCert;
    public final ImageView ivApply;
    public final ImageView ivBgimg;
    public final ImageView ivFail;
    public final RoundImageView ivHead;
    public final ImageView ivImage;
    public final ImageView ivIntroductionBgimg;
    public final LinearLayout llCategory;
    public final LinearLayout llCert;
    public final LinearLayout llContent;
    public final LinearLayout llPhone1;
    public final LinearLayout llPhone2;
    public final TextView qq;
    public final RelativeLayout relayout;
    public final RelativeLayout rlApply;
    public final RelativeLayout rlBgimg;
    public final RelativeLayout rlFail;
    public final Button toButton;
    public final TextView toolTitle;
    public final Toolbar toolbar;
    public final TextView tv0;
    public final TextView tvArea;
    public final TextView tvFailNotice;
    public final TextView tvFailReson;
    public final TextView tvName;
    public final TextView tvNotice;
    public final ZoomScrollView zsvView;
    /**
     * The root LinearLayout at slot 0. It has no entry in sViewsWithIds and is kept private.
     */
    private final LinearLayout mboundView0;

    /**
     * Passing 0 to super means no observable fields are tracked, which matches onFieldChange
     * returning false. mapBindings returns 45 views indexed as in sViewsWithIds, and each cast
     * throws ClassCastException if the layout puts a different view type at that slot. setRootTag
     * runs only after every field is set, and invalidateAll then schedules the first rebind.
     */
    public ActivityApplyCompanyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.btnApply = (Button) bindings[7];
        this.btnFail = (Button) bindings[13];
        this.btnServer = (Button) bindings[12];
        this.editCompanyBgimg = (ImageView) bindings[21];
        this.editLogoHead = (ImageView) bindings[20];
        this.etAddress = (EditText) bindings[28];
        this.etCompanyName = (TextView) bindings[23];
        this.etCompanybusiness = (EditText) bindings[25];
        this.etContactMy = (EditText) bindings[29];
        this.etContent = (EditText) bindings[38];
        this.etPhone1 = (EditText) bindings[31];
        this.etPhone2 = (EditText) bindings[33];
        this.etWeChat = (EditText) bindings[34];
        this.etWebsite = (EditText) bindings[35];
        this.frameLayout = (FrameLayout) bindings[18];
        this.horizontialListview1 = (HorizontialListView) bindings[42];
        this.horizontialListviewcert = (HorizontialListView) bindings[44];
        this.imgAddCert = (ImageView) bindings[43];
        this.ivApply = (ImageView) bindings[5];
        this.ivBgimg = (ImageView) bindings[17];
        this.ivFail = (ImageView) bindings[9];
        this.ivHead = (RoundImageView) bindings[19];
        this.ivImage = (ImageView) bindings[15];
        this.ivIntroductionBgimg = (ImageView) bindings[40];
        this.llCategory = (LinearLayout) bindings[24];
        this.llCert = (LinearLayout) bindings[41];
        this.llContent = (LinearLayout) bindings[36];
        this.llPhone1 = (LinearLayout) bindings[30];
        this.llPhone2 = (LinearLayout) bindings[32];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the "layout/activity_apply_company_0" marker from the root now that mapBindings
        // has placed it at slot 0, matching the _0 suffix.
        this.mboundView0.setTag(null);
        this.qq = (TextView) bindings[27];
        this.relayout = (RelativeLayout) bindings[16];
        this.rlApply = (RelativeLayout) bindings[4];
        this.rlBgimg = (RelativeLayout) bindings[39];
        this.rlFail = (RelativeLayout) bindings[8];
        this.toButton = (Button) bindings[3];
        this.toolTitle = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.tv0 = (TextView) bindings[37];
        this.tvArea = (TextView) bindings[26];
        this.tvFailNotice = (TextView) bindings[10];
        this.tvFailReson = (TextView) bindings[11];
        this.tvName = (TextView) bindings[22];
        this.tvNotice = (TextView) bindings[6];
        this.zsvView = (ZoomScrollView) bindings[14];
        setRootTag(root);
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

    /**
     * Uses whatever component DataBindingUtil currently holds as its default.
     */
    public static ActivityApplyCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplyCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for the layout's root view.
        return DataBindingUtil.<ActivityApplyCompanyBinding>inflate(inflater, R.layout.activity_apply_company, root, attachToRoot, bindingComponent);
    }
    public static ActivityApplyCompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplyCompanyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached and then
        // goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_apply_company, null, false), bindingComponent);
    }
    public static ActivityApplyCompanyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplyCompanyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, including one with a null
        // tag, fails equals and raises RuntimeException with the tag in the message before any
        // cast happens.
        if (!"layout/activity_apply_company_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplyCompanyBinding(bindingComponent, view);
    }
}
