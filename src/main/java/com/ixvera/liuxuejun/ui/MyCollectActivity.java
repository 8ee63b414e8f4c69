/*
 * Shows a paged list of MyCollectBean items with pull-to-refresh and load-more. initData sets up
 * the status bar, the title, the refresh layout and the adapter, then loads page 1. getDataList
 * requests the current page from MINE_COLLECTION_LIST. Its callback either replaces the adapter
 * contents (page 1) or appends to them. mPage is the shared page cursor: refresh resets it to 1,
 * load-more increments it before the request, and a failed later page steps it back so the same
 * page is requested again.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.MyCollectAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.MyCollectBean;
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

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.rlv_collect)
    RecyclerView rlvCollect;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MyCollectAdapter mAdapter;
    /**
     * 1-based number of the page being requested or last loaded.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("我的收藏");
        initRefreshLayout();

        mAdapter = new MyCollectAdapter(mContext);
        rlvCollect.setAdapter(mAdapter);
        rlvCollect.setLayoutManager(new LinearLayoutManager(mContext));

        getDataList();
    }

    private void getDataList() {
        // Every request shows the loading dialog, including refresh and load-more, and each of the
        // three callback paths dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        // Requests one page of 10 items for the current mPage.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_COLLECTION_LIST)
                .addParam("page", mPage + "")
                .addParam("limit", "10")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A null list only ends both the refresh and load-more indicators, leaving
                        // the adapter and mPage unchanged.
                        List<MyCollectBean> list = JSONUtils.jsonString2Beans(data, MyCollectBean.class);
                        if (list != null) {
                            // Page 1 replaces the adapter contents. An empty first page shows the
                            // no-data view and turns off further load-more.
                            if (mPage == 1) {
                                refreshLayout.finishRefresh();
                                mAdapter.refreshList(list);
                                if (list.size() > 0) {
                                    clytNoData.setVisibility(View.GONE);
                                } else {
                                    clytNoData.setVisibility(View.VISIBLE);
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // Later pages append. An empty page ends load-more and mPage keeps
                                // its number. For example, after three full pages, page 4
                                // returning [] leaves mPage at 4 until a refresh.
                                refreshLayout.finishLoadMore();
                                if (list.size() > 0) {
                                    mAdapter.appendToList(list);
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
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page. Page 1 is never stepped below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.color_FFFFFF, R.color.color_333333);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // resetNoMoreData turns load-more back on after an earlier empty page turned it
                // off.
                mPage = 1;
                refreshLayout.resetNoMoreData();
                getDataList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onError and onFailure roll it back.
                mPage++;
                getDataList();
            }
        });
    }
}
