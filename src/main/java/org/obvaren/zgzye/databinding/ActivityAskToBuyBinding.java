/*
 * Exposes the views of the ask-to-buy layout as typed fields without any bound data, including a
 * MaterialRefreshLayout and a RecyclerView. mapBindings resolves 13 slots, the root at 0 plus
 * twelve IDs from the static table, and the constructor casts each slot into its field. inflate
 * and bind are the entry points, and bind checks the root's layout tag first. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.custom.RecycerScrollView;
import com.custom.RoundImageView;

import org.obvaren.zgzye.R;

public class ActivityAskToBuyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.recyclerview maps to 12, the highest slot, so with the root at 0 mapBindings needs 13
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toButton, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.zsvView, 4);
        sViewsWithIds.put(R.id.ivImage, 5);
        sViewsWithIds.put(R.id.relayout, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);
        sViewsWithIds.put(R.id.ivHead, 8);
        sViewsWithIds.put(R.id.tvCompanyName, 9);
        sViewsWithIds.put(R.id.tvp, 10);
        sViewsWithIds.put(R.id.tvCommentNum, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
    }
    /**
     * -1L marks the binding dirty from the start; only executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    public final FrameLayout frameLayout;
    public final RoundImageView ivHead;
    public final ImageView ivImage;
    private final LinearLayout mboundView0;
    public final RecyclerView recyclerview;
    public final MaterialRefreshLayout refresh;
    public final RelativeLayout relayout;
    public final Button toButton;
    public final Toolbar toolbar;
    public final TextView tvCommentNum;
    public final TextView tvCompanyName;
    /**
     * Typed as LinearLayout, so slot 10 must hold a LinearLayout or a subclass of it for the cast
     * to succeed.
     */
    public final LinearLayout tvp;
    public final RecycerScrollView zsvView;

    /**
     * Each cast reads a fixed slot, and a view of another type there throws ClassCastException
     * during construction. The root's layout tag is cleared after mapping. setRootTag and
     * invalidateAll are kept last so that both see a fully built binding.
     */
    public ActivityAskToBuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[7];
        this.ivHead = (RoundImageView) bindings[8];
        this.ivImage = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview = (RecyclerView) bindings[12];
        this.refresh = (MaterialRefreshLayout) bindings[3];
        this.relayout = (RelativeLayout) bindings[6];
        this.toButton = (Button) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.tvCommentNum = (TextView) bindings[11];
        this.tvCompanyName = (TextView) bindings[9];
        this.tvp = (LinearLayout) bindings[10];
        this.zsvView = (RecycerScrollView) bindings[4];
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
        // Nonzero flags mean a rebind has not yet run. The read shares the lock with every write.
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

    public static ActivityAskToBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAskToBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityAskToBuyBinding>inflate(inflater, R.layout.activity_ask_to_buy, root, attachToRoot, bindingComponent);
    }
    public static ActivityAskToBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAskToBuyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then relies on bind to verify the tag.
        return bind(inflater.inflate(R.layout.activity_ask_to_buy, null, false), bindingComponent);
    }
    public static ActivityAskToBuyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAskToBuyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws RuntimeException before any view is cast.
        if (!"layout/activity_ask_to_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAskToBuyBinding(bindingComponent, view);
    }
}
