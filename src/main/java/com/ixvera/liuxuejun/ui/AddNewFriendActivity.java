/*
 * Runs the add-friend screen: it searches for a user by ID or phone number, sends a friend
 * invitation to the found user, and lists incoming friend requests with pull-to-refresh. initData
 * wires the views and loads the request list. The keyboard's search action triggers searchFriend,
 * whose result is kept in mSearchBean and shown in the result panel, and the add button sends the
 * invitation for that bean's id. getApplyList runs on start and on every pull, switching between
 * the list and the no-data view.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.NewFriendAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.NewFriendBean;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 添加朋友：搜索ID/手机号加好友，处理好友申请
 */
public class AddNewFriendActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_mine_id)
    TextView tvMineId;
    @BindView(R.id.edt_search_id_phone)
    EditText edtSearchIdPhone;
    @BindView(R.id.rlv_add_new_friend)
    RecyclerView rlvAddNewFriend;
    @BindView(R.id.llyt_common_title_bar)
    LinearLayout llytCommonTitleBar;
    @BindView(R.id.llyt_add_friend)
    LinearLayout llytAddFriend;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    //搜索结果
    private LinearLayout llytSearchResult;
    private CircleImageView civSearchHeadImage;
    private TextView tvSearchName;
    private TextView tvSearchId;
    private TextView tvSearchAdd;

    private NewFriendAdapter mAdapter;
    /**
     * Last user found by a search. It is reset to null when nothing is found or the server returns
     * an error, and the result panel is hidden at the same time.
     */
    private PersonBean mSearchBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_friend;
    }

    @Override
    protected void initData() {
        setStatusBar();
        centerTitle.setText("添加朋友");

        // These result-panel views are looked up by id here rather than bound with the other
        // fields.
        llytSearchResult = findViewById(R.id.llyt_search_result);
        civSearchHeadImage = findViewById(R.id.civ_search_head_image);
        tvSearchName = findViewById(R.id.tv_search_name);
        tvSearchId = findViewById(R.id.tv_search_id);
        tvSearchAdd = findViewById(R.id.tv_search_add);

        //我的ID
        tvMineId.setText("我的ID：" + LiuXueApplication.mPreferenceProvider.getUserId());

        //软键盘搜索
        edtSearchIdPhone.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search and is consumed; other actions
            // return false so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFriend();
                return true;
            }
            return false;
        });

        tvSearchAdd.setOnClickListener(v -> {
            // Before any successful search, or after one finds nothing, mSearchBean is null and
            // the tap is ignored.
            if (mSearchBean != null) {
                sendInvitation(mSearchBean.getId());
            }
        });

        mAdapter = new NewFriendAdapter(mContext);
        rlvAddNewFriend.setAdapter(mAdapter);
        rlvAddNewFriend.setLayoutManager(new LinearLayoutManager(mContext));
        initRefreshLayout();

        getApplyList();
    }

    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.color_FFFFFF, R.color.color_333333);
        ClassicsHeader header = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(header);
        // Load-more is off, so pulling down is the only gesture that reloads the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getApplyList();
            }
        });
    }

    /**
     * 搜索好友（ID/手机号）
     */
    private void searchFriend() {
        // The keyword is trimmed and sent as a single parameter, so the server decides whether it
        // is an ID or a phone number.
        String keyword = edtSearchIdPhone.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(mContext, "请输入ID/手机号");
            return;
        }
        ScreenUtils.closeKeybord(edtSearchIdPhone, mContext);
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_SEARCH_FRIEND)
                .addParam("keyword", keyword)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mSearchBean = JSONUtils.jsonString2Bean(data, PersonBean.class);
                        // A response that parses to nothing, or to a bean without an id, counts as
                        // not found. The bean is cleared so the add button stays inert, and the
                        // panel is hidden.
                        if (mSearchBean == null || mSearchBean.getId() == null) {
                            mSearchBean = null;
                            llytSearchResult.setVisibility(View.GONE);
                            ToastUtils.show(mContext, "未找到该用户");
                            return;
                        }
                        llytSearchResult.setVisibility(View.VISIBLE);
                        // The picture path goes through NetUrlUtils.splicPic before loading, with
                        // the default avatar given for this image view.
                        ImageUtils.getPic(NetUrlUtils.splicPic(mSearchBean.getPic()), civSearchHeadImage, mContext, R.mipmap.icon_default_avatar);
                        tvSearchName.setText("" + mSearchBean.getName());
                        // The panel shows user_id, whereas the invitation sends the bean's id
                        // field.
                        tvSearchId.setText("ID：" + mSearchBean.getUser_id());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mSearchBean = null;
                        llytSearchResult.setVisibility(View.GONE);
                        // A server error clears the previous result too, and an empty message
                        // falls back to the not-found text.
                        ToastUtils.show(mContext, StringUtils.isEmpty(msg) ? "未找到该用户" : msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A network failure only shows the error toast and leaves any earlier
                        // result and mSearchBean as they were.
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 发送好友邀请
     */
    private void sendInvitation(String uid) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.INVITATION_FRIEND)
                .addParam("apply_id", "" + uid)
                .addParam("commit", "我是" + LiuXueApplication.mPreferenceProvider.getRealName())
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Success and server error both just show the server's message. The search
                        // panel stays as it is, so the same user can be invited again.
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
                        ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 好友申请列表
     */
    private void getApplyList() {
        // The loading dialog shows on every call, including pull-to-refresh, alongside the refresh
        // header.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_APPLY_FRIEND_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // finishRefresh is called on every outcome so the pull header does not
                        // stay spinning.
                        refreshLayout.finishRefresh();
                        List<NewFriendBean> beans = JSONUtils.jsonString2Beans(data, NewFriendBean.class);
                        // A non-empty list replaces the adapter contents and hides the no-data
                        // view. A null or empty list, an error and a failure all clear the adapter
                        // and show the no-data view.
                        if (beans != null && beans.size() > 0) {
                            clytNoData.setVisibility(View.GONE);
                            mAdapter.refreshList(beans);
                        } else {
                            mAdapter.clear();
                            clytNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        // Errors are not toasted here; the cleared list and the no-data view are
                        // the only sign.
                        mAdapter.clear();
                        clytNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        mAdapter.clear();
                        clytNoData.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        // The back button in the title bar just closes the screen.
        finish();
    }
}
