/*
 * Wraps an inflated activity_add_ask_to_buy view tree and exposes its 18 id-bearing views as
 * public final typed fields, plus the root as a private field. The static table turns each view id
 * into a slot number. mapBindings fills an array from the tree in one pass, and the constructor
 * casts each slot into its field. Every static inflate and bind entry point ends in the
 * constructor, and bind first checks the root's layout tag. The layout has no variables, so the
 * dirty flag only records that a rebind was requested, and executeBindings clears it.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_add_ask_to_buy.
 */
public class ActivityAddAskToBuyBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the array that mapBindings returns. Slot 0 is kept for
     * the root, which has no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_tool_bar, 2);
        sViewsWithIds.put(R.id.et_title, 3);
        sViewsWithIds.put(R.id.et_f_title, 4);
        sViewsWithIds.put(R.id.ll_class, 5);
        sViewsWithIds.put(R.id.et_class, 6);
        sViewsWithIds.put(R.id.et_start, 7);
        sViewsWithIds.put(R.id.tvadd, 8);
        sViewsWithIds.put(R.id.ll_priceq, 9);
        sViewsWithIds.put(R.id.et_end, 10);
        // Worked example: a view with id R.id.iv_canecel lands in slot 11, and the constructor
        // reads bindings[11] back as ivCanecel.
        sViewsWithIds.put(R.id.iv_canecel, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(R.id.et_num, 13);
        sViewsWithIds.put(R.id.ll_image_tv, 14);
        sViewsWithIds.put(R.id.tv_img_name, 15);
        sViewsWithIds.put(R.id.img_add_detail, 16);
        sViewsWithIds.put(R.id.horizontial_listview, 17);
        sViewsWithIds.put(R.id.btn_edit, 18);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll. All reads and writes of this field happen while holding this instance's
     * lock.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnEdit;
    public final android.widget.TextView etClass;
    public final android.widget.EditText etEnd;
    public final android.widget.EditText etFTitle;
    public final android.widget.EditText etNum;
    public final android.widget.EditText etStart;
    public final android.widget.EditText etTitle;
    public final com.custom.HorizontialListView horizontialListview;
    public final android.widget.ImageView imgAddDetail;
    public final android.widget.ImageView ivCanecel;
    public final android.widget.LinearLayout llClass;
    public final android.widget.LinearLayout llImageTv;
    public final android.widget.LinearLayout llPriceq;
    /**
     * Root of the tree at slot 0. It is kept only so the constructor can clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvadd;
    /**
     * The view is cast to EditText even though the field name starts with tv. If the layout's view
     * type changes and this cast does not, construction fails with ClassCastException.
     */
    public final android.widget.EditText tvDate;
    public final android.widget.TextView tvImgName;
    public final android.widget.TextView tvToolBar;

    public ActivityAddAskToBuyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable local fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // 19 is the number of slots: the root at 0 plus the 18 mapped ids at slots 1 through 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnEdit = (android.widget.Button) bindings[18];
        this.etClass = (android.widget.TextView) bindings[6];
        this.etEnd = (android.widget.EditText) bindings[10];
        this.etFTitle = (android.widget.EditText) bindings[4];
        this.etNum = (android.widget.EditText) bindings[13];
        this.etStart = (android.widget.EditText) bindings[7];
        this.etTitle = (android.widget.EditText) bindings[3];
        this.horizontialListview = (com.custom.HorizontialListView) bindings[17];
        this.imgAddDetail = (android.widget.ImageView) bindings[16];
        this.ivCanecel = (android.widget.ImageView) bindings[11];
        this.llClass = (android.widget.LinearLayout) bindings[5];
        this.llImageTv = (android.widget.LinearLayout) bindings[14];
        this.llPriceq = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker string that bind checked, so the plain tag no longer carries it
        // once this binding owns the root.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvadd = (android.widget.TextView) bindings[8];
        this.tvDate = (android.widget.EditText) bindings[12];
        this.tvImgName = (android.widget.TextView) bindings[15];
        this.tvToolBar = (android.widget.TextView) bindings[2];
        // Associates this binding with the root view, so DataBindingUtil can later find the
        // binding from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit 0x1 is enough to make hasPendingBindings true.
                // requestRebind is called only after the lock is released.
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
        // This layout declares no variables, so every id is rejected with false.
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
            // The pending flags are taken and reset to 0 under the lock. After this,
            // hasPendingBindings returns false until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it. When attachToRoot
        // is true, the tree is added to root.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_add_ask_to_buy, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the tree is detached and receives no
        // layout params from a parent. It then goes through bind's tag check.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_add_ask_to_buy, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is on the left, so a null tag compares as false instead of throwing
        // NullPointerException. Any tag other than this exact string, null included, ends in a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_add_ask_to_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityAddAskToBuyBinding(bindingComponent, view);
    }
}
