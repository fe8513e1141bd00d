/*
 * Gives typed field access to the views of the submit form layout, with no data variables to bind.
 * mapBindings fills a 19-entry array from the static ID table, with the root at slot 0, and the
 * constructor casts each entry into a field. Callers obtain an instance through inflate, which
 * hands the inflated tree either to DataBindingUtil or to bind, and bind rejects any view whose
 * tag does not name this layout. mDirtyFlags, guarded by the instance lock, is the only mutable
 * state that invalidateAll, hasPendingBindings and executeBindings share.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.custom.HorizontialListView;

import org.obvaren.zgzye.R;

public class ActivityApplySubmitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 18 belong to views with IDs and slot 0 to the root, hence the size 19 passed to
     * mapBindings. For example, R.id.rel_submit maps to 18, which the constructor reads as the
     * Button relSubmit.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.group_line, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.tv_star1, 5);
        sViewsWithIds.put(R.id.rel_type, 6);
        sViewsWithIds.put(R.id.down, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.rel_edit, 9);
        sViewsWithIds.put(R.id.tv_star2, 10);
        sViewsWithIds.put(R.id.et, 11);
        sViewsWithIds.put(R.id.wordsnumber, 12);
        sViewsWithIds.put(R.id.tv_star3, 13);
        sViewsWithIds.put(R.id.price, 14);
        sViewsWithIds.put(R.id.tv_star4, 15);
        sViewsWithIds.put(R.id.img_add_detail, 16);
        sViewsWithIds.put(R.id.horizontialListview, 17);
        sViewsWithIds.put(R.id.rel_submit, 18);
    }
    private long mDirtyFlags = -1L;
    public final ImageView down;
    public final EditText et;
    /**
     * Typed as a plain View, so any view type at slot 3 passes the cast.
     */
    public final View groupLine;
    public final HorizontialListView horizontialListview;
    public final ImageView img;
    public final ImageView imgAddDetail;
    public final TextView price;
    public final RelativeLayout relEdit;
    public final Button relSubmit;
    public final RelativeLayout relType;
    public final ScrollView scrollview;
    public final Toolbar toolbar;
    public final TextView tvStar1;
    public final TextView tvStar2;
    public final TextView tvStar3;
    public final TextView tvStar4;
    public final TextView tvType;
    public final TextView wordsnumber;
    private final LinearLayout mboundView0;

    /**
     * Fields are assigned by slot, not by ID, so sViewsWithIds and these indexes must stay in
     * step. Moving an ID to another slot without changing its cast here would hand the field the
     * wrong view or throw ClassCastException. setRootTag and invalidateAll come last, so the
     * binding is registered and scheduled only once it is fully built.
     */
    public ActivityApplySubmitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.down = (ImageView) bindings[7];
        this.et = (EditText) bindings[11];
        this.groupLine = (View) bindings[3];
        this.horizontialListview = (HorizontialListView) bindings[17];
        this.img = (ImageView) bindings[2];
        this.imgAddDetail = (ImageView) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag once mapBindings has placed the root at slot 0. The root has
        // no ID entry, so mboundView0 stays private.
        this.mboundView0.setTag(null);
        this.price = (TextView) bindings[14];
        this.relEdit = (RelativeLayout) bindings[9];
        this.relSubmit = (Button) bindings[18];
        this.relType = (RelativeLayout) bindings[6];
        this.scrollview = (ScrollView) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.tvStar1 = (TextView) bindings[5];
        this.tvStar2 = (TextView) bindings[10];
        this.tvStar3 = (TextView) bindings[13];
        this.tvStar4 = (TextView) bindings[15];
        this.tvType = (TextView) bindings[8];
        this.wordsnumber = (TextView) bindings[12];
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

    public static ActivityApplySubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches to root only when attachToRoot is true. DataBindingUtil returns the binding for the
     * inflated root.
     */
    public static ActivityApplySubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityApplySubmitBinding>inflate(inflater, R.layout.activity_apply_submit, root, attachToRoot, bindingComponent);
    }
    public static ActivityApplySubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplySubmitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the view stays detached and must pass bind's tag check.
        return bind(inflater.inflate(R.layout.activity_apply_submit, null, false), bindingComponent);
    }
    public static ActivityApplySubmitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityApplySubmitBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated as this layout's root has a different or null tag, which makes bind
        // throw RuntimeException.
        if (!"layout/activity_apply_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplySubmitBinding(bindingComponent, view);
    }
}
