/*
 * Shows the honor screen as a single RecyclerView driven by a vlayout DelegateAdapter that holds
 * one HonorLevelListAdapter. initData builds the list and starts getHonor. getGradeList fetches
 * the grade list only after the personal data parses, so the two requests run one after the other
 * and share the adapter and the loading dialog. The right-title button opens the friend ranking
 * screen.
 */
package com.ixvera.liuxuejun.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.HonorLevelListAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.HonorGradeBean;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 我的荣誉：我的学养等级 + 等级列表
 */
public class MyHonorActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rlv_honor)
    RecyclerView rlvHonor;

    /**
     * Receives the person data and then the grade list; it is created in initData before any
     * request starts, so both callbacks find it set.
     */
    private HonorLevelListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_honor;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("我的荣誉");
        rightTitle.setText("好友排行");

        // The DelegateAdapter is built on this same layout manager, and the LinearLayoutHelper
        // lays the adapter's rows out as a plain vertical list.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mAdapter = new HonorLevelListAdapter(mContext, new LinearLayoutHelper());
        delegateAdapter.addAdapter(mAdapter);
        rlvHonor.setLayoutManager(layoutManager);
        rlvHonor.setAdapter(delegateAdapter);

        getHonor();
    }

    /**
     * 我的学养（列表第一行显示）
     */
    private void getHonor() {
        // Each of the three callbacks closes the dialog opened here; on success getGradeList opens
        // it again for the second request.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_HONOR)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        PersonBean bean = JSONUtils.jsonString2Bean(data, PersonBean.class);
                        // If the body does not parse into a PersonBean, the grade list is never
                        // requested and no message is shown, leaving the dialog closed and the
                        // list without grades.
                        if (bean != null) {
                            mAdapter.setPersonBean(bean);
                            getGradeList();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server errors show the server's own message, while transport failures in
                        // onFailure show a fixed service-error string instead.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 学养等级列表
     */
    private void getGradeList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_GRADE_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // This is reached only from getHonor's success path, after setPersonBean
                        // has run.
                        List<HonorGradeBean> list = JSONUtils.jsonString2Beans(data, HonorGradeBean.class);
                        mAdapter.setDatas(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    @OnClick(R.id.right_title)
    public void onViewClicked() {
        LiuXueApplication.openActivity(mContext, FriendHonorListActivity.class);
    }
}
