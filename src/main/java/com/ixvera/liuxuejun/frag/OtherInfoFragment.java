/*
 * Shows one user's public questions or answers in a paged, pull-to-refresh list. The "isQuestion"
 * fragment argument picks which one. initData reads that flag and "uid", sets up the refresh
 * layout, picks HomeAdapter or OtherResponseAdapter and loads page 1. Both loaders post page, uid
 * and a limit of 10 and share the mPage counter: refresh resets it to 1, load-more increments it,
 * and each callback checks mPage to either replace the rows or append to them. A long press on a
 * question, once confirmed, removes the row locally and posts a delete; a failed delete starts a
 * refresh.
 */
package com.ixvera.liuxuejun.frag;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixvera.liuxuejun.adapter.HomeAdapter;
import com.ixvera.liuxuejun.adapter.OtherResponseAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.HomeBean;
import com.ixvera.liuxuejun.bean.OtherResponseBean;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OtherInfoFragment extends LazyBaseFragments {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvMian;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Page number sent to the server, starting at 1 and shared by both loaders. After the first
     * load and two load-mores it is 3.
     */
    private int mPage = 1;
    /**
     * Replaced by each answers response in getWorryList, so it holds only the latest page; rows on
     * screen are what was handed to mResponseAdapter.
     */
    private List<OtherResponseBean> mResponseBeans = new ArrayList<>();
    /**
     * Read both in initData and by the refresh listeners to route each reload to the right loader.
     */
    private boolean isQuestion = true;
    private HomeAdapter mHomeAdapter;
    private OtherResponseAdapter mResponseAdapter;
    /**
     * Sent as the "uid" parameter on every list request.
     */
    private String mUid = "";

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Kept in mRootView, a field inherited from LazyBaseFragments, and returned as this
        // fragment's view.
        mRootView = inflater.inflate(R.layout.frag_public, null);
        return mRootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Only the text in the empty-state block is ever shown; the image stays hidden in both
        // modes.
        ivNoData.setVisibility(View.GONE);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle; a
        // missing "isQuestion" key falls back to the questions list.
        isQuestion = getArguments().getBoolean("isQuestion", true);
        mUid = getArguments().getString("uid");
        // Listeners registered here read isQuestion when they fire, so the flag is already set
        // before any refresh can happen.
        initRefreshLayout();
        if (isQuestion) {
            mHomeAdapter = new HomeAdapter(mContext);
            rlvMian.setAdapter(mHomeAdapter);
            tvNoData.setText("TA还没有提问过");
            mHomeAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HomeBean>() {
                @Override
                public void onItemClick(View itemView, int position, HomeBean homeBean) {

                }

                @Override
                public void onItemLongClick(View itemView, int position, HomeBean model) {
                    // mContext is cast to AppCompatActivity, so this fragment must be hosted by
                    // one for the long-press dialog to open.
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定删除吗?", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // The delete is posted with type "1" and the item id. The row
                                    // is then removed from the adapter right away, without waiting
                                    // for the server's answer.
                                    delete("1",model.getId() + "");
                                    mHomeAdapter.getList().remove(position);
                                    mHomeAdapter.notifyDataSetChanged();
                                    return false;
                                }
                            });
                }
            });
            rlvMian.setLayoutManager(new LinearLayoutManager(mContext));
            // First load runs with mPage still 1, so its callback takes the replace branch.
            getQuestionList();
        } else {
            tvNoData.setText("TA还没有回答过");
            mResponseAdapter = new OtherResponseAdapter(mContext);
            rlvMian.setAdapter(mResponseAdapter);
            rlvMian.setLayoutManager(new LinearLayoutManager(mContext));
            getWorryList();
        }

    }

    /**
     * 提问列表
     */
    private void getQuestionList() {
        // Each of the three callbacks below dismisses this loading dialog first.
        StyledDialogUtils.getInstance().loading(mContext);
        // Parameters go out as a JSON POST body. limit is fixed at 10 rows per page.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_MINE_PUBLIC_QUESTION)
                .addParam("page", mPage + "")
                .addParam("uid", mUid + "")
                .addParam("limit", 10 + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A null result means the data could not be parsed. The else branch then only
                // stops both indicators and leaves the current rows untouched.
                List<HomeBean> list = JSONUtils.jsonString2Beans(data, HomeBean.class);
                if (null != list) {
                    // Page 1 replaces the whole list, later pages append. For example, 10 items on
                    // page 1 call refreshList, while 0 items on page 3 only mark the footer as
                    // having no more data.
                    if (mPage == 1) {
                        //第一次刷新
                        refreshLayout.finishRefresh();
                        if (list.size() > 0) {
                            clytNoData.setVisibility(View.GONE);
                            mHomeAdapter.refreshList(list);
                        } else {
                            mHomeAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            // An empty first page also turns off load-more, so the empty state
                            // cannot be followed by a request for page 2.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (list.size() > 0) {
                            mHomeAdapter.appendToList(list);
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
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // On page 1 the list is cleared and the empty state shown. On a later page the
                // loaded rows stay and the footer stops with no more data.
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
                // Network failure is handled exactly like a server error above.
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
     * 回答列表
     */
    private void getWorryList() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Same flow as getQuestionList, but it uses the answers endpoint and fills
        // mResponseAdapter.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_MINE_PARTNER_QUESTION)
                .addParam("page", mPage + "")
                .addParam("uid", mUid + "")
                .addParam("limit", 10 + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Any exception thrown while parsing or updating the adapter is caught here. The
                // catch block only stops both indicators.
                try {
                    mResponseBeans = JSONUtils.jsonString2Beans(data, OtherResponseBean.class);
                    if (null != mResponseBeans) {
                        if (mPage == 1) {
                            //第一次刷新
                            refreshLayout.finishRefresh();
                            if (mResponseBeans.size() > 0) {
                                clytNoData.setVisibility(View.GONE);
                                mResponseAdapter.refreshList(mResponseBeans);
                            } else {
                                mResponseAdapter.clear();
                                clytNoData.setVisibility(View.VISIBLE);
                                // As with questions, an empty first page disables further
                                // load-more.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            if (mResponseBeans.size() > 0) {
                                mResponseAdapter.appendToList(mResponseBeans);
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
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Error handling matches the question list: page 1 resets to the empty state, and
                // later pages keep their rows.
                if (mPage == 1) {
                    mResponseAdapter.clear();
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
                    mResponseAdapter.clear();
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
     * 初始化SmartReFreshLayout
     */
    private void initRefreshLayout() {
        // Sets the header and footer colors: white text on a transparent background.
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A pull-down resets mPage to 1 before reloading, so the response replaces the rows
        // instead of appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                mPage = 1;
                if (isQuestion) {
                    getQuestionList();
                } else {
                    getWorryList();
                }
            }
        });
        // mPage is incremented before the request, so it always equals the page being asked for.
        // After the initial page 1, the first load-more requests page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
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
     * 删除数据
     */
    private void delete(String type, String id) {
        // Called only from the question long-press. The row has already been removed locally by
        // the time this runs.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_DATA)
                .addParam("type", type + "")
                .addParam("id", id + "")
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // On success only the server's message is shown, since the adapter was already
                // updated.
                ToastUtils.show(mContext, message);
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, message);
                // autoRefresh fires the refresh listener, which resets mPage to 1 and reloads.
                // This brings back the row that was removed locally.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The server message is not available on a network failure, so a fixed string
                // resource is shown instead, followed by the same reload.
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
                refreshLayout.autoRefresh();
            }
        });
    }
}
