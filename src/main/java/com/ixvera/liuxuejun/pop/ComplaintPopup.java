/*
 * Shows a full-width popup listing complaint reasons fetched from the server, and reports the id
 * of the tapped reason to the caller. The constructor starts the fetch at once, so the request
 * runs whether or not the popup is shown yet. getComplaintType passes the parsed list to showList,
 * which builds one clickable row per reason. Tapping a row or cancel closes the popup.
 */
package com.ixvera.liuxuejun.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 投诉弹框：列出投诉原因，选中后回传原因id
 */
public class ComplaintPopup extends PopupWindow {

    private Context mContext;
    private OnComplaintCallback mCallback;
    /**
     * Container for the reason rows; showList empties and refills it.
     */
    private LinearLayout llytList;

    public ComplaintPopup(Context context, OnComplaintCallback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_complaint, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        llytList = view.findViewById(R.id.llyt_complaint_list);
        view.findViewById(R.id.tv_complaint_cancel).setOnClickListener(v -> dismiss());

        // Because the fetch starts here, the list may arrive after the popup is already on screen;
        // the rows appear when it does.
        getComplaintType();
    }

    /*投诉原因列表*/
    private void getComplaintType() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_COMPLAINT_TYPE)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<ComplaintTypeBean> list = JSONUtils.jsonString2Beans(data, ComplaintTypeBean.class);
                        // A null list leaves the container as laid out. An empty list reaches
                        // showList, which clears it and adds no rows.
                        if (list != null) {
                            showList(list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    private void showList(List<ComplaintTypeBean> list) {
        // Clearing first keeps a repeated call from stacking the rows twice.
        llytList.removeAllViews();
        // Each row is 50dp converted to pixels for the current screen. At a density of 3.0 that is
        // 150 px, and the cast truncates any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics());
        for (final ComplaintTypeBean bean : list) {
            TextView textView = new TextView(mContext);
            textView.setText(bean.getName());
            textView.setTextColor(0xFF333333);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);
            // The lambda captures this row's bean, so each row reports its own id. The popup
            // closes before the callback runs.
            textView.setOnClickListener(v -> {
                dismiss();
                if (mCallback != null) {
                    mCallback.setOnCallback(bean.getId());
                }
            });
            llytList.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Receives the id of the chosen reason; cancel does not call it.
     */
    public interface OnComplaintCallback {
        void setOnCallback(String cid);
    }

    /**
     * 投诉原因
     */
    public static class ComplaintTypeBean {
        /**
         * One reason from the list response: id goes to OnComplaintCallback when its row is
         * tapped, and name is the row's text.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
