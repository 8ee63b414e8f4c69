/*
 * Shows a paged, pull-to-refresh list of InviteBean items fetched from one of two endpoints,
 * chosen by the integer "type" argument: 0 selects NetUrlUtils.HOME_INVITATION and any other value
 * selects NetUrlUtils.MINE_FRIEND_LIST. initView reads the arguments and wires the refresh and
 * load-more listeners. initData then builds the adapter from those argument values and requests
 * the first page, so it relies on initView having run. Both request methods share mPage: a refresh
 * resets it to 1 and a load-more increments it before the call. Each callback then reads mPage to
 * decide whether to replace or append the list, closes the matching refresh or load-more state,
 * and toggles the empty-data view.
 */
package com.ixvera.liuxuejun.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.InviteResponseAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.InviteBean;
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

public class InviteResponseFragment extends LazyBaseFragments {


    @BindView(R.id.rlv_invite_response)
    RecyclerView rlvInviteResponse;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;

    private InviteResponseAdapter mInviteResponseAdapter;
    /**
     * Page number sent with each request, starting at 1. Callbacks read its value at response
     * time: 1 means replace the adapter contents and anything higher means append.
     */
    private int mPage = 1;
    /**
     * Copied from the "type" argument. 0 routes every fetch to getRecommendList and any other
     * value to getFriendList; it is also passed to the adapter constructor.
     */
    private int mSign;
    /**
     * Id and question value from the arguments, both handed to the adapter through setmId in
     * initData.
     */
    private String mId = "";
    private int mQuestion = 0;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_invite_response, null);
        return mRootView;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when "type" is absent, so a missing type falls to the recommend
        // list, and the question value likewise defaults to 0.
        mSign = bundle.getInt("type");
        mId = bundle.getString("id");
        mQuestion = bundle.getInt("question", 0);

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.color_FFFFFF, R.color.color_333333);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before fetching makes the success callback take the replace
                // branch instead of appending to stale rows.
                mPage = 1;
                if (mSign == 0) {
                    getRecommendList();
                } else {
                    getFriendList();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the request asks for the next page; for
                // example, after page 1 has loaded this sends page 2 and the response is appended.
                mPage++;
                if (mSign == 0) {
                    getRecommendList();
                } else {
                    getFriendList();
                }

            }
        });

    }

    @Override
    public void initData() {
        // Needs mSign, mId and mQuestion, which initView reads from the arguments.
        mInviteResponseAdapter = new InviteResponseAdapter(mContext, mSign);
        mInviteResponseAdapter.setmId(mId, mQuestion);
        rlvInviteResponse.setAdapter(mInviteResponseAdapter);
        rlvInviteResponse.setLayoutManager(new LinearLayoutManager(mContext));

        // First load uses mPage's initial value of 1, so its response replaces the list.
        if (mSign == 0) {
            getRecommendList();
        } else {
            getFriendList();
        }
    }

    private void getRecommendList() {
        // Each of the three callbacks below dismisses this dialog as its first step.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends page and a fixed limit of 10 through post() and json(); the callback receives the
        // data payload as a String.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_INVITATION)
                .addParam("page", "" + mPage)
                .addParam("limit", "10")
                .post()
                .json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                // A null parse result only ends the refresh and load-more animations, leaving the
                // adapter rows and the empty view unchanged.
                List<InviteBean> beanList = JSONUtils.jsonString2Beans(data, InviteBean.class);

                if (beanList != null) {
                    // Page 1 replaces the list. A non-empty result refreshes the adapter with the
                    // empty view hidden. An empty result clears the adapter, shows the empty view
                    // and puts the footer in its no-more-data state.
                    if (mPage == 1) {

                        refreshLayout.finishRefresh();
                        clytNoData.setVisibility(View.GONE);
                        if (beanList.size() > 0) {
                            mInviteResponseAdapter.refreshList(beanList);
                        } else {
                            mInviteResponseAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Later pages append to the existing rows. An empty page only puts the
                        // footer in its no-more-data state, so the rows already shown stay
                        // visible.
                        refreshLayout.finishLoadMore();
                        if (beanList.size() > 0) {
                            mInviteResponseAdapter.appendToList(beanList);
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
                // On an error response, page 1 empties the list and shows the empty view, while a
                // later page keeps its rows and only ends loading. Both cases set the footer to
                // no-more-data.
                if (mPage == 1) {
                    mInviteResponseAdapter.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    clytNoData.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure takes the same branches as onError.
                StyledDialogUtils.getInstance().dismissLoading();
                if (mPage == 1) {
                    mInviteResponseAdapter.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    clytNoData.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    /**
     * Same request and response handling as getRecommendList, but sent to
     * NetUrlUtils.MINE_FRIEND_LIST. Any change to paging or empty-state rules has to be made in
     * both methods to keep the two lists consistent.
     */
    private void getFriendList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_FRIEND_LIST)
                .addParam("page", "" + mPage)
                .addParam("limit", "10")
                .post()
                .json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                // Parsed the same way as in getRecommendList; a null result only stops the
                // animations.
                List<InviteBean> beanList = JSONUtils.jsonString2Beans(data, InviteBean.class);

                if (beanList != null) {
                    // mPage is read here at response time, so a refresh or load-more that changed
                    // it meanwhile decides which branch runs.
                    if (mPage == 1) {

                        refreshLayout.finishRefresh();
                        clytNoData.setVisibility(View.GONE);
                        if (beanList.size() > 0) {
                            mInviteResponseAdapter.refreshList(beanList);
                        } else {
                            mInviteResponseAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (beanList.size() > 0) {
                            mInviteResponseAdapter.appendToList(beanList);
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
                // Error on the first page clears rows and shows the empty view; later pages keep
                // their rows.
                if (mPage == 1) {
                    mInviteResponseAdapter.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    clytNoData.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure is handled the same way as onError above.
                StyledDialogUtils.getInstance().dismissLoading();
                if (mPage == 1) {
                    mInviteResponseAdapter.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    clytNoData.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
