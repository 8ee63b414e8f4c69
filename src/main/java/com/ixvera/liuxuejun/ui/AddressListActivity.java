/*
 * Shows the user's friends in a paged list with pull-to-refresh and load-more, and opens a chat
 * when a friend is tapped. initData sets up the adapter and the refresh layout, then fetches page
 * 1. The refresh listener resets mPage to 1 and the load-more listener increments it, and both
 * then call getFriendList. getFriendList posts the page with a fixed limit of 10. Its callbacks
 * read mPage to decide whether the response replaces the list or extends it, so mPage is the state
 * shared between the listeners and the request callbacks.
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
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.AddressListAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.InviteBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.ixvera.liuxuejun.utils.EaseMobHelper;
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
 * 通讯录：我的好友
 */
public class AddressListActivity extends BaseActivity {

    @BindView(R.id.rlv_address_list)
    RecyclerView rlvAddressList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;

    /**
     * Created once in initData; every response goes through it, either through refreshList,
     * appendToList or clear.
     */
    private AddressListAdapter mAdapter;
    /**
     * One-based page number sent to the server. The callbacks read it when the response arrives: 1
     * means the result replaces the list, and anything higher means it is appended.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        setStatusBar();
        initTitle("我的好友");

        mAdapter = new AddressListAdapter(mContext);
        rlvAddressList.setAdapter(mAdapter);
        rlvAddressList.setLayoutManager(new LinearLayoutManager(mContext));
        // Tapping a row opens ChatActivity through EaseMobHelper, using the friend's name and
        // username from the tapped InviteBean. Long press does nothing.
        mAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<InviteBean>() {
            @Override
            public void onItemClick(View v, int position, InviteBean item) {
                //聊天
                EaseMobHelper.callChatIM(mContext, ChatActivity.class, "" + item.getName(), "" + item.getUsername(), false);
            }

            @Override
            public void onItemLongClick(View v, int position, InviteBean item) {

            }
        });
        // The listeners and header/footer are attached before the first request, so the callbacks
        // of that request can finish the refresh and load-more states.
        initRefreshLayout();

        getFriendList();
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
                // A pull-down restarts paging, so the response is treated as page 1 and replaces
                // the current list.
                mPage = 1;
                getFriendList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request. For example, after pages 1 and 2 are
                // shown, the next load-more sends page=3, and the result is appended.
                mPage++;
                getFriendList();
            }
        });
    }

    /**
     * 好友列表
     */
    private void getFriendList() {
        // A loading dialog is shown for each request, and onSuccess, onError and onFailure each
        // dismiss it.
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
                // A null list means the data did not parse into InviteBean items. In that case
                // both the refresh and load-more animations are stopped, and the list is left as
                // it was.
                List<InviteBean> beanList = JSONUtils.jsonString2Beans(data, InviteBean.class);
                if (beanList != null) {
                    // On page 1 the refresh animation ends. An empty first page clears the
                    // adapter, shows the no-data view and turns off further load-more.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        if (beanList.size() > 0) {
                            clytNoData.setVisibility(View.GONE);
                            mAdapter.refreshList(beanList);
                        } else {
                            mAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // On later pages the load-more animation ends. An empty page marks the end
                        // of the data, so the footer stops offering more.
                        refreshLayout.finishLoadMore();
                        if (beanList.size() > 0) {
                            mAdapter.appendToList(beanList);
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
                // A server error uses the same page split as success. On page 1 the list is
                // emptied and the no-data view is shown. On later pages the loaded items stay, and
                // load-more is switched off.
                if (mPage == 1) {
                    mAdapter.clear();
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
                    mAdapter.clear();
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
