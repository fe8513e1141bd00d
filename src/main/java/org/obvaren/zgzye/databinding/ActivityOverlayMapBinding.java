/*
 * Binds activity_overlay_map, a screen with a toolbar, a map view, location images and a sliding
 * drawer holding a RecyclerView. The factories inflate or accept a root, and bind checks the
 * root's layout marker tag before constructing. The constructor gathers 19 id-bearing views plus
 * the root through one mapBindings walk into a 20-slot array, keyed by sViewsWithIds, and stores
 * them as public final fields. No variables or observables are declared. So mDirtyFlags and the
 * rebind it requests only track whether the first, empty binding pass has run.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.view.WrappingSlidingDrawer;

import org.obvaren.zgzye.R;

public class ActivityOverlayMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of bar through rvNav, numbered 1 to 19 in the order of the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout bar;
    public final LinearLayout bom;
    public final LinearLayout content;
    public final MapView gMapView;
    public final RelativeLayout handle;
    public final ImageView ivCenter;
    public final ImageView ivLoc;
    public final ImageView ivLook;
    public final ImageView ivLook2;
    public final LinearLayout lookdetail;
    /**
     * Nonzero while a rebind is pending; read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public final RelativeLayout rlLoc;
    public final LinearLayout rltitle1;
    public final RelativeLayout rltitle2;
    public final RecyclerView rvNav;
    public final TextView toolCity;
    public final Toolbar toolbar;
    public final TextView tvLook;
    public final TextView tvLook2;
    public final WrappingSlidingDrawer wp;

    static {
        // Every slot from 1 to 19 is filled once, which with root slot 0 gives the 20 entries
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolCity, 3);
        sViewsWithIds.put(R.id.gMapView, 4);
        sViewsWithIds.put(R.id.rl_loc, 5);
        sViewsWithIds.put(R.id.ivLoc, 6);
        sViewsWithIds.put(R.id.iv_center, 7);
        sViewsWithIds.put(R.id.wp, 8);
        sViewsWithIds.put(R.id.handle, 9);
        sViewsWithIds.put(R.id.rltitle1, 10);
        sViewsWithIds.put(R.id.iv_look, 11);
        sViewsWithIds.put(R.id.tv_look, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.bom, 14);
        sViewsWithIds.put(R.id.rltitle2, 15);
        sViewsWithIds.put(R.id.lookdetail, 16);
        sViewsWithIds.put(R.id.iv_look2, 17);
        sViewsWithIds.put(R.id.tv_look2, 18);
        sViewsWithIds.put(R.id.rvNav, 19);
    }

    public ActivityOverlayMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each field below is cast from the slot its id received, so the types must match what the
        // layout puts at that id.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bar = (RelativeLayout) bindings[1];
        this.bom = (LinearLayout) bindings[14];
        this.content = (LinearLayout) bindings[13];
        // R.id.gMapView maps to 4, so slot 4 must hold a MapView or the cast throws
        // ClassCastException.
        this.gMapView = (MapView) bindings[4];
        this.handle = (RelativeLayout) bindings[9];
        this.ivCenter = (ImageView) bindings[7];
        this.ivLoc = (ImageView) bindings[6];
        this.ivLook = (ImageView) bindings[11];
        this.ivLook2 = (ImageView) bindings[17];
        this.lookdetail = (LinearLayout) bindings[16];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag from the root before this binding is attached to it.
        this.mboundView0.setTag(null);
        this.rlLoc = (RelativeLayout) bindings[5];
        this.rltitle1 = (LinearLayout) bindings[10];
        this.rltitle2 = (RelativeLayout) bindings[15];
        this.rvNav = (RecyclerView) bindings[19];
        this.toolCity = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.tvLook = (TextView) bindings[12];
        this.tvLook2 = (TextView) bindings[18];
        // The drawer sits at slot 8, between iv_center at 7 and its handle at 9.
        this.wp = (WrappingSlidingDrawer) bindings[8];
        // Stores the binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        // Forces the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 inside the lock and requests the rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until a binding pass has cleared the flag.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables are declared, so the call always reports false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With zero observable fields registered, no change can arrive here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag only; no view is written during the pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityOverlayMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOverlayMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_overlay_map and returns this binding type, which
        // justifies the cast.
        return (ActivityOverlayMapBinding) DataBindingUtil.inflate(inflater, R.layout.activity_overlay_map, root, attachToRoot, bindingComponent);
    }

    public static ActivityOverlayMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOverlayMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent; attachment is left to the caller.
        return bind(inflater.inflate(R.layout.activity_overlay_map, null, false), bindingComponent);
    }

    public static ActivityOverlayMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any root whose tag is not this layout's marker, including a null tag, by throwing
     * with the tag in the message.
     */
    public static ActivityOverlayMapBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_overlay_map_0".equals(view.getTag())) {
            return new ActivityOverlayMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
