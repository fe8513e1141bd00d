/*
 * Exposes the views of the fragment_fragment_my layout as fields: the refresh container, header
 * image and username, message icon and counter, and three titled sections that each have a
 * RecyclerView. inflate produces the view tree either through DataBindingUtil or by inflating
 * directly and calling bind. bind accepts only a root that carries this layout's tag, and the
 * constructor copies twenty-one mapped views out of the bindings array. Because no variables or
 * observed fields exist, the only state is a dirty flag that executeBindings clears.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.custom.RoundImageView;

import org.obvaren.zgzye.R;

public class FragmentFragmentMyBinding extends ViewDataBinding {
    @SuppressWarnings("i18n")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("i18n")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty view ids map to slots 1 through 20, and slot 0 holds the outer LinearLayout. A
        // duplicate slot number would make two fields share one view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.btn, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.rl_bg, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.tv_username, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(R.id.TvNum, 8);
        sViewsWithIds.put(R.id.iv_g, 9);
        sViewsWithIds.put(R.id.rl_all_order, 10);
        sViewsWithIds.put(R.id.session_title, 11);
        sViewsWithIds.put(R.id.session_title11, 12);
        sViewsWithIds.put(R.id.icon_right0, 13);
        sViewsWithIds.put(R.id.rv_allorder, 14);
        sViewsWithIds.put(R.id.rl_all_common, 15);
        sViewsWithIds.put(R.id.session_common, 16);
        sViewsWithIds.put(R.id.rv_common, 17);
        sViewsWithIds.put(R.id.rl_all_more, 18);
        sViewsWithIds.put(R.id.session_title_more, 19);
        sViewsWithIds.put(R.id.rv_more, 20);
    }

    // views
    public final TextView TvNum;
    public final Button btn;
    public final FrameLayout frameLayout;
    public final ImageView iconRight0;
    public final ImageView ivG;
    public final RoundImageView ivHead;
    private final LinearLayout mboundView0;
    public final ImageView message;
    public final MaterialRefreshLayout refresh;
    public final RelativeLayout rlAllCommon;
    public final RelativeLayout rlAllMore;
    public final RelativeLayout rlAllOrder;
    public final LinearLayout rlBg;
    public final RecyclerView rvAllorder;
    public final RecyclerView rvCommon;
    public final RecyclerView rvMore;
    public final TextView sessionCommon;
    public final TextView sessionTitle;
    public final TextView sessionTitle11;
    public final TextView sessionTitleMore;
    public final TextView tvUsername;

    /**
     * Set to -1 at creation, so hasPendingBindings is already true before the constructor runs
     * invalidateAll. Zero means the binding is up to date.
     */
    @SuppressWarnings("i18n")
    private long mDirtyFlags = -1L;

    public FragmentFragmentMyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Each cast has to match the view class at that slot in the layout. For example, slot 1
        // (R.id.refresh) must be a MaterialRefreshLayout, or construction fails with
        // ClassCastException.
        this.TvNum = (TextView) bindings[8];
        this.btn = (Button) bindings[2];
        this.frameLayout = (FrameLayout) bindings[3];
        this.iconRight0 = (ImageView) bindings[13];
        this.ivG = (ImageView) bindings[9];
        this.ivHead = (RoundImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag from the outer view once it has been mapped into slot 0.
        this.mboundView0.setTag(null);
        this.message = (ImageView) bindings[7];
        this.refresh = (MaterialRefreshLayout) bindings[1];
        this.rlAllCommon = (RelativeLayout) bindings[15];
        this.rlAllMore = (RelativeLayout) bindings[18];
        this.rlAllOrder = (RelativeLayout) bindings[10];
        this.rlBg = (LinearLayout) bindings[4];
        this.rvAllorder = (RecyclerView) bindings[14];
        this.rvCommon = (RecyclerView) bindings[17];
        this.rvMore = (RecyclerView) bindings[20];
        this.sessionCommon = (TextView) bindings[16];
        this.sessionTitle = (TextView) bindings[11];
        this.sessionTitle11 = (TextView) bindings[12];
        this.sessionTitleMore = (TextView) bindings[19];
        this.tvUsername = (TextView) bindings[6];
        setRootTag(root);
        // Leaves the binding dirty and requests a rebind, so the flag stays set until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes from invalidateAll and the reset in executeBindings from
        // interleaving.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so false is returned for every id and the value is
        // ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static FragmentFragmentMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate adds the new view to root only when attachToRoot is true.
        // Otherwise root, if given, only supplies layout parameters.
        return (FragmentFragmentMyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_my, root, attachToRoot, bindingComponent);
    }

    public static FragmentFragmentMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentMyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the outer view gets no parent-derived layout parameters,
        // and then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_fragment_my, null, false), bindingComponent);
    }

    public static FragmentFragmentMyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFragmentMyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects views from other layouts, and views without a tag, with a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFragmentMyBinding(bindingComponent, view);
    }

}
