/*
 * Shows a top-up campaign notice in a dialog sized to a fraction of the screen width. It contains
 * a title with a fallback when none is given, an optional deadline line and the rule text, and it
 * closes on its button or a tap outside.
 */
package com.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.obvaren.zgzye.R;

/**
 * 钱包充值活动的说明: 活动内容, 截止时间, 活动规则
 */
public class MyWalletTopUpDialog {

    /**
     * @param copyright 活动内容
     * @param end_time  截止时间(秒数时按时间显示)
     * @param rule      活动规则
     */
    public void initShow(Context context, String copyright, String end_time, String rule) {
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = View.inflate(context, R.layout.dialog_explain, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_explain_title)).setText(copyright == null || copyright.equals("") ? "充值活动" : copyright);
        // The deadline row is only made visible here, so a null or empty end_time leaves it as the
        // layout defines it.
        if (end_time != null && !end_time.equals("")) {
            TextView tvTime = (TextView) view.findViewById(R.id.tv_explain_time);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("活动截止时间：" + formatTime(end_time));
        }
        ((TextView) view.findViewById(R.id.tv_explain_content)).setText(rule == null ? "" : rule);
        view.findViewById(R.id.btn_explain_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is a fraction of the screen width, given by Constant.WIDTH, with the fraction
        // dropped by the cast.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constant.WIDTH);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 纯数字按秒数转成 yyyy-MM-dd HH:mm, 其他原样显示
     */
    private static String formatTime(String time) {
        // Only strings of 9 to 11 digits are read as seconds and multiplied by 1000 for Date; a
        // 13-digit millisecond value, or any text containing other characters, is shown unchanged.
        if (time.matches("\\d{9,11}")) {
            // SimpleDateFormat uses the device's default locale and time zone, so the time shown
            // follows the phone's zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time) * 1000L));
        }
        return time;
    }
}
