/*
 * Shows a paged list of worries in a RecyclerView with pull-to-refresh and load-more. Page 1 is
 * fetched again whenever the fragment resumes while visible, becomes unhidden, or is pulled down,
 * and load-more raises mPage and fetches the next page. A page-1 response replaces the adapter
 * contents, while later pages are appended. Each response also switches the empty-state layout and
 * the footer's no-more-data state. Tapping the search field opens the search screen.
 */
package com.ixvera.liuxuejun.frag;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.WorriesAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.WorriesBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.SerachActivity;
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
 * 解忧列表
 */
public class WorriesFragment extends LazyBaseFragments {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvMian;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;

    /**
     * Created in initData; the response callbacks use it, so a response must not arrive before
     * initData has run.
     */
    private WorriesAdapter mWorriesAdapter;

    /**
     * Shared by the refresh listeners and the response callbacks. The callbacks read it when the
     * response arrives rather than saving it at request time, so the branch they take follows its
     * latest value.
     */
    private int mPage = 1;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // With a null parent, the root view's layout_* attributes from the XML are not applied
        // against any container.
        mRootView = inflater.inflate(R.layout.frag_worries, null);
        return mRootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mWorriesAdapter = new WorriesAdapter(mContext);
        rlvMian.setAdapter(mWorriesAdapter);
        rlvMian.setLayoutManager(new LinearLayoutManager(mContext));

        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示时刷新（首次显示、发布或接单后返回）
        if (!isHidden()) {
            mPage = 1;
            getDataList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //切换回解忧页时刷新，显示新发布的烦恼
        if (!hidden) {
            mPage = 1;
            getDataList();
        }
    }

    /**
     * 解忧列表
     */
    private void getDataList() {
        // The loading dialog appears for every request, including pull and load-more, and each of
        // the three callbacks dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sent as a form-encoded POST because neither json() nor files are used; page size is
        // fixed at 10.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.WORRIES_LIST)
                .addParam("page", mPage + "")
                .addParam("limit", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<WorriesBean> beans = JSONUtils.jsonString2Beans(data, WorriesBean.class);
                        // A null parse result only ends both refresh animations, leaving the list
                        // and the empty view unchanged.
                        if (null == beans) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            return;
                        }

                        if (mPage == 1) {
                            refreshLayout.finishRefresh();
                            // Turns load-more back on in case an earlier page marked the end of
                            // the list.
                            refreshLayout.resetNoMoreData();
                            mWorriesAdapter.refreshList(beans);
                            if (beans.size() > 0) {
                                clytNoData.setVisibility(View.GONE);
                            } else {
                                clytNoData.setVisibility(View.VISIBLE);
                                // An empty first page shows the placeholder and turns off
                                // load-more until the next refresh.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The end is marked only by an empty page, not by a short one. With 25
                            // items, pages 1 to 3 return 10, 10 and 5, and only the empty page 4
                            // triggers no-more-data.
                            refreshLayout.finishLoadMore();
                            if (beans.size() > 0) {
                                mWorriesAdapter.appendToList(beans);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Reached when the server envelope's code is not 1. On page 1 the old list
                        // is cleared and the placeholder shown; on later pages load-more is turned
                        // off and mPage keeps the failed page number until a refresh resets it.
                        if (mPage == 1) {
                            mWorriesAdapter.clear();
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
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Unlike onError, a network or parse failure also shows a generic toast;
                        // the list handling below is the same.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                        if (mPage == 1) {
                            mWorriesAdapter.clear();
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

    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull always restarts from the first page, so the response replaces the list.
                mPage = 1;
                getDataList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the callbacks see the page being loaded.
                mPage++;
                getDataList();
            }
        });
    }

    @OnClick(R.id.et_search)
    public void onViewClicked() {
        //按标题搜索烦恼
        Intent searchIntent = new Intent(mContext, SerachActivity.class);
        // The search screen receives 1 as search_type; what that value selects is decided there.
        searchIntent.putExtra("search_type", 1);
        startActivity(searchIntent);
    }
}
