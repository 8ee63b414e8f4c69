/*
 * Shows a small menu with share and report entries and forwards the chosen one to the caller's
 * callback.
 */
package com.ixvera.liuxuejun.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.liuxuejun.R;

/**
 * 右上角更多：分享 / 举报
 */
public class ReportPopupWindow extends PopupWindow {

    private OnReportCallback mCallback;

    public ReportPopupWindow(Context context, OnReportCallback callback) {
        super(context);
        mCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_report, null);
        setContentView(view);
        // WRAP_CONTENT in both directions keeps the popup the size of its entries, so it can sit
        // as a drop-down; touches outside close it.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        view.findViewById(R.id.tv_report_share).setOnClickListener(v -> {
            // Each entry closes the menu before calling back, and a null callback just leaves the
            // menu closed.
            dismiss();
            if (mCallback != null) {
                mCallback.onShare();
            }
        });
        view.findViewById(R.id.tv_report_report).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onReport();
            }
        });
    }

    public interface OnReportCallback {
        void onShare();

        void onReport();
    }
}
