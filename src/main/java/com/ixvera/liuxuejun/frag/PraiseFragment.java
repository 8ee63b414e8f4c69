/*
 * Shows a list of UserLikeBean rows through one MyHandLikeAdapter, loaded from one of two
 * endpoints picked by the "isQuestion" argument: USER_LIKE with the praise display on when true,
 * or MY_RECEIVER_PRAISE with the current user's id when false. initData reads the flag, wires
 * pull-to-refresh and load-more, and makes the first request. Refresh sets mPage to 1 and
 * load-more increments it, and both success handlers read mPage to pick their branch. Each
 * callback dismisses the loading dialog and updates the refresh layout, the list and the no-data
 * view from the result.
 */
package com.ixvera.liuxuejun.frag;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.MyHandLikeAdapter;
import com.ixvera.liuxuejun.adapter.WorriesDeleteAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.UserLikeBean;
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

public class PraiseFragment extends LazyBaseFragments {


    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvMian;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Serves both modes; only the endpoint and the praise display differ between them.
     */
    private MyHandLikeAdapter mAdapter;
    private WorriesDeleteAdapter mWorriesAdapter;

    /**
     * One-based page counter reset by refresh and incremented by load-more; the handlers compare
     * it with 1 to choose their branch.
     */
    private int mPage = 1;
    private boolean isQuestion = true;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_public, null);
        return mRootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Needs arguments to have been set; a missing key falls back to the liked-list mode.
        isQuestion = getArguments().getBoolean("isQuestion", true);
        initRefreshLayout();

        // The same adapter is created for either flag value, so both loaders fill it with
        // UserLikeBean rows.
        mAdapter = new MyHandLikeAdapter(mContext);
        rlvMian.setAdapter(mAdapter);
        rlvMian.setLayoutManager(new LinearLayoutManager(mContext));

        if (isQuestion) {
            getLikeDataList();

            // Only the liked-list mode turns on the praise display; the other mode leaves the
            // adapter's default.
            mAdapter.setShowPraise(true);
        } else {
            getWorryList();
        }
    }

    private void getLikeDataList() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends no page or limit, so each call asks for the same full list whatever mPage holds.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_LIKE)
                .post().json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                List<UserLikeBean> list = JSONUtils.jsonString2Beans(data, UserLikeBean.class);

                if (list != null) {
                    // Page 1 with rows makes the list visible again, since the null and failure
                    // paths may have hidden it, then replaces its contents.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        if (list.size() > 0) {
                            clytNoData.setVisibility(View.GONE);
                            rlvMian.setVisibility(View.VISIBLE);
                            mAdapter.refreshList(list);
                        } else {
                            mAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Any page past the first leaves the adapter as is, stops both indicators
                        // and marks no more data, so load-more ends after one attempt.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Null parse result hides the list and shows the no-data view.
                    rlvMian.setVisibility(View.GONE);
                    clytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Code 1 keeps the current rows on screen; any other code hides the list behind
                // the no-data view.
                if (code != 1) {
                    rlvMian.setVisibility(View.GONE);
                    clytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();

                // A transport failure always hides the list, whatever page was requested.
                rlvMian.setVisibility(View.GONE);
                clytNoData.setVisibility(View.VISIBLE);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    private void getWorryList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MY_RECEIVER_PRAISE)
                .addParam("uid", LiuXueApplication.mPreferenceProvider.getId() + "")
                .post().json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();


                // Parsed into the same bean type, with the same replace or stop-paging branches as
                // the liked list.
                List<UserLikeBean> list = JSONUtils.jsonString2Beans(data, UserLikeBean.class);



                if (list != null) {
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        if (list.size() > 0) {
                            clytNoData.setVisibility(View.GONE);
                            rlvMian.setVisibility(View.VISIBLE);
                            mAdapter.refreshList(list);
                        } else {
                            mAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    rlvMian.setVisibility(View.GONE);
                    clytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code != 1) {
                    rlvMian.setVisibility(View.GONE);
                    clytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();

                rlvMian.setVisibility(View.GONE);
                clytNoData.setVisibility(View.VISIBLE);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);    // 设置下拉刷新样式颜色
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));    // 设置下拉加载头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));    // 设置上拉加载尾部
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success replace the list instead of taking the
                // stop-paging branch.
                mPage = 1;
                if (isQuestion) {
                    getLikeDataList();
                } else {
                    getWorryList();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After this a success reaches the branch that marks no more data.
                mPage++;
                if (isQuestion) {
                    getLikeDataList();
                } else {
                    getWorryList();
                }
            }
        });

    }

    /**
     * Posts the type code and id and shows the resulting message as a toast; it does not change or
     * reload the list.
     */
    private void delete(String type, String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_DATA)
                .addParam("type", "" + type)
                .addParam("id", "" + id)
                .post().json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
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
}
