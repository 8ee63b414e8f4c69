/*
 * Shows country calling codes fetched with a GET request and returns the tapped entry to the
 * calling screen. getPhoneType replaces mBeans and sets a new adapter built on that same list when
 * the request succeeds. The click listener therefore reads mBeans at the tapped position and finds
 * the row the user sees. The selection is returned as string extras "id" and "country" with
 * RESULT_OK, and the screen then finishes.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.SelectPhoneTypeAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PhoneTypeBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description 选择国家和区号
 */
public class SelectPhoneTypeActivity extends BaseActivity {


    @BindView(R.id.lv_phone)
    ListView lvPhone;
    private SelectPhoneTypeAdapter mAdapter;
    /**
     * Starts empty and has no adapter until the request succeeds, so no row can be tapped before
     * data arrives.
     */
    private List<PhoneTypeBean> mBeans = new ArrayList<>();

    @Override
    protected void initData() {
        initTitle("选择国家和区号");

        setStatusBar();
        getPhoneType();
        lvPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Both values are turned into strings with + "". The "country" extra carries the
                // code prefix, not a country name.
                intent.putExtra("id", mBeans.get(position).getId() + "");
                intent.putExtra("country", mBeans.get(position).getPrefix() + "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 获取国家区号列表
     */
    private void getPhoneType() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_PHONE_TYPE).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // mBeans is reassigned before the adapter is built on it, so click positions and
                // adapter rows refer to one list.
                mBeans = JSONUtils.jsonString2Beans(data, PhoneTypeBean.class);
                mAdapter = new SelectPhoneTypeAdapter(mContext, mBeans);
                lvPhone.setAdapter(mAdapter);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Appending "" turns a null message into the text "null" before the toast is
                // shown.
                ToastUtils.show(mContext, msg + "");
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error) + "");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_phone_type;
    }
}
