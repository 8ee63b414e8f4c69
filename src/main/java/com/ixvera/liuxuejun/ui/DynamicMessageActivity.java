/*
 * Shows a paged list of dynamic reminder messages fetched from the server ten at a time. initData
 * sets up the refresh layout and RecyclerView, then requests the first page. Pull-to-refresh
 * resets mPage to 1 and load-more increments it, and both then call getDataList. The callback
 * reads the shared mPage to decide whether results replace or extend the adapter's list. On
 * failure it rolls mPage back, so the next load-more asks for the same page again.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.DynamicMessageAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.DynamicMessageBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述:  动态消息
 */
public class DynamicMessageActivity extends BaseActivity {

    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_common_title_bar)
    LinearLayout llytCommonTitleBar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.rlv_dynamic)
    RecyclerView rlvDynamic;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private DynamicMessageAdapter mMessageAdapter;
    /**
     * One-based page number. The listeners set it before each request, and the callback reads it
     * to pick between replace and append.
     */
    private int mPage = 1;
    private List<DynamicMessageBean> mMessageBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_message;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("动态提醒");
        initRefreshLayout();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlvDynamic.setLayoutManager(layoutManager);
        mMessageAdapter = new DynamicMessageAdapter(mContext);
        rlvDynamic.setAdapter(mMessageAdapter);

        // mPage is still 1 here, so the callback replaces the list rather than appending to it.
        getDataList();
    }

    private void getDataList() {
        // The loading dialog is dismissed in each of the three callback paths, so every request
        // must end in one of them.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends page and limit as JSON POST parameters. With limit fixed at 10, page 3 covers
        // entries 21 to 30.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_DYNAMIC_LIST)
                .addParam("page", mPage + "")
                .addParam("limit", "10")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<DynamicMessageBean> messageBeans = JSONUtils.jsonString2Beans(data, DynamicMessageBean.class);
                        // A null parse result skips both branches below and only stops the refresh
                        // and load-more indicators. The list and mPage are left unchanged.
                        if (messageBeans != null) {
                            // Page 1 comes from the first load or a refresh, so its results
                            // replace whatever the adapter held. The no-data view is hidden first
                            // and shown again only if the page is empty.
                            if (mPage == 1) {
                                refreshLayout.finishRefresh();
                                clytNoData.setVisibility(View.GONE);
                                if (messageBeans.size() > 0) {
                                    mMessageAdapter.refreshList(messageBeans);
                                } else {
                                    mMessageAdapter.clear();
                                    clytNoData.setVisibility(View.VISIBLE);
                                    // With an empty first page, the footer is marked as having no
                                    // more data, so load-more is not offered on an empty list.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // Later pages are appended. An empty page, for example page 4
                                // returning an empty array, marks the end of the data.
                                refreshLayout.finishLoadMore();
                                if (messageBeans.size() > 0) {
                                    mMessageAdapter.appendToList(messageBeans);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes the increment made in onLoadMore so a retry re-requests the same
                        // page. For example, failing on page 3 leaves mPage at 2, and the next
                        // load-more asks for page 3 again. Page 1 is never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Network failure rolls the page back the same way as a server error does.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    private void initRefreshLayout() {
        // Sets the header and footer colours from the two colour resources.
        refreshLayout.setPrimaryColorsId(R.color.color_FFFFFF, R.color.color_333333);
        ClassicsHeader header = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // Starting again from page 1 makes the callback replace the list instead of
                // appending to it.
                mPage = 1;
                getDataList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request. The error and failure callbacks step it
                // back if the request does not succeed.
                mPage++;
                getDataList();
            }
        });
    }
}
