/*
 * Gives typed access to the sixty id-bearing views of the home_listview_head layout and its
 * private LinearLayout root. The constructor takes every one of them from a single 61-slot array
 * built by mapBindings. Slots follow the order of the static id table. First come six header
 * views: a com.custom.ImageCycleViewHome2, a RecyclerView, a LinearLayout, a
 * com.custom.MarqueeView and two more LinearLayouts. Next come a CountdownView and a RecyclerView,
 * then fixed-size groups for the rusp2 to rusp5 sections, and finally three trailing views. No
 * variables or observable fields are handled, so the dirty-flag cycle only tracks whether a pass
 * is pending, and nothing in this class writes to the views.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for home_listview_head.
 */
public class HomeListviewHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The insertion order fixes each field's slot; slot 0 belongs to the root. Inserting an id
        // in the middle would shift every later slot, so the constructor's indices must change
        // together with this table.
        sViewsWithIds.put(R.id.ivCarousel, 1);
        sViewsWithIds.put(R.id.rv_category, 2);
        sViewsWithIds.put(R.id.llTop, 3);
        // Slots 1 to 6 hold the header views: ivCarousel, rv_category, llTop, viewfli, llrusp and
        // llrusps.
        sViewsWithIds.put(R.id.viewfli, 4);
        sViewsWithIds.put(R.id.llrusp, 5);
        sViewsWithIds.put(R.id.llrusps, 6);
        // Slot 7 is the CountdownView cvCountdownView and slot 8 is the RecyclerView rv_rush.
        sViewsWithIds.put(R.id.cv_countdownView, 7);
        sViewsWithIds.put(R.id.rv_rush, 8);
        // Sections rusp2, rusp3 and rusp4 each use 11 slots. The order is the section container,
        // then two rows of five: row container, title, description, time and image. rusp2 runs
        // from 9 to 19.
        sViewsWithIds.put(R.id.llrusp2, 9);
        sViewsWithIds.put(R.id.rl_1_rusp2, 10);
        sViewsWithIds.put(R.id.tv_title1_rusp2, 11);
        sViewsWithIds.put(R.id.tv_desc1_rusp2, 12);
        sViewsWithIds.put(R.id.tv_time1_rusp2, 13);
        sViewsWithIds.put(R.id.iv_iamge1_rusp2, 14);
        sViewsWithIds.put(R.id.rl_2_rusp2, 15);
        sViewsWithIds.put(R.id.tv_title2_rusp2, 16);
        sViewsWithIds.put(R.id.tv_desc2_rusp2, 17);
        sViewsWithIds.put(R.id.tv_time2_rusp2, 18);
        sViewsWithIds.put(R.id.iv_iamge2_rusp2, 19);
        // rusp3 spans slots 20 to 30, with the same 11-slot pattern as rusp2.
        sViewsWithIds.put(R.id.llrusp3, 20);
        sViewsWithIds.put(R.id.rl_1_rusp3, 21);
        sViewsWithIds.put(R.id.tv_title1_rusp3, 22);
        sViewsWithIds.put(R.id.tv_desc1_rusp3, 23);
        sViewsWithIds.put(R.id.tv_time1_rusp3, 24);
        sViewsWithIds.put(R.id.iv_iamge1_rusp3, 25);
        sViewsWithIds.put(R.id.rl_2_rusp3, 26);
        sViewsWithIds.put(R.id.tv_title2_rusp3, 27);
        sViewsWithIds.put(R.id.tv_desc2_rusp3, 28);
        sViewsWithIds.put(R.id.tv_time2_rusp3, 29);
        sViewsWithIds.put(R.id.iv_iamge2_rusp3, 30);
        // rusp4 spans slots 31 to 41. For example, tv_time2_rusp4 sits at 31 + 1 (container) + 5
        // (row 1) + 3 (row 2's container, title and description) = 40, which matches the
        // constructor.
        sViewsWithIds.put(R.id.llrusp4, 31);
        sViewsWithIds.put(R.id.rl_1_rusp4, 32);
        sViewsWithIds.put(R.id.tv_title1_rusp4, 33);
        sViewsWithIds.put(R.id.tv_desc1_rusp4, 34);
        sViewsWithIds.put(R.id.tv_time1_rusp4, 35);
        sViewsWithIds.put(R.id.iv_iamge1_rusp4, 36);
        sViewsWithIds.put(R.id.rl_2_rusp4, 37);
        sViewsWithIds.put(R.id.tv_title2_rusp4, 38);
        sViewsWithIds.put(R.id.tv_desc2_rusp4, 39);
        sViewsWithIds.put(R.id.tv_time2_rusp4, 40);
        sViewsWithIds.put(R.id.iv_iamge2_rusp4, 41);
        // rusp5 has three rows instead of two. It therefore takes 1 + 3 × 5 = 16 slots, from 42 to
        // 57.
        sViewsWithIds.put(R.id.llrusp5, 42);
        sViewsWithIds.put(R.id.rl_1_rusp5, 43);
        sViewsWithIds.put(R.id.tv_title1_rusp5, 44);
        sViewsWithIds.put(R.id.tv_desc1_rusp5, 45);
        sViewsWithIds.put(R.id.tv_time1_rusp5, 46);
        sViewsWithIds.put(R.id.iv_iamge1_rusp5, 47);
        sViewsWithIds.put(R.id.rl_2_rusp5, 48);
        sViewsWithIds.put(R.id.tv_title2_rusp5, 49);
        sViewsWithIds.put(R.id.tv_desc2_rusp5, 50);
        sViewsWithIds.put(R.id.tv_time2_rusp5, 51);
        sViewsWithIds.put(R.id.iv_iamge2_rusp5, 52);
        sViewsWithIds.put(R.id.rl_3_rusp5, 53);
        sViewsWithIds.put(R.id.tv_title3_rusp5, 54);
        sViewsWithIds.put(R.id.tv_desc3_rusp5, 55);
        sViewsWithIds.put(R.id.tv_time3_rusp5, 56);
        sViewsWithIds.put(R.id.iv_iamge3_rusp5, 57);
        // The last three entries are not in numeric order of their names: llrusp6 is 58, llrusp8
        // is 59 and llrusp7 is 60.
        sViewsWithIds.put(R.id.llrusp6, 58);
        sViewsWithIds.put(R.id.llrusp8, 59);
        sViewsWithIds.put(R.id.llrusp7, 60);
    }
    /**
     * Set to -1 so every bit is dirty until the constructor's invalidateAll stores 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final cn.iwgang.countdownview.CountdownView cvCountdownView;
    public final com.custom.ImageCycleViewHome2 ivCarousel;
    public final android.widget.ImageView ivIamge1Rusp2;
    public final android.widget.ImageView ivIamge1Rusp3;
    public final android.widget.ImageView ivIamge1Rusp4;
    public final android.widget.ImageView ivIamge1Rusp5;
    public final android.widget.ImageView ivIamge2Rusp2;
    public final android.widget.ImageView ivIamge2Rusp3;
    public final android.widget.ImageView ivIamge2Rusp4;
    public final android.widget.ImageView ivIamge2Rusp5;
    public final android.widget.ImageView ivIamge3Rusp5;
    public final android.widget.LinearLayout llrusp;
    public final android.widget.LinearLayout llrusp2;
    public final android.widget.LinearLayout llrusp3;
    public final android.widget.LinearLayout llrusp4;
    public final android.widget.LinearLayout llrusp5;
    /**
     * Despite the ll prefix, slot 58 is cast to ImageView and slot 60 to RecyclerView. Any code
     * that reaches these fields must use those types.
     */
    public final android.widget.ImageView llrusp6;
    public final android.support.v7.widget.RecyclerView llrusp7;
    public final android.widget.LinearLayout llrusp8;
    public final android.widget.LinearLayout llrusps;
    public final android.widget.LinearLayout llTop;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The rl-prefixed row containers are all typed as LinearLayout, and their casts would fail if
     * the layout used another view group.
     */
    public final android.widget.LinearLayout rl1Rusp2;
    public final android.widget.LinearLayout rl1Rusp3;
    public final android.widget.LinearLayout rl1Rusp4;
    public final android.widget.LinearLayout rl1Rusp5;
    public final android.widget.LinearLayout rl2Rusp2;
    public final android.widget.LinearLayout rl2Rusp3;
    public final android.widget.LinearLayout rl2Rusp4;
    public final android.widget.LinearLayout rl2Rusp5;
    public final android.widget.LinearLayout rl3Rusp5;
    public final android.support.v7.widget.RecyclerView rvCategory;
    public final android.support.v7.widget.RecyclerView rvRush;
    public final android.widget.TextView tvDesc1Rusp2;
    public final android.widget.TextView tvDesc1Rusp3;
    public final android.widget.TextView tvDesc1Rusp4;
    public final android.widget.TextView tvDesc1Rusp5;
    public final android.widget.TextView tvDesc2Rusp2;
    public final android.widget.TextView tvDesc2Rusp3;
    public final android.widget.TextView tvDesc2Rusp4;
    public final android.widget.TextView tvDesc2Rusp5;
    public final android.widget.TextView tvDesc3Rusp5;
    public final android.widget.TextView tvTime1Rusp2;
    /**
     * In sections rusp3 to rusp5, the first row's time view is a CountdownView. Every other time
     * view, including tvTime1Rusp2, is a TextView.
     */
    public final cn.iwgang.countdownview.CountdownView tvTime1Rusp3;
    public final cn.iwgang.countdownview.CountdownView tvTime1Rusp4;
    public final cn.iwgang.countdownview.CountdownView tvTime1Rusp5;
    public final android.widget.TextView tvTime2Rusp2;
    public final android.widget.TextView tvTime2Rusp3;
    public final android.widget.TextView tvTime2Rusp4;
    public final android.widget.TextView tvTime2Rusp5;
    public final android.widget.TextView tvTime3Rusp5;
    public final android.widget.TextView tvTitle1Rusp2;
    public final android.widget.TextView tvTitle1Rusp3;
    public final android.widget.TextView tvTitle1Rusp4;
    public final android.widget.TextView tvTitle1Rusp5;
    public final android.widget.TextView tvTitle2Rusp2;
    public final android.widget.TextView tvTitle2Rusp3;
    public final android.widget.TextView tvTitle2Rusp4;
    public final android.widget.TextView tvTitle2Rusp5;
    public final android.widget.TextView tvTitle3Rusp5;
    public final com.custom.MarqueeView viewfli;

    public HomeListviewHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 61 is the root plus the 60 ids in sViewsWithIds. An index below that is
        // outside the array only if this count is out of step with the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds);
        // Each cast checks the view type in its slot when the binding is constructed. A mismatch
        // throws ClassCastException here rather than at first use of the field.
        this.cvCountdownView = (cn.iwgang.countdownview.CountdownView) bindings[7];
        this.ivCarousel = (com.custom.ImageCycleViewHome2) bindings[1];
        this.ivIamge1Rusp2 = (android.widget.ImageView) bindings[14];
        this.ivIamge1Rusp3 = (android.widget.ImageView) bindings[25];
        this.ivIamge1Rusp4 = (android.widget.ImageView) bindings[36];
        this.ivIamge1Rusp5 = (android.widget.ImageView) bindings[47];
        this.ivIamge2Rusp2 = (android.widget.ImageView) bindings[19];
        this.ivIamge2Rusp3 = (android.widget.ImageView) bindings[30];
        this.ivIamge2Rusp4 = (android.widget.ImageView) bindings[41];
        this.ivIamge2Rusp5 = (android.widget.ImageView) bindings[52];
        this.ivIamge3Rusp5 = (android.widget.ImageView) bindings[57];
        this.llrusp = (android.widget.LinearLayout) bindings[5];
        this.llrusp2 = (android.widget.LinearLayout) bindings[9];
        this.llrusp3 = (android.widget.LinearLayout) bindings[20];
        this.llrusp4 = (android.widget.LinearLayout) bindings[31];
        this.llrusp5 = (android.widget.LinearLayout) bindings[42];
        this.llrusp6 = (android.widget.ImageView) bindings[58];
        this.llrusp7 = (android.support.v7.widget.RecyclerView) bindings[60];
        this.llrusp8 = (android.widget.LinearLayout) bindings[59];
        this.llrusps = (android.widget.LinearLayout) bindings[6];
        this.llTop = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapping is done, the root's layout tag is cleared. The bind check has already used
        // it.
        this.mboundView0.setTag(null);
        this.rl1Rusp2 = (android.widget.LinearLayout) bindings[10];
        this.rl1Rusp3 = (android.widget.LinearLayout) bindings[21];
        this.rl1Rusp4 = (android.widget.LinearLayout) bindings[32];
        this.rl1Rusp5 = (android.widget.LinearLayout) bindings[43];
        this.rl2Rusp2 = (android.widget.LinearLayout) bindings[15];
        this.rl2Rusp3 = (android.widget.LinearLayout) bindings[26];
        this.rl2Rusp4 = (android.widget.LinearLayout) bindings[37];
        this.rl2Rusp5 = (android.widget.LinearLayout) bindings[48];
        this.rl3Rusp5 = (android.widget.LinearLayout) bindings[53];
        this.rvCategory = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rvRush = (android.support.v7.widget.RecyclerView) bindings[8];
        this.tvDesc1Rusp2 = (android.widget.TextView) bindings[12];
        this.tvDesc1Rusp3 = (android.widget.TextView) bindings[23];
        this.tvDesc1Rusp4 = (android.widget.TextView) bindings[34];
        this.tvDesc1Rusp5 = (android.widget.TextView) bindings[45];
        this.tvDesc2Rusp2 = (android.widget.TextView) bindings[17];
        this.tvDesc2Rusp3 = (android.widget.TextView) bindings[28];
        this.tvDesc2Rusp4 = (android.widget.TextView) bindings[39];
        this.tvDesc2Rusp5 = (android.widget.TextView) bindings[50];
        this.tvDesc3Rusp5 = (android.widget.TextView) bindings[55];
        this.tvTime1Rusp2 = (android.widget.TextView) bindings[13];
        this.tvTime1Rusp3 = (cn.iwgang.countdownview.CountdownView) bindings[24];
        this.tvTime1Rusp4 = (cn.iwgang.countdownview.CountdownView) bindings[35];
        this.tvTime1Rusp5 = (cn.iwgang.countdownview.CountdownView) bindings[46];
        this.tvTime2Rusp2 = (android.widget.TextView) bindings[18];
        this.tvTime2Rusp3 = (android.widget.TextView) bindings[29];
        this.tvTime2Rusp4 = (android.widget.TextView) bindings[40];
        this.tvTime2Rusp5 = (android.widget.TextView) bindings[51];
        this.tvTime3Rusp5 = (android.widget.TextView) bindings[56];
        this.tvTitle1Rusp2 = (android.widget.TextView) bindings[11];
        this.tvTitle1Rusp3 = (android.widget.TextView) bindings[22];
        this.tvTitle1Rusp4 = (android.widget.TextView) bindings[33];
        this.tvTitle1Rusp5 = (android.widget.TextView) bindings[44];
        this.tvTitle2Rusp2 = (android.widget.TextView) bindings[16];
        this.tvTitle2Rusp3 = (android.widget.TextView) bindings[27];
        this.tvTitle2Rusp4 = (android.widget.TextView) bindings[38];
        this.tvTitle2Rusp5 = (android.widget.TextView) bindings[49];
        this.tvTitle3Rusp5 = (android.widget.TextView) bindings[54];
        this.viewfli = (com.custom.MarqueeView) bindings[4];
        // The binding is stored on the root before invalidateAll. After that, the flags read 0x1
        // and a rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag under the lock before requestRebind makes hasPendingBindings
                // report true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether -1 at the start or 0x1 after invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the super constructor, so there is never a field
        // change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroes the flags under the lock. No view is updated afterwards, so the views keep
            // whatever other code sets on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.HomeListviewHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.HomeListviewHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and can attach it to the given parent when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.HomeListviewHeadBinding>inflate(inflater, org.obvaren.zgzye.R.layout.home_listview_head, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.HomeListviewHeadBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.HomeListviewHeadBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent. It then calls bind so the layout tag is checked
        // before the constructor runs.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.home_listview_head, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.HomeListviewHeadBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.HomeListviewHeadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/home_listview_head_0. Any other tag, or a null one,
        // throws before the 61-slot mapping is attempted.
        if (!"layout/home_listview_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.obvaren.zgzye.databinding.HomeListviewHeadBinding(bindingComponent, view);
    }
}
