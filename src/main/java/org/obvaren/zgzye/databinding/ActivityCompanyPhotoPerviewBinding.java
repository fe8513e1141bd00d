/*
 * Wraps the views of the activity_company_photo_perview layout: two RelativeLayout containers, a
 * toolbar, a title, a ViewPager and a position label. mapBindings fills a 7-slot array once, using
 * the ID table, and the constructor casts each slot into a final field before scheduling the first
 * pass. The binding has no variables and no observed fields, so executeBindings only consumes the
 * dirty flag. Callers come in through the inflate or bind overloads, which end in the constructor
 * after the root tag is checked.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.obvaren.zgzye.R;

public class ActivityCompanyPhotoPerviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Six IDs take slots 1 to 6, and the root takes slot 0, so the constructor asks mapBindings
     * for 7 slots. Adding an ID means raising that count as well.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.re_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_head, 3);
        sViewsWithIds.put(R.id.image_preview, 4);
        sViewsWithIds.put(R.id.re_layouts, 5);
        sViewsWithIds.put(R.id.tv_imgPostion, 6);
    }
    // views
    public final ViewPager imagePreview;
    private final RelativeLayout mboundView0;
    public final RelativeLayout reLayout;
    public final RelativeLayout reLayouts;
    public final TextView titleHead;
    public final Toolbar toolbar;
    public final TextView tvImgPostion;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCompanyPhotoPerviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Traverses the tree once. Every later field access reads the cached reference instead of
        // searching the views again.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imagePreview = (ViewPager) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After this, the root carries no layout tag, so bind rejects it if it is called on this
        // view again.
        this.mboundView0.setTag(null);
        this.reLayout = (RelativeLayout) bindings[1];
        this.reLayouts = (RelativeLayout) bindings[5];
        this.titleHead = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.tvImgPostion = (TextView) bindings[6];
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is written under the lock before the rebind is requested, so the scheduled pass
        // always sees a nonzero value unless another pass clears it first.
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
        // Rejects every variable ID, because the binding declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passed a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags atomically, so hasPendingBindings returns false once a pass has
            // run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCompanyPhotoPerviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyPhotoPerviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the view to root only if attachToRoot
        // is true and returns the binding built by the constructor.
        return (ActivityCompanyPhotoPerviewBinding)DataBindingUtil.<ActivityCompanyPhotoPerviewBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_company_photo_perview, root, attachToRoot, bindingComponent);
    }
    public static ActivityCompanyPhotoPerviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyPhotoPerviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent LayoutParams are applied, and then validates the
        // root in bind.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_company_photo_perview, null, false), bindingComponent);
    }
    public static ActivityCompanyPhotoPerviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyPhotoPerviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Anything but the exact tag "layout/activity_company_photo_perview_0" throws a
        // RuntimeException naming the tag found, including a root whose tag was cleared by an
        // earlier binding.
        if (!"layout/activity_company_photo_perview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyPhotoPerviewBinding(bindingComponent, view);
    }
}
