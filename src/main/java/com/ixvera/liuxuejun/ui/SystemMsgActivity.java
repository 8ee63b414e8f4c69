/*
 * Shows the system message list in a RecyclerView backed by SystemMsgAdapter, with pull-to-refresh
 * and load-more handled by a SmartRefreshLayout. initData sets up the title, adapter and layout
 * manager, starts the first request, then attaches the refresh listeners. Each refresh or
 * load-more changes mPage and calls getDataList. The request callbacks stop the refresh animations
 * and switch between the list and the empty-state view. mPage is the only state shared between the
 * listeners and the callbacks.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.SystemMsgAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.SystemMsgBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class SystemMsgActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rlv_system_msg)
    RecyclerView rlvSystemMsg;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private SystemMsgAdapter mAdapter;
    /**
     * Starts at 1, is reset to 1 on pull-to-refresh and rises by one on each load-more. In the
     * success callback, 1 means replace the list; any other value only closes load-more.
     */
    private int mPage = 1;

    @Override
    protected void initData() {
        setStatusBar();
        centerTitle.setText(getResources().getString(R.string.text_system_msg));
        // Ends any refresh or load-more state up front; the listeners are attached only after the
        // first getDataList call, so this first load does not pass through them.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        mAdapter = new SystemMsgAdapter(mContext);
        rlvSystemMsg.setAdapter(mAdapter);
        rlvSystemMsg.setLayoutManager(new LinearLayoutManager(mContext));
        getDataList();
        initRefreshLayout();
    }

    /**
     * 消息列表
     */
    private void getDataList() {
        // A loading dialog is shown for every request, and each of the three callbacks dismisses
        // it first.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SYSTEM_LIST).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String resultBean, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A null parse result takes the outer else branch, hiding the list and showing the
                // no-data view.
                List<SystemMsgBean> systemMsgList = JSONUtils.jsonString2Beans(resultBean, SystemMsgBean.class);
                if (systemMsgList != null) {
                    // On page 1 a non-empty list replaces the adapter contents, while an empty
                    // list clears the adapter, shows the no-data view and marks load-more as
                    // having no more data.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        clytNoData.setVisibility(View.GONE);
                        if (systemMsgList.size() > 0) {
                            rlvSystemMsg.setVisibility(View.VISIBLE);
                            mAdapter.refreshList(systemMsgList);
                        } else {
                            mAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // For any page after 1 the parsed list is not passed to the adapter here;
                        // load-more is closed with no more data, so the footer stops offering
                        // further pages.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    rlvSystemMsg.setVisibility(View.GONE);
                    clytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An error code of 1 leaves the current list on screen, and any other code swaps
                // it for the no-data view.
                if (code != 1) {
                    rlvSystemMsg.setVisibility(View.GONE);
                    clytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure always shows the no-data view and stops both animations so the
                // layout does not keep spinning.
                StyledDialogUtils.getInstance().dismissLoading();
                rlvSystemMsg.setVisibility(View.GONE);
                clytNoData.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.color_FFFFFF, R.color.color_333333);//设置主题颜色
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//指定为经典Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//指定为经典Footer
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback take the replace-list branch rather than the
                // later-page branch.
                mPage = 1;
                getDataList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after the first load mPage is 1; one load-more makes it 2, so the
                // callback takes the later-page branch.
                mPage++;
                getDataList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    /**
     * The title-bar back area acts like the system back key.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
