/*
 * Shows one of two paged lists, picked by the "isQuestion" argument: question rows (HomeBean) or
 * worry rows (WorriesBean), each with long-press delete. initData reads the flag, wires the
 * refresh layout and one adapter, then loads page 1. Pull-to-refresh resets mPage to 1 and
 * load-more increments it before calling the same loader, and each response handler reads mPage to
 * decide whether to replace the rows, append them or stop paging. A confirmed long press sends a
 * delete request and drops the row locally at once; if that request fails, autoRefresh reloads
 * page 1 from the server.
 */
package com.ixvera.liuxuejun.frag;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.HomeDeleteAdapter;
import com.ixvera.liuxuejun.adapter.WorriesDeleteAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.HomeBean;
import com.ixvera.liuxuejun.bean.WorriesBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class PartnerFragment extends LazyBaseFragments {


    /**
     * Shown in place of the list when page 1 comes back empty or fails; hidden again once page 1
     * returns rows.
     */
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvMian;
    /**
     * Drives both gestures; every response path finishes its refresh or load-more indicator so the
     * spinner does not stay up.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Only the adapter matching isQuestion is created in initData; the other stays null for the
     * fragment's life.
     */
    private HomeDeleteAdapter mHomeAdapter;
    private WorriesDeleteAdapter mWorriesAdapter;

    /**
     * One-based page number sent with each list request and shared by the refresh and load-more
     * listeners; after two load-mores it is 3, so the request sends page=3 with limit=10.
     */
    private int mPage = 1;
    /**
     * Read again by the listeners at gesture time, so it must be set before the first refresh or
     * load-more fires.
     */
    private boolean isQuestion = true;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the view is not attached here and is kept in the inherited
        // mRootView.
        mRootView = inflater.inflate(R.layout.frag_public, null);
        return mRootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Needs arguments to have been set on the fragment; a missing key falls back to the
        // question list.
        isQuestion = getArguments().getBoolean("isQuestion", true);
        // Listeners are installed before the first request so a gesture during that load already
        // reaches the right loader.
        initRefreshLayout();
        if (isQuestion) {
            mHomeAdapter = new HomeDeleteAdapter(mContext);
            rlvMian.setAdapter(mHomeAdapter);
            rlvMian.setLayoutManager(new LinearLayoutManager(mContext));
            mHomeAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HomeBean>() {
                @Override
                public void onItemClick(View view, int position, HomeBean bean) {
                }

                @Override
                public void onItemLongClick(View view, int position, HomeBean model) {
                    // Confirmation dialog before deleting; the cast requires the hosting context
                    // to be an AppCompatActivity.
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定删除吗?", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Sends type code "4" with the row id as text; the request is
                                    // asynchronous, so the row below is removed before the server
                                    // answers.
                                    delete("4", "" + model.getId());
                                    // Uses the position captured at long-press time, then redraws
                                    // the whole list with notifyDataSetChanged.
                                    mHomeAdapter.getList().remove(position);
                                    mHomeAdapter.notifyDataSetChanged();
                                    return false;
                                }
                            });
                }
            });
            // First load runs with mPage still at 1, so its result replaces the list.
            getQuestionList();

        } else {
            mWorriesAdapter = new WorriesDeleteAdapter(mContext);
            rlvMian.setAdapter(mWorriesAdapter);
            rlvMian.setLayoutManager(new LinearLayoutManager(mContext));
            mWorriesAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<WorriesBean>() {
                @Override
                public void onItemClick(View view, int position, WorriesBean bean) {
                }

                @Override
                public void onItemLongClick(View view, int position, WorriesBean model) {
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定删除吗?", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Same flow as the question list, but with type code "5".
                                    delete("5", "" + model.getId());
                                    mWorriesAdapter.getList().remove(position);
                                    mWorriesAdapter.notifyDataSetChanged();
                                    return false;
                                }
                            });
                }
            });
            getWorryList();
        }

    }

    private void getQuestionList() {
        // Every callback below dismisses this loading dialog first, whatever the outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        // POST with a JSON body holding the current page and a fixed page size of 10.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_MINE_PARTNER_QUESTION)
                .addParam("page", "" + mPage)
                .addParam("limit", "10")
                .post().json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                // A null result is handled separately below from an empty list.
                List<HomeBean> list = JSONUtils.jsonString2Beans(data, HomeBean.class);

                if (list != null) {
                    // Page 1 replaces the rows: 10 parsed rows become the whole list, while 0 rows
                    // clear it, show the no-data view and stop further load-more.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        if (list.size() > 0) {
                            clytNoData.setVisibility(View.GONE);
                            mHomeAdapter.refreshList(list);
                        } else {
                            mHomeAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Later pages append; an empty later page marks no more data, so load-more
                        // stops until the next refresh.
                        refreshLayout.finishLoadMore();
                        if (list.size() > 0) {
                            mHomeAdapter.appendToList(list);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // Null parse result stops both indicators and leaves the current rows as they
                    // were.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                // Server error on page 1 wipes the list and shows the no-data view; on a later
                // page the loaded rows stay but paging stops.
                if (mPage == 1) {
                    mHomeAdapter.clear();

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

                // Transport failure is handled the same way as a server error above.
                if (mPage == 1) {
                    mHomeAdapter.clear();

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

    private void getWorryList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_MINE_PARTNER_WORRY)
                .addParam("page", "" + mPage)
                .addParam("limit", "10")
                .post().json()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Unlike the question list, any exception while parsing or updating the views is
                // caught here and only stops both indicators.
                try {
                    List<WorriesBean> list = JSONUtils.jsonString2Beans(data, WorriesBean.class);

                    if (list != null) {
                        if (mPage == 1) {
                            refreshLayout.finishRefresh();
                            if (list.size() > 0) {
                                mWorriesAdapter.refreshList(list);

                                clytNoData.setVisibility(View.GONE);
                            } else {
                                mWorriesAdapter.clear();
                                clytNoData.setVisibility(View.VISIBLE);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            if (list.size() > 0) {
                                mWorriesAdapter.appendToList(list);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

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
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);    // 设置下拉刷新样式颜色
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));    // 设置下拉加载头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));    // 设置上拉加载尾部
        // Refresh sets mPage to 1 before loading, so the handlers take their replace-the-list
        // branch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                if (isQuestion) {
                    getQuestionList();
                } else {
                    getWorryList();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request so it asks for the next page; the handlers then
                // take their append branch.
                mPage++;

                if (isQuestion) {
                    getQuestionList();
                } else {
                    getWorryList();
                }
            }
        });

    }

    /**
     * Posts the type code and row id; the list was already updated locally, so success only shows
     * the server message.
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
                // autoRefresh fires the refresh listener, which resets mPage to 1 and reloads,
                // bringing back the row removed before the request failed.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
                refreshLayout.autoRefresh();
            }
        });
    }
}
