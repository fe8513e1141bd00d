/*
 * Shows a dialog pinned to the bottom of the screen with a date picker and a 24-hour time picker,
 * both preset from a given moment or from the current time. The constructor builds and wires
 * everything once, and hideOrShow then toggles that same dialog. The confirm button combines both
 * pickers into one Date with zero seconds, closes the dialog and then hands the Date to the
 * listener.
 */
package com.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import org.obvaren.zgzye.R;

/**
 * 选择日期和时间的对话框, 点确定后把选中的时间交给监听
 */
public class DateTimeDialog {

    /**
     * Built once in the constructor and reused by every hideOrShow call, so the picker values stay
     * the same between showings.
     */
    private Dialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private MyOnDateSetListener listener;

    public interface MyOnDateSetListener {
        void onDateSet(Date date);
    }

    /**
     * @param date     开始显示的时间, null时为现在
     * @param listener 选中后的回调
     */
    public DateTimeDialog(Context context, Date date, MyOnDateSetListener listener) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = View.inflate(context, R.layout.dialog_date_time, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the full screen width along
        // its bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);

        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the Calendar at the current moment.
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar months are zero-based, as DatePicker expects, so no adjustment is needed.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));

        view.findViewById(R.id.btn_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                // Clearing first zeroes the milliseconds and any other field the set call below
                // does not cover, so the result falls on a whole minute.
                selected.clear();
                selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute(), 0);
                // The dialog is dismissed before the callback runs, so the listener never sees it
                // still showing.
                dialog.dismiss();
                if (DateTimeDialog.this.listener != null) {
                    DateTimeDialog.this.listener.onDateSet(selected.getTime());
                }
            }
        });
    }

    /**
     * 显示中则关闭, 否则显示
     */
    public void hideOrShow() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }
}
