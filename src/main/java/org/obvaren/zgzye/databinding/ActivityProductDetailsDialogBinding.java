/*
 * Gives typed access to the eighteen id-bearing views of the activity_product_details_dialog
 * layout: the image, size, count and type labels, close and OK buttons, two tag groups, the minus,
 * count and plus controls around a number, and several row containers. inflate and bind both reach
 * the constructor only after the root is confirmed to carry this layout's tag. The constructor
 * fills all fields from one mapBindings walk and casts each slot to its field's type. Dirty state
 * is a single long guarded by the instance lock. Because the binding takes no variables,
 * executeBindings only resets it and never writes to a view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_product_details_dialog.
 */
public class ActivityProductDetailsDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of these puts, from image at 1 to btn_ok at 18. Slot 0 is
        // the root LinearLayout, which has no id entry.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.tv_size, 2);
        sViewsWithIds.put(R.id.tv_num, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.guigeline, 6);
        sViewsWithIds.put(R.id.sducr, 7);
        sViewsWithIds.put(R.id.tag_top, 8);
        sViewsWithIds.put(R.id.yanse, 9);
        sViewsWithIds.put(R.id.tag_group, 10);
        // btn_l and btn_r take slots 11 and 13, with et_num at 12 between them.
        sViewsWithIds.put(R.id.btn_l, 11);
        sViewsWithIds.put(R.id.et_num, 12);
        sViewsWithIds.put(R.id.btn_r, 13);
        // The ids Lin and LinOk are used as written. Their fields keep the same capitalised names.
        sViewsWithIds.put(R.id.Lin, 14);
        sViewsWithIds.put(R.id.lin_goshop, 15);
        sViewsWithIds.put(R.id.lin_buy, 16);
        sViewsWithIds.put(R.id.LinOk, 17);
        sViewsWithIds.put(R.id.btn_ok, 18);
    }
    /**
     * Set to -1L so that every bit is on and a rebind is reported as pending from creation.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView btnClose;
    public final android.widget.TextView btnL;
    public final android.widget.Button btnOk;
    public final android.widget.TextView btnR;
    /**
     * Typed as TextView rather than EditText, so the layout view may be any TextView, including an
     * EditText.
     */
    public final android.widget.TextView etNum;
    /**
     * Typed as a plain View, so any view type with this id passes the cast.
     */
    public final android.view.View guigeline;
    public final android.widget.ImageView image;
    public final android.widget.LinearLayout Lin;
    public final android.widget.LinearLayout linBuy;
    public final android.widget.LinearLayout linGoshop;
    public final android.widget.LinearLayout LinOk;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView sducr;
    /**
     * Both tag groups share one custom type and differ only by slot: tagTop is 8 and tagGroup is
     * 10.
     */
    public final com.custom.tagGroup.TagGroup tagGroup;
    public final com.custom.tagGroup.TagGroup tagTop;
    public final android.widget.TextView tvNum;
    public final android.widget.TextView tvSize;
    public final android.widget.TextView tvType;
    public final android.widget.TextView yanse;

    public ActivityProductDetailsDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots: the root plus eighteen ids. The count must stay one past the highest
        // slot, 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each index must be checked against
        // sViewsWithIds. For example, btnOk reads slot 18, which btn_ok was mapped to, and that
        // view must be a Button.
        this.btnClose = (android.widget.ImageView) bindings[5];
        this.btnL = (android.widget.TextView) bindings[11];
        this.btnOk = (android.widget.Button) bindings[18];
        this.btnR = (android.widget.TextView) bindings[13];
        this.etNum = (android.widget.TextView) bindings[12];
        this.guigeline = (android.view.View) bindings[6];
        this.image = (android.widget.ImageView) bindings[1];
        this.Lin = (android.widget.LinearLayout) bindings[14];
        this.linBuy = (android.widget.LinearLayout) bindings[16];
        this.linGoshop = (android.widget.LinearLayout) bindings[15];
        this.LinOk = (android.widget.LinearLayout) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after bind has matched it.
        this.mboundView0.setTag(null);
        this.sducr = (android.widget.TextView) bindings[7];
        this.tagGroup = (com.custom.tagGroup.TagGroup) bindings[10];
        this.tagTop = (com.custom.tagGroup.TagGroup) bindings[8];
        this.tvNum = (android.widget.TextView) bindings[3];
        this.tvSize = (android.widget.TextView) bindings[2];
        this.tvType = (android.widget.TextView) bindings[4];
        this.yanse = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // The final constructor step; it runs after every field is assigned and the root is
        // tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variable needs its own flag.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether the initial -1L or 0x1, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change callbacks never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags in one locked step. With no expressions to evaluate, no
            // view is changed, and hasPendingBindings reports false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the dialog layout into root and attaches it only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_product_details_dialog, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the new root to bind for the
        // tag check.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_product_details_dialog, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, throws RuntimeException whose message ends with the
        // tag found, for example view tag isn't correct on view:null.
        if (!"layout/activity_product_details_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityProductDetailsDialogBinding(bindingComponent, view);
    }
}
