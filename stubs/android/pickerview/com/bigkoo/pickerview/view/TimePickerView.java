// Stand-in for Android-PickerView 4.x TimePickerView (com.bigkoo.pickerview.view), not served by any
// registry: an android.widget.DatePicker (year/month/day; the app asks for no time fields) in an
// android.app.AlertDialog, limited to the builder's date range; "确定" reports the chosen day
// (00:00:00 local time) to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean outSideCancelable;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, Calendar startDate,
                          Calendar endDate, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        if (dialog == null) {
            DatePicker datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(datePicker)
                    .setPositiveButton("确定", (d, which) -> {
                        if (listener != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            // The view argument is always null here, where the library passes the
                            // view that was clicked.
                            listener.onTimeSelect(calendar.getTime(), null);
                        }
                    })
                    .setNegativeButton("取消", null);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(outSideCancelable);
        }
        dialog.show();
    }
}
