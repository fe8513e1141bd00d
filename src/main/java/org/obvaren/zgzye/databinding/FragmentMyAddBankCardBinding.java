/*
 * Gives typed access to the views of R.layout.fragment_my_add_bank_card. The constructor walks the
 * inflated tree once with mapBindings, keeps each view that has an id in a final field, and then
 * marks the binding dirty. The static inflate and bind methods are the entry points. They either
 * hand off to DataBindingUtil or end in the constructor, and bind refuses any view whose tag is
 * not this layout's root tag. No variables or observable fields are bound, so the dirty flag only
 * records whether executeBindings has run since the last invalidateAll.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for fragment_my_add_bank_card.
 */
public class FragmentMyAddBankCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is taken by the
     * root, so the ids use slots 1 to 9, and the highest slot fixes the array size of 10 passed in
     * the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_account, 2);
        sViewsWithIds.put(R.id.rl_select, 3);
        sViewsWithIds.put(R.id.tv_back_name, 4);
        sViewsWithIds.put(R.id.et_bank_address, 5);
        sViewsWithIds.put(R.id.ll_phone, 6);
        sViewsWithIds.put(R.id.et_code, 7);
        sViewsWithIds.put(R.id.btn_code, 8);
        sViewsWithIds.put(R.id.btn_save, 9);
    }
    /**
     * Pending-rebind bits, read and written only under the lock on this. The field starts with
     * every bit set, and the constructor's invalidateAll sets it to 1, so a new binding reports
     * pending work until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button btnCode;
    public final android.widget.Button btnSave;
    public final android.widget.EditText etAccount;
    public final android.widget.EditText etBankAddress;
    public final android.widget.EditText etCode;
    public final android.widget.EditText etName;
    public final android.widget.LinearLayout llPhone;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlSelect;
    public final android.widget.TextView tvBackName;

    public FragmentMyAddBankCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 10-slot array with the root in slot 0 and the id-tagged views in slots 1 to 9.
        // For example, R.id.et_name lands in slot 1 and is read back as etName. A cast that does
        // not match the view's real class throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnCode = (android.widget.Button) bindings[8];
        this.btnSave = (android.widget.Button) bindings[9];
        this.etAccount = (android.widget.EditText) bindings[2];
        this.etBankAddress = (android.widget.EditText) bindings[5];
        this.etCode = (android.widget.EditText) bindings[7];
        this.etName = (android.widget.EditText) bindings[1];
        this.llPhone = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSelect = (android.widget.RelativeLayout) bindings[3];
        this.tvBackName = (android.widget.TextView) bindings[4];
        // Attaches this binding to root so it can be found from the view later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock, and requestRebind is called after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding holds no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags inside one lock means an invalidateAll on another thread
        // cannot be lost between the read and the reset. No view is written afterwards, so the
        // views keep the state they were inflated with.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding>inflate(inflater, org.obvaren.zgzye.R.layout.fragment_my_add_bank_card, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates and wraps the new root
        // through bind.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.fragment_my_add_bank_card, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or a root from another layout fails this check. The exception message carries
        // the actual tag, for example "view tag isn't correct on view:null".
        if (!"layout/fragment_my_add_bank_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding(bindingComponent, view);
    }
}
