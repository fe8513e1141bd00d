/*
 * Builds the guide dialog from the dialog_guide_shop_back_item layout and shows it as soon as the
 * object is constructed, so callers only create the object. The context must be an Activity,
 * because it is cast and its window manager and display are read.
 */
package com.zalmevan.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.obvaren.zgzye.R;

public class GuideDialogShopBackPresenter {

    private Dialog mDialog;
    private ViewGroup dialogView = null;
    private Context mContext;
    private Activity mAdtivity;

    public GuideDialogShopBackPresenter(Context context) {
        mContext = context;
        mAdtivity = (Activity)context;
        setShowDialog();
    }

    /**
     * The window spans the full width with wrap-content height, and y is set to the display
     * height. Touching outside dismisses it.
     */
    private void setShowDialog(){

        mDialog = new Dialog(mContext);
        dialogView = (ViewGroup) LayoutInflater.from(
                mContext).inflate(R.layout.dialog_guide_shop_back_item, null);
        mDialog = new Dialog(mAdtivity,R.style.transparentFrameWindowStyle);
        mDialog.setContentView(dialogView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = mAdtivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(wl);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

    }

}
