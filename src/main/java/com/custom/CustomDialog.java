/*
 * The Builder records the message, button texts and listeners. create then builds the whole layout
 * in code: the message, a thin line, and a 48 dp button row, on a rounded white card shown in a
 * transparent window.
 */
package com.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with two buttons side by side: the positive button on the left and the negative
 * one on the right. A button is shown only when its text was set; a click hands the dialog and
 * the button's DialogInterface constant to the listener, which decides whether to dismiss.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Holds the settings until create; each setter returns the builder so calls chain, and a later
     * call of the same setter replaces the earlier text and listener.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Builds a new dialog from the current settings on every call.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must be requested before setContentView below, or the window throws; it removes the
            // dialog's title area.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            layout.setBackgroundDrawable(bg);
            // Only a lower bound of 260 dp; a long message or wide buttons can make the card
            // wider.
            layout.setMinimumWidth(dp(260));

            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextColor(0xFF333333);
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setPadding(dp(20), dp(24), dp(20), dp(24));
            layout.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            View line = new View(context);
            line.setBackgroundColor(0xFFDDDDDD);
            // A height of 1 is one physical pixel, not scaled by density, so the line stays thin
            // on every screen.
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (positiveButtonText != null) {
                buttons.addView(button(dialog, positiveButtonText, 0xFF666666, positiveButtonClickListener,
                        DialogInterface.BUTTON_POSITIVE));
            }
            // The divider goes between the two buttons only when both exist; a single button fills
            // the row alone.
            if (positiveButtonText != null && negativeButtonText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(0xFFDDDDDD);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (negativeButtonText != null) {
                buttons.addView(button(dialog, negativeButtonText, 0xFFE8380D, negativeButtonClickListener,
                        DialogInterface.BUTTON_NEGATIVE));
            }
            layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            dialog.setContentView(layout);
            // Replaces the default window background with a transparent one, so only the rounded
            // white card shows, corners included.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        private TextView button(final CustomDialog dialog, String text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 makes the buttons split the row equally; with both shown, each
            // gets half of what the 1 px divider leaves.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open unless the listener dismisses it;
                    // without one, a click just dismisses.
                    if (listener != null) {
                        // which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, so one
                        // listener can tell the buttons apart.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return tv;
        }

        private int dp(float value) {
            // Rounds to the nearest pixel: at density 1.33, dp(20) is 26.6 + 0.5 = 27.1, truncated
            // to 27.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
