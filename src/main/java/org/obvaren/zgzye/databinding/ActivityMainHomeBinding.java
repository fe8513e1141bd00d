/*
 * Wraps the main home layout, activity_main_home, whose 17 id'd views are a FrameLayout named
 * tabcontent, five groups each made of a RelativeLayout, an ImageView and a TextView, and one more
 * TextView, TvNum. The constructor has mapBindings fill an 18-slot array from the root and the id
 * table, then casts every slot into its field; the static inflate and bind methods all end there.
 * No variables are bound, so the dirty flag only records that a pass is pending and
 * executeBindings just clears it.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_main_home.
 */
public class ActivityMainHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The five groups take consecutive slots: m_rel_one, m_one and tv_one get 2, 3 and 4, and
        // so on up to the my group at 14, 15 and 16; TvNum takes 17, so with the root at 0 the
        // array length is 18.
        sViewsWithIds.put(R.id.tabcontent, 1);
        sViewsWithIds.put(R.id.m_rel_one, 2);
        sViewsWithIds.put(R.id.m_one, 3);
        sViewsWithIds.put(R.id.tv_one, 4);
        sViewsWithIds.put(R.id.m_rel_two, 5);
        sViewsWithIds.put(R.id.m_two, 6);
        sViewsWithIds.put(R.id.tv_two, 7);
        sViewsWithIds.put(R.id.m_rel_three, 8);
        sViewsWithIds.put(R.id.m_three, 9);
        sViewsWithIds.put(R.id.tv_three, 10);
        sViewsWithIds.put(R.id.m_rel_four, 11);
        sViewsWithIds.put(R.id.m_four, 12);
        sViewsWithIds.put(R.id.tv_four, 13);
        sViewsWithIds.put(R.id.m_rel_my, 14);
        sViewsWithIds.put(R.id.m_my, 15);
        sViewsWithIds.put(R.id.tv_my, 16);
        sViewsWithIds.put(R.id.TvNum, 17);
    }
    /**
     * Nonzero means bindings are pending; it begins at -1 and the constructor's invalidateAll sets
     * it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView mFour;
    public final android.widget.ImageView mMy;
    public final android.widget.ImageView mOne;
    public final android.widget.RelativeLayout mRelFour;
    public final android.widget.RelativeLayout mRelMy;
    public final android.widget.RelativeLayout mRelOne;
    public final android.widget.RelativeLayout mRelThree;
    public final android.widget.RelativeLayout mRelTwo;
    public final android.widget.ImageView mThree;
    public final android.widget.ImageView mTwo;
    public final android.widget.FrameLayout tabcontent;
    public final android.widget.TextView tvFour;
    public final android.widget.TextView tvMy;
    public final android.widget.TextView TvNum;
    public final android.widget.TextView tvOne;
    public final android.widget.TextView tvThree;
    public final android.widget.TextView tvTwo;

    public ActivityMainHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An id the layout lacks leaves its slot null, and so leaves the matching field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has matched it.
        this.mboundView0.setTag(null);
        this.mFour = (android.widget.ImageView) bindings[12];
        this.mMy = (android.widget.ImageView) bindings[15];
        this.mOne = (android.widget.ImageView) bindings[3];
        this.mRelFour = (android.widget.RelativeLayout) bindings[11];
        this.mRelMy = (android.widget.RelativeLayout) bindings[14];
        this.mRelOne = (android.widget.RelativeLayout) bindings[2];
        // Example of the slot layout: the third group's container is slot 8, its image 9 and its
        // text 10.
        this.mRelThree = (android.widget.RelativeLayout) bindings[8];
        this.mRelTwo = (android.widget.RelativeLayout) bindings[5];
        this.mThree = (android.widget.ImageView) bindings[9];
        this.mTwo = (android.widget.ImageView) bindings[6];
        this.tabcontent = (android.widget.FrameLayout) bindings[1];
        this.tvFour = (android.widget.TextView) bindings[13];
        this.tvMy = (android.widget.TextView) bindings[16];
        this.TvNum = (android.widget.TextView) bindings[17];
        this.tvOne = (android.widget.TextView) bindings[4];
        this.tvThree = (android.widget.TextView) bindings[10];
        this.tvTwo = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used; it stands for a full rebind.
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
        // Returns false for every id because the layout declares no variables.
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
            // Clears the pending flag under the lock; nothing else happens because no expression
            // reads any data.
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityMainHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMainHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and attaches the view to root
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityMainHomeBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_main_home, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMainHomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMainHomeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent's layout parameters are applied; bind then
        // checks the tag.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_main_home, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMainHomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMainHomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws a RuntimeException naming the tag found, for example null
        // when the view has none.
        if (!"layout/activity_main_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.ActivityMainHomeBinding(bindingComponent, view);
    }
}
