/*
 * Shows a fixed explanation of the coupon rules in a dialog sized to a fraction of the screen
 * width, closed by its button or by a touch outside.
 */
package com.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.obvaren.zgzye.R;

/**
 * 优惠券使用说明
 */
public class ExplainCouponDialog {

    private static final String EXPLAIN = "1. 优惠券分为平台券和店铺券，平台券可在全平台使用，店铺券只能在发放的店铺使用；\n"
            + "2. 订单金额满足优惠券的使用条件时才能使用；\n"
            + "3. 每个订单只能使用一张优惠券，优惠券不能叠加使用；\n"
            + "4. 优惠券需在有效期内使用，过期作废；\n"
            + "5. 优惠券不能兑换现金，使用优惠券的订单退款时优惠券不退还。";

    /**
     * Each call inflates and shows a new dialog and keeps nothing on the instance, so repeated
     * calls can stack dialogs.
     */
    public void initShow(Context context) {
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = View.inflate(context, R.layout.dialog_explain, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_explain_title)).setText("优惠券使用说明");
        ((TextView) view.findViewById(R.id.tv_explain_content)).setText(EXPLAIN);
        view.findViewById(R.id.btn_explain_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With Constant.WIDTH at 0.8, a screen 1080 pixels wide gives a dialog 864 pixels wide;
        // the cast drops any fraction.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constant.WIDTH);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
