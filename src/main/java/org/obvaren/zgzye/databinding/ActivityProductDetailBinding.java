/*
 * Binds the product detail layout, holding forty-five id-bearing views plus the root
 * RelativeLayout as public final fields. The inflate and bind entry points converge on the
 * constructor. There, mapBindings fills a 46-slot array indexed by sViewsWithIds, and each slot is
 * cast to its field's declared type. That type can be a platform widget, a WebView, a countdown
 * view or one of several custom views. The constructor then clears the root's plain tag, attaches
 * the binding to the root and sets dirty bit 0. mDirtyFlags is the only mutable state, shared by
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock. No variables are
 * bound, so a rebind pass only zeroes the flags.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.obvaren.zgzye.R;

public class ActivityProductDetailBinding extends ViewDataBinding {
    /**
     * Null: this layout has no included sub-layouts to bind separately.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 through 45 are assigned here in order; slot 0 is the root, which has no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zsvView, 1);
        sViewsWithIds.put(R.id.imagecycleview, 2);
        sViewsWithIds.put(R.id.llactivity, 3);
        sViewsWithIds.put(R.id.tv_price1, 4);
        sViewsWithIds.put(R.id.tv_oldPrice, 5);
        sViewsWithIds.put(R.id.tv_buyNum, 6);
        sViewsWithIds.put(R.id.tv_kucun, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_end, 9);
        sViewsWithIds.put(R.id.ivShare, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.tvmPrice, 13);
        sViewsWithIds.put(R.id.tvoldmoney, 14);
        sViewsWithIds.put(R.id.tvoldbuy, 15);
        sViewsWithIds.put(R.id.tv_shengyu, 16);
        sViewsWithIds.put(R.id.llcouopn, 17);
        sViewsWithIds.put(R.id.tv_chooseguige1, 18);
        sViewsWithIds.put(R.id.lpingjia1, 19);
        sViewsWithIds.put(R.id.tv_pingjia1, 20);
        sViewsWithIds.put(R.id.llfenlei, 21);
        sViewsWithIds.put(R.id.tv_chooseguige, 22);
        sViewsWithIds.put(R.id.lpingjia, 23);
        sViewsWithIds.put(R.id.tv_pingjia, 24);
        sViewsWithIds.put(R.id.llview, 25);
        sViewsWithIds.put(R.id.llCompany, 26);
        // For example, R.id.companyLogo is slot 27, and the constructor reads bindings[27] into
        // the companyLogo field as an ImageView.
        sViewsWithIds.put(R.id.companyLogo, 27);
        sViewsWithIds.put(R.id.companyName, 28);
        sViewsWithIds.put(R.id.address, 29);
        sViewsWithIds.put(R.id.tvImage, 30);
        sViewsWithIds.put(R.id.webView, 31);
        sViewsWithIds.put(R.id.mEditor, 32);
        sViewsWithIds.put(R.id.rvProduct, 33);
        sViewsWithIds.put(R.id.toolbars, 34);
        sViewsWithIds.put(R.id.ivBack, 35);
        sViewsWithIds.put(R.id.ivFunction, 36);
        sViewsWithIds.put(R.id.ivShops, 37);
        sViewsWithIds.put(R.id.llLayout, 38);
        sViewsWithIds.put(R.id.kefu, 39);
        sViewsWithIds.put(R.id.shangpu, 40);
        sViewsWithIds.put(R.id.lshoucang, 41);
        sViewsWithIds.put(R.id.ivshoucang, 42);
        sViewsWithIds.put(R.id.shoucang, 43);
        sViewsWithIds.put(R.id.tv_goshop, 44);
        sViewsWithIds.put(R.id.tv_buy, 45);
    }
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final android.widget.ImageView companyLogo;
    @NonNull
    public final android.widget.TextView companyName;
    @NonNull
    public final com.custom.ImageCycleViewHome1 imagecycleview;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivFunction;
    /**
     * Declared as a TextView, so the view at slot 10 in the layout must be a TextView or subclass
     * for the cast to succeed.
     */
    @NonNull
    public final android.widget.TextView ivShare;
    @NonNull
    public final android.widget.ImageView ivShops;
    @NonNull
    public final android.widget.ImageView ivshoucang;
    @NonNull
    public final android.widget.TextView kefu;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llCompany;
    @NonNull
    public final android.widget.LinearLayout llLayout;
    @NonNull
    public final android.widget.RelativeLayout llactivity;
    @NonNull
    public final android.widget.LinearLayout llcouopn;
    @NonNull
    public final android.widget.LinearLayout llfenlei;
    @NonNull
    public final android.view.View llview;
    @NonNull
    public final android.widget.LinearLayout lpingjia;
    @NonNull
    public final android.widget.LinearLayout lpingjia1;
    @NonNull
    public final android.widget.LinearLayout lshoucang;
    @NonNull
    public final com.view.imageviewtext.RichEditor mEditor;
    /**
     * Unlike the other fields, this is the root view from slot 0, exposed publicly instead of
     * being held privately.
     */
    @NonNull
    public final android.widget.RelativeLayout rlDetail;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvProduct;
    @NonNull
    public final android.widget.TextView shangpu;
    @NonNull
    public final android.widget.TextView shoucang;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbars;
    @NonNull
    public final android.widget.TextView tvBuy;
    @NonNull
    public final android.widget.TextView tvBuyNum;
    @NonNull
    public final android.widget.TextView tvChooseguige;
    @NonNull
    public final android.widget.TextView tvChooseguige1;
    @NonNull
    public final android.widget.TextView tvEnd;
    @NonNull
    public final android.widget.TextView tvGoshop;
    @NonNull
    public final android.widget.TextView tvImage;
    @NonNull
    public final android.widget.TextView tvKucun;
    @NonNull
    public final android.widget.TextView tvOldPrice;
    @NonNull
    public final android.widget.TextView tvPingjia;
    @NonNull
    public final android.widget.TextView tvPingjia1;
    @NonNull
    public final com.view.TextViewPriceDetail tvPrice1;
    @NonNull
    public final android.widget.TextView tvShengyu;
    /**
     * Holds a CountdownView from the cn.iwgang library at slot 8; no countdown values are set by
     * this class.
     */
    @NonNull
    public final cn.iwgang.countdownview.CountdownView tvTime;
    @NonNull
    public final com.view.TextViewPrice tvmPrice;
    @NonNull
    public final android.widget.TextView tvoldbuy;
    @NonNull
    public final android.widget.TextView tvoldmoney;
    /**
     * The WebView at slot 31 is only looked up here; loading content into it is left to callers.
     */
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final com.custom.RecycerScrollView zsvView;

    /**
     * The 0 passed to super means no observable fields are tracked, so onFieldChange has nothing
     * to map.
     */
    public ActivityProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 46 slots, one more than the 45 ids, because slot 0 holds the root. The count
        // must stay above the highest value put in sViewsWithIds, here 45 for tv_buy.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[29];
        this.companyLogo = (android.widget.ImageView) bindings[27];
        this.companyName = (android.widget.TextView) bindings[28];
        this.imagecycleview = (com.custom.ImageCycleViewHome1) bindings[2];
        this.ivBack = (android.widget.ImageView) bindings[35];
        this.ivFunction = (android.widget.ImageView) bindings[36];
        // The cast follows the field's declared type, not its name; a layout view of another class
        // throws ClassCastException here.
        this.ivShare = (android.widget.TextView) bindings[10];
        this.ivShops = (android.widget.ImageView) bindings[37];
        this.ivshoucang = (android.widget.ImageView) bindings[42];
        this.kefu = (android.widget.TextView) bindings[39];
        this.line = (android.view.View) bindings[11];
        this.llCompany = (android.widget.LinearLayout) bindings[26];
        this.llLayout = (android.widget.LinearLayout) bindings[38];
        this.llactivity = (android.widget.RelativeLayout) bindings[3];
        this.llcouopn = (android.widget.LinearLayout) bindings[17];
        this.llfenlei = (android.widget.LinearLayout) bindings[21];
        this.llview = (android.view.View) bindings[25];
        this.lpingjia = (android.widget.LinearLayout) bindings[23];
        this.lpingjia1 = (android.widget.LinearLayout) bindings[19];
        this.lshoucang = (android.widget.LinearLayout) bindings[41];
        this.mEditor = (com.view.imageviewtext.RichEditor) bindings[32];
        this.rlDetail = (android.widget.RelativeLayout) bindings[0];
        // Drops the plain tag that held the layout marker string once the binding for this layout
        // is being built.
        this.rlDetail.setTag(null);
        this.rvProduct = (android.support.v7.widget.RecyclerView) bindings[33];
        this.shangpu = (android.widget.TextView) bindings[40];
        this.shoucang = (android.widget.TextView) bindings[43];
        this.title = (android.widget.TextView) bindings[12];
        this.toolbars = (android.support.v7.widget.Toolbar) bindings[34];
        this.tvBuy = (android.widget.TextView) bindings[45];
        this.tvBuyNum = (android.widget.TextView) bindings[6];
        this.tvChooseguige = (android.widget.TextView) bindings[22];
        this.tvChooseguige1 = (android.widget.TextView) bindings[18];
        this.tvEnd = (android.widget.TextView) bindings[9];
        this.tvGoshop = (android.widget.TextView) bindings[44];
        this.tvImage = (android.widget.TextView) bindings[30];
        this.tvKucun = (android.widget.TextView) bindings[7];
        this.tvOldPrice = (android.widget.TextView) bindings[5];
        this.tvPingjia = (android.widget.TextView) bindings[24];
        this.tvPingjia1 = (android.widget.TextView) bindings[20];
        this.tvPrice1 = (com.view.TextViewPriceDetail) bindings[4];
        this.tvShengyu = (android.widget.TextView) bindings[16];
        // The countdown view class is resolved at this cast, so the library must be on the
        // classpath for construction to succeed.
        this.tvTime = (cn.iwgang.countdownview.CountdownView) bindings[8];
        this.tvmPrice = (com.view.TextViewPrice) bindings[13];
        this.tvoldbuy = (android.widget.TextView) bindings[15];
        this.tvoldmoney = (android.widget.TextView) bindings[14];
        this.webView = (android.webkit.WebView) bindings[31];
        this.zsvView = (com.custom.RecycerScrollView) bindings[1];
        // Stores this binding on the root so it can be retrieved from the view. This happens after
        // every field is assigned, so a lookup finds a fully populated object.
        setRootTag(root);
        // Runs last so the dirty bit is set only once all fields are assigned; it replaces the
        // all-ones initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists in this binding's flag mapping, so this value marks everything
                // dirty.
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the lock, leaving the timing of executeBindings to the base
        // class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any flag bit is set, for example 0x1 between construction and the
        // first rebind pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is defined for this layout, so false comes back for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * With no fields registered, every change notification returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The lock makes the read and clear a single step relative to invalidateAll; the local copy
     * drives no view updates.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default binding component; attachToRoot decides whether the inflated tree
     * is added to root.
     */
    public static ActivityProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast depends on DataBindingUtil creating this class for
     * R.layout.activity_product_detail.
     */
    public static ActivityProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityProductDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityProductDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent so no attachment occurs, then sends the view through bind for the
     * tag check.
     */
    public static ActivityProductDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_product_detail, null, false), bindingComponent);
    }

    /**
     * Uses the default binding component for an already inflated view.
     */
    public static ActivityProductDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The marker must match exactly; a null tag, or a tag from another layout such as the product
     * list, throws a RuntimeException before any field lookup.
     */
    public static ActivityProductDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
