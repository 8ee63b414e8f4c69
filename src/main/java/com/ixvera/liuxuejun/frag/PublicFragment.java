/*
 * Shows one of two paged lists, chosen by the "isQuestion" argument: HomeBean items loaded from
 * ADD_MINE_PUBLIC_QUESTION, or WorriesBean items loaded from ADD_MINE_PUBLIC. initData reads the
 * argument, sets up the refresh layout and the matching adapter, then loads page 1.
 * Pull-to-refresh resets mPage to 1 and load-more increments it, and both call the same fetch
 * method again; its callbacks read mPage to decide whether to replace or append rows. A long press
 * asks for confirmation, posts a delete with type "1" or "2", and removes the row locally straight
 * away; if the delete errors or fails, the list is reloaded by starting a refresh.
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

public class PublicFragment extends LazyBaseFragments {
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    /**
     * One-based page number sent with every list request. Both list types share it, and the
     * response callbacks read it after the reply arrives to tell a first-page load from a
     * load-more.
     */
    private int mPage = 1;
    /**
     * Chooses the adapter, the endpoint and the delete type code. It is set once in initData from
     * the arguments, with true as the default, and the refresh listeners read it again on every
     * refresh and load-more.
     */
    private boolean isQuestion = true;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvMian;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Only one of the two adapters is created, depending on isQuestion. The other stays null, so
     * any code that touches an adapter has to follow the same isQuestion branch.
     */
    private HomeDeleteAdapter mHomeAdapter;
    private WorriesDeleteAdapter mWorriesAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so layout params on the root element are not resolved
        // against a container.
        mRootView = inflater.inflate(R.layout.frag_public, null);
        return mRootView;
    }

    @Override
    public void initData() {
        // If the fragment was created without an arguments Bundle, getArguments() returns null and
        // this line throws.
        isQuestion = getArguments().getBoolean("isQuestion", true);
        // This only installs listeners. They fire on user gestures or on autoRefresh, after this
        // method has already set the adapter.
        initRefreshLayout();
        if (isQuestion) {
            mHomeAdapter = new HomeDeleteAdapter(mContext);
            rlvMian.setAdapter(mHomeAdapter);
            mHomeAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HomeBean>() {
                @Override
                public void onItemClick(View view, int position, HomeBean bean) {

                }

                @Override
                public void onItemLongClick(View view, int position, HomeBean model) {
                    // Only the OK button gets a listener, so pressing cancel simply closes the
                    // dialog and deletes nothing.
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定删除吗?",
                            "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The delete request is sent and the row is removed locally at once,
                            // without waiting for the server. Type "1" marks a question item, and
                            // the id is turned into a string by concatenation.
                            delete("1", "" + model.getId());
                            mHomeAdapter.getList().remove(position);
                            mHomeAdapter.notifyDataSetChanged();
                            return false;
                        }
                    });
                }
            });
            rlvMian.setLayoutManager(new LinearLayoutManager(mContext));
            getQuestionList();
        } else {
            mWorriesAdapter = new WorriesDeleteAdapter(mContext);
            rlvMian.setAdapter(mWorriesAdapter);
            mWorriesAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<WorriesBean>() {
                @Override
                public void onItemClick(View view, int position, WorriesBean bean) {

                }

                @Override
                public void onItemLongClick(View view, int position, WorriesBean model) {
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定删除吗?",
                            "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Same flow as the question branch, but with type "2" for WorriesBean
                            // items.
                            delete("2", "" + model.getId());
                            mWorriesAdapter.getList().remove(position);
                            mWorriesAdapter.notifyDataSetChanged();
                            return false;
                        }
                    });
                }
            });
            rlvMian.setLayoutManager(new LinearLayoutManager(mContext));
            getWorryList();
        }

    }

    @Override
    public void initView() {

    }

    /**
     * 问题墙
     */
    private void getQuestionList() {
        // The loading dialog is shown for every fetch, including refresh and load-more, and each
        // of the three callbacks dismisses it first.
        StyledDialogUtils.getInstance().loading(mContext);
        // Requests one page of 10 items for the current mPage, posted as JSON.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_MINE_PUBLIC_QUESTION)
                .addParam("page", "" + mPage)
                .addParam("limit", "" + 10)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If parsing returns null, the code only stops both refresh indicators. It
                        // leaves the list and the no-data view as they were.
                        List<HomeBean> questionList = JSONUtils.jsonString2Beans(data, HomeBean.class);
                        if (questionList != null) {
                            // On page 1 the adapter contents are replaced. After a
                            // pull-to-refresh, for example, mPage is 1 and refreshList swaps in
                            // the new items. An empty first page clears the list, shows the
                            // no-data view and turns off further load-more.
                            if (mPage == 1) {
                                refreshLayout.finishRefresh();
                                if (questionList.size() > 0) {
                                    clytNoData.setVisibility(View.GONE);
                                    mHomeAdapter.refreshList(questionList);
                                } else {
                                    mHomeAdapter.clear();
                                    clytNoData.setVisibility(View.VISIBLE);
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // On a later page, a non-empty result is appended. An empty one
                                // marks the end: if mPage 3 returns [], load-more is finished with
                                // no more data and the rows already shown stay in place.
                                refreshLayout.finishLoadMore();
                                if (questionList.size() > 0) {
                                    mHomeAdapter.appendToList(questionList);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    // A server error on page 1 clears the list, shows the no-data view and blocks
                    // load-more. On a later page it only stops the load and blocks further pages,
                    // so the loaded rows remain.
                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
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

                    // A network failure is handled exactly like a server error.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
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

    /**
     * Mirrors getQuestionList for WorriesBean items, but wraps parsing and UI updates in
     * try/catch.
     */
    private void getWorryList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_MINE_PUBLIC)
                .addParam("page", "" + mPage)
                .addParam("limit", "" + 10)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // An exception thrown while parsing or updating the UI is caught. It then
                        // stops both indicators instead of propagating out of the callback.
                        try {
                            List<WorriesBean> worryList = JSONUtils.jsonString2Beans(data, WorriesBean.class);
                            if (worryList != null) {
                                if (mPage == 1) {
                                    refreshLayout.finishRefresh();
                                    if (worryList.size() > 0) {
                                        clytNoData.setVisibility(View.GONE);
                                        mWorriesAdapter.refreshList(worryList);
                                    } else {
                                        mWorriesAdapter.clear();
                                        clytNoData.setVisibility(View.VISIBLE);
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    refreshLayout.finishLoadMore();
                                    if (worryList.size() > 0) {
                                        mWorriesAdapter.appendToList(worryList);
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

                    // Same page-1 versus later-page handling as the question list's onError.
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

                    // Network failure is handled like onError.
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


    /**
     * Connects the pull and load gestures to the fetch for whichever list isQuestion selects. Both
     * listeners change mPage before fetching, so the callbacks see the new page.
     */
    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);//设置主题颜色
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//指定为经典Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//指定为经典Footer
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callbacks replace the list rather than append to it.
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. With two pages shown, for example, mPage goes
                // from 2 to 3 and the callback appends page 3.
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
     * Posts the type code and id to DELETE_DATA. On success it only toasts the server message,
     * because the row was already removed locally.
     */
    private void delete(String type, String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_DATA)
                .addParam("type", "" + type)
                .addParam("id", "" + id)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // autoRefresh starts a refresh and so runs the onRefresh listener, which
                        // reloads page 1. This restores the local list to what the server still
                        // holds.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                        // On a network failure it shows a generic service-error toast and then
                        // reloads in the same way.
                        refreshLayout.autoRefresh();
                    }
                });
    }

}
