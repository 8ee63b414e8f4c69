/*
 * Lists invitations the user has received in two tabs, one for questions and one for worries. Each
 * tab has its own adapter, endpoint and bean type. mInviteType holds the selected tab. It starts
 * from the "inviteType" extra and changes on tab selection, and getDataList reads it to choose the
 * adapter, URL and parser. The list is reloaded in onResume and on every tab switch. showNoData
 * shows the empty view based on the current adapter's item count.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.InviteWordAdapter;
import com.ixvera.liuxuejun.adapter.InviteWorriesAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.AllaySorrowBean;
import com.ixvera.liuxuejun.bean.InvitationQuestionBean;
import com.ixvera.liuxuejun.bean.TabEntityBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 描述:  邀请我的（问题 / 烦恼）
 */
public class InviteActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.rlv_invite)
    RecyclerView rlvInvite;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;

    private InviteWordAdapter mWordAdapter;
    private InviteWorriesAdapter mWorriesAdapter;
    //0 问题 1 烦恼
    private int mInviteType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("邀请");
        // Defaults to 0, the question tab, when the caller passes no extra.
        mInviteType = getIntent().getIntExtra("inviteType", 0);

        mWordAdapter = new InviteWordAdapter(mContext);
        mWorriesAdapter = new InviteWorriesAdapter(mContext);
        // Both adapters are created up front and swapped on the same RecyclerView, so each one
        // keeps its last list between tab switches.
        rlvInvite.setLayoutManager(new LinearLayoutManager(mContext));

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntityBean("问题", 0, 0));
        tabEntities.add(new TabEntityBean("烦恼", 0, 0));
        tabLayout.setTabData(tabEntities);
        // No request is made here. Loading happens in onResume and in onTabSelect.
        tabLayout.setCurrentTab(mInviteType);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab switch stores the new index and reloads that tab's list.
                mInviteType = position;
                getDataList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataList();
    }

    private void getDataList() {
        // The type is captured when the request starts, so each response goes to the adapter it
        // was requested for. For example, if the user asks for tab 0 and switches to tab 1 before
        // the reply, the tab 0 data still goes into mWordAdapter.
        final int type = mInviteType;
        rlvInvite.setAdapter(type == 0 ? mWordAdapter : mWorriesAdapter);
        // The empty view is hidden while loading. showNoData sets it again once a success or error
        // response arrives.
        clytNoData.setVisibility(View.GONE);
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(type == 0 ? NetUrlUtils.HOME_INVITATION_LIST : NetUrlUtils.SORROW_INVITATION_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (type == 0) {
                            mWordAdapter.refreshList(JSONUtils.jsonString2Beans(data, InvitationQuestionBean.class));
                        } else {
                            mWorriesAdapter.refreshList(JSONUtils.jsonString2Beans(data, AllaySorrowBean.class));
                        }
                        showNoData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (type == 0) {
                            // A server error empties the list of the requested type, so the empty
                            // view can appear.
                            mWordAdapter.clear();
                        } else {
                            mWorriesAdapter.clear();
                        }
                        showNoData();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only shows a toast. The adapter and the empty view are
                        // left as they are.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    private void showNoData() {
        // Reads mInviteType rather than the captured type, so the count comes from whichever tab
        // is current when the response arrives.
        int count = mInviteType == 0 ? mWordAdapter.getItemCount() : mWorriesAdapter.getItemCount();
        clytNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }
}
