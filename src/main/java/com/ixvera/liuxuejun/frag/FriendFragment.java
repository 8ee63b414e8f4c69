/*
 * Acts as the message tab: it embeds the conversation list as a child fragment and around it shows
 * shortcuts to system notices, dynamics, adding friends and the friend list. It also shows a
 * horizontal row of recommended users, the latest dynamic's text and a badge with the count of
 * pending friend applications. initView attaches the child fragment and creates the adapters, then
 * sends the recommendation and dynamic requests. onResume requests the application count again
 * each time the tab comes back. Pull-to-refresh resets the shared page counter and load-more
 * raises it, and both then rebuild the adapters and repeat those two requests; each request shows
 * the loading dialog and dismisses it in every callback.
 */
package com.ixvera.liuxuejun.frag;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.FriendMoreAdapter;
import com.ixvera.liuxuejun.adapter.FriendMsgListAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.DynamicMessageBean;
import com.ixvera.liuxuejun.bean.InviteBean;
import com.ixvera.liuxuejun.bean.NewFriendBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.AddNewFriendActivity;
import com.ixvera.liuxuejun.ui.AddressListActivity;
import com.ixvera.liuxuejun.ui.DynamicMessageActivity;
import com.ixvera.liuxuejun.ui.SystemMsgActivity;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 消息
 */
public class FriendFragment extends LazyBaseFragments {
    @BindView(R.id.rlyt_friend_add)
    RelativeLayout rlytFriendAdd;
    @BindView(R.id.rlyt_friend_list)
    RelativeLayout rlytFriendList;
    @BindView(R.id.tv_unread)
    TextView tvUnread;

    @BindView(R.id.rlv_friend_msg_list)
    RecyclerView rlvFriendMsgList;
    @BindView(R.id.tv_dynamic_content)
    TextView tvDynamicContent;
    @BindView(R.id.tv_change_friend)
    TextView tvChangeFriend;
    @BindView(R.id.rlv_friend_more)
    RecyclerView rlvFriendMore;

    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private FriendMsgListAdapter mFriendMsgListAdapter;
    private FriendMoreAdapter mFriendMoreAdapter;
    /**
     * Page number shared by the recommendation and dynamic requests. It starts at 1; refresh and
     * the change button reset it to 1, and load more raises it by one.
     */
    private int mPage = 1;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Null until initView runs; refreshView checks for that.
     */
    private EaseConversationListFragment mFragment;
    @BindView(R.id.llyt_system_msg)
    LinearLayout llytSystemMsg;
    @BindView(R.id.llyt_dynamic)
    LinearLayout llytDynamic;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_friend, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The child fragment manager ties the conversation list's lifecycle to this fragment, and
        // replace swaps out any fragment already in fl_message.
        mFragmentManager = getChildFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragment = new ConversationListFragment();
        mFragmentTransaction.replace(R.id.fl_message, mFragment);
        mFragmentTransaction.commit();
        // getDataList must run before getRecommendList, because the recommendation callback fills
        // the adapter that getDataList creates.
        getDataList();
        getRecommendList();
        getDynamic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge reflects applications handled on other screens.
        getApplyList();
    }

    private void getDataList() {
        // Ends both refresh indicators at once, without waiting for the requests started alongside
        // this call.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Fresh adapters are made on every refresh and every load more, which drops the earlier
        // rows; the recommendation row stays empty until its response arrives. Nothing in this
        // class fills the message-list adapter after creating it.
        mFriendMoreAdapter = new FriendMoreAdapter(mContext);
        mFriendMsgListAdapter = new FriendMsgListAdapter(mContext);
        rlvFriendMore.setAdapter(mFriendMoreAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The recommendation row scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvFriendMore.setLayoutManager(layoutManager);
        rlvFriendMsgList.setAdapter(mFriendMsgListAdapter);
        rlvFriendMsgList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void getRecommendList() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Asks for five recommendations on the current page; a null parse result leaves the row
        // unchanged.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_INVITATION)
                .addParam("page", mPage + "")
                .addParam("limit", 5 + "")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<InviteBean> beanList = JSONUtils.jsonString2Beans(data, InviteBean.class);
                        if (beanList != null) {
                            mFriendMoreAdapter.refreshList(beanList);
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFooter);
        // Refresh starts again at page 1. Load more rebuilds the adapters and fetches the next
        // page, so this class does not keep the earlier pages.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getDataList();
            getRecommendList();
            getDynamic();
        }); //刷新
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getDataList();
            getRecommendList();
            getDynamic();
        });//加载
    }

    private void getDynamic() {
        StyledDialogUtils.getInstance().loading(mContext);
        // With a limit of 1 each page holds at most one dynamic; only the first returned item's
        // description is shown, and an empty or failed result keeps the old text.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_DYNAMIC_LIST)
                .addParam("page", mPage + "")
                .addParam("limit", 1 + "")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<DynamicMessageBean> beans = JSONUtils.jsonString2Beans(data, DynamicMessageBean.class);

                        if (beans != null && beans.size() > 0) {
                            // Concatenating with "" turns a null description into the text "null".
                            tvDynamicContent.setText(beans.get(0).getDescription() + "");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @Override
    public void initData() {
        // Sets up only the refresh header, footer and listeners; the content itself is loaded from
        // initView.
        initRefreshLayout();
    }


    @OnClick({R.id.llyt_system_msg, R.id.llyt_dynamic, R.id.rlyt_friend_add, R.id.rlyt_friend_list, R.id.tv_change_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_system_msg://系统通知
                startActivity(new Intent(mContext, SystemMsgActivity.class));
                break;
            case R.id.llyt_dynamic://动态
                LiuXueApplication.openActivity(mContext, DynamicMessageActivity.class);
                break;
            case R.id.rlyt_friend_add://添加朋友
                Intent intent = new Intent(mContext, AddNewFriendActivity.class);
                intent.putExtra("friendType", 1);
                startActivity(intent);
                break;
            case R.id.rlyt_friend_list://朋友列表
                startActivity(new Intent(mContext, AddressListActivity.class));
                break;
            // Resets to page 1 and reloads only the recommendations, leaving the dynamic text and
            // the adapters as they are.
            case R.id.tv_change_friend:
                mPage = 1;
                getRecommendList();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the embedded conversation list to rebuild its view; before initView creates it, this
     * does nothing.
     */
    public void refreshView() {
        if (mFragment != null) mFragment.setUpView();
    }


    private void getApplyList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_APPLY_FRIEND_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<NewFriendBean> beans = JSONUtils.jsonString2Beans(data, NewFriendBean.class);
                        // The badge counts every returned application and caps the text at "99+":
                        // 120 applications show "99+" and 7 show "7". A null or empty result, an
                        // error or a failure hides the badge.
                        if (beans != null && beans.size() > 0) {
                            tvUnread.setVisibility(View.VISIBLE);
                            if (beans.size() > 99) {
                                tvUnread.setText("99+");
                            } else {
                                tvUnread.setText(beans.size() + "");
                            }
                        } else {
                            tvUnread.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        tvUnread.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        tvUnread.setVisibility(View.GONE);
                    }
                });
    }
}
