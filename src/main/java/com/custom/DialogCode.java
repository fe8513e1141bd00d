/*
 * Shows an invite-code entry dialog and submits the typed code to the server. dialogShow inflates
 * and binds the layout, shows the dialog, opens the keyboard and wires both buttons. Confirm posts
 * the code with the user's token, and the reply arrives in responseSucceed. That method toasts the
 * server's hint and, on success, reloads FragmentMyNew's static instance and closes the dialog.
 * dialogShow must run first, because every other method uses the view, binding and dialog it
 * creates.
 */
package com.custom;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.fragment.FragmentMyNew;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.DialogCodeItemBinding;

/**
 * Built with new and a caller's Context rather than started as an activity; httpPostRequset is
 * inherited, and its result comes back through the IHttpRequest callback below.
 */
public class DialogCode extends BaseActivity implements IHttpRequest {
    private Context mContext;
    private DialogCodeItemBinding mBinding = null;
    private View mDialogView = null;
    private Dialog mDialog = null;

    public DialogCode(Context mContext) {
        this.mContext = mContext;
    }

    public void dialogShow() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_code_item, null);
        mDialog = new AlertDialog.Builder(mContext).setView(mDialogView).create();
        mBinding = DataBindingUtil.bind(mDialogView);
        mDialog.show();
        // Asks for the soft keyboard to be shown with the dialog so the code field can be typed
        // into at once.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//自动弹出软键盘
        onClick();
    }

    private void initData() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // No local check is made, so an empty field is sent as is.
        builder.add("invite_code", mBinding.etGroupName.getText().toString() + "");
        builder.add("token", UserUntil.getToken(mContext));
        // Request code 0 is the only one sent from here, so responseSucceed does not branch on
        // requestCode.
        httpPostRequset(this, "apps/member/fillInviteCode", builder, null, null, 0);
    }

    private void onClick() {
        mBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void responseSucceed(int requestCode, String Json, Object obj) {
        try {
            JSONObject jsonObject = new JSONObject(Json);
            // optString never returns null, so a reply lacking code simply falls into the else
            // branch.
            if (jsonObject.optString("code").equals("40000")) {
                CommonUntil.Toast(mContext, jsonObject.optString("hint")+"");
                // Reloads data through FragmentMyNew's static instance before dismissing; if that
                // instance is null this throws and the dialog stays open.
                FragmentMyNew.sFragmentMyNew.initData();
                mDialog.dismiss();
            } else {
                // On any other code the dialog stays open with the hint shown, so the user can
                // edit the code and confirm again.
                CommonUntil.Toast(mContext, jsonObject.optString("hint")+"");
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no toast appears and the dialog remains open.
            e.printStackTrace();
        }
    }
}
