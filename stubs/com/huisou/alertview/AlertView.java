// Stand-in for com.huisou.alertview.AlertView (huisou AlertView, not served by a registry).
package com.huisou.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框 / 底部操作菜单。按钮序号：destructive 按钮从 0 开始，其后是 others 按钮，取消按钮为 -1。
 * 点击任何按钮都会关闭对话框，再回调 OnItemClickListener。
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int CANCELPOSITION = -1;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_MSG = Color.parseColor("#666666");
    private static final int COLOR_BUTTON = Color.parseColor("#007AFF");
    private static final int COLOR_DESTRUCTIVE = Color.parseColor("#FF3B30");
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");

    private final Context context;
    private final String title;
    private final String msg;
    private final String cancel;
    private final String[] destructive;
    private final int[] destructiveColors;
    private final String[] others;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private Dialog dialog;

    /**
     * @param title             标题，null 不显示
     * @param msg               内容，null 不显示
     * @param cancel            取消按钮文字，null 不显示
     * @param destructive       红色的按钮
     * @param destructiveColors destructive 按钮各自的文字颜色，null 用默认红色
     * @param others            普通按钮
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, int[] destructiveColors, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.destructive = destructive;
        this.destructiveColors = destructiveColors;
        this.others = others;
        this.context = context;
        this.style = style == null ? Style.Alert : style;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundBox());

        if (title != null) {
            TextView tv = text(title, COLOR_TEXT, 17);
            tv.setPadding(dp(16), dp(16), dp(16), msg == null ? dp(16) : dp(4));
            root.addView(tv);
        }
        if (msg != null) {
            TextView tv = text(msg, COLOR_MSG, 14);
            tv.setPadding(dp(16), title == null ? dp(16) : dp(4), dp(16), dp(16));
            root.addView(tv);
        }
        // Buttons are always stacked one per row in the order destructive, others, then cancel, in
        // both styles, unlike the library, whose Alert style puts two or fewer buttons side by
        // side.
        int position = 0;
        if (destructive != null) {
            for (int i = 0; i < destructive.length; i++) {
                int color = COLOR_DESTRUCTIVE;
                if (destructiveColors != null && i < destructiveColors.length) {
                    color = destructiveColors[i];
                }
                addButton(root, destructive[i], color, position++);
            }
        }
        if (others != null) {
            for (String other : others) {
                addButton(root, other, COLOR_BUTTON, position++);
            }
        }
        if (cancel != null) {
            addButton(root, cancel, COLOR_BUTTON, CANCELPOSITION);
        }

        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                lp.width = screenWidth - dp(16);
            } else {
                window.setGravity(Gravity.CENTER);
                lp.width = screenWidth * 3 / 4;
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return d;
    }

    private void addButton(LinearLayout root, String label, int color, final int position) {
        if (root.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(COLOR_LINE);
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        TextView button = text(label, color, 16);
        button.setMinHeight(dp(46));
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String value, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(value);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private GradientDrawable roundBox() {
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(dp(8));
        return box;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
