/*
 * Shows a confirm/cancel dialog and reports the user's choice to an IDialogTool callback. Either
 * dialogShow overload inflates a fresh layout and dialog, fills in the text and wires both
 * buttons. Each button calls the matching callback method and then dismisses the dialog.
 */
package com.custom;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zalmevan.view.IDialogTool;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogToolBinding;

public class DialogTool {
    private Context mContext;
    private DialogToolBinding mBinding = null;
    private View mDialogView = null;
    private Dialog mDialog = null;
    private IDialogTool mIDialogTool=null;

    /**
     * The callback is called on every button tap without a null check, so a non-null one must be
     * passed here.
     */
    public DialogTool(Context mContext, IDialogTool mIDialogTool) {
        this.mContext = mContext;
        this.mIDialogTool=mIDialogTool;
    }

    /**
     * Each call builds a new dialog and replaces the stored view, binding and dialog fields.
     */
    public void dialogShow(String title,String content) {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tool, null);
        mDialog = new AlertDialog.Builder(mContext).setView(mDialogView).create();
        mBinding = DataBindingUtil.bind(mDialogView);
        mDialog.show();
        mBinding.title.setText(title);
        mBinding.content.setText(content);
        onClick();
    }

    /**
     * Title-less variant: the title view is set to GONE so it takes no space, leaving only the
     * content text.
     */
    public void dialogShow(String content) {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tool, null);
        mDialog = new AlertDialog.Builder(mContext).setView(mDialogView).create();
        mBinding = DataBindingUtil.bind(mDialogView);
        mBinding.title.setVisibility(View.GONE);
        mDialog.show();
        mBinding.content.setText(content);
        onClick();
    }

    private void onClick() {
        mBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                mIDialogTool.onDialogOkClick();
                mDialog.dismiss();
            }
        });
        mBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIDialogTool.onDialogCancelClick();
                mDialog.dismiss();
            }
        });

    }

}
