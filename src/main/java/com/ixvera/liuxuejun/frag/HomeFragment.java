/*
 * Shows a paged list of questions fetched from the server, plus an invitation-count badge, with
 * pull-to-refresh and load-more. getDataList posts the current mType and mPage and its callbacks
 * either replace the adapter's list (page 1) or append to it, also driving the refresh layout's
 * finish and no-more-data states and the empty-data view. The tab clicks, the refresh listener and
 * a successful publish return all reset mPage to 1 before reloading, while load-more increments
 * it. getNumber runs on every resume and on every refresh or load-more to update the badge.
 */
package com.ixvera.liuxuejun.frag;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.liuxuejun.LazyBaseFragments;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.HomeAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.HomeBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.InviteActivity;
import com.ixvera.liuxuejun.ui.PublishQuestActivity;
import com.ixvera.liuxuejun.ui.SearchQuestionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends LazyBaseFragments {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.llyt_invite)
    LinearLayout llytInvite;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvMian;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_write_sign)
    ImageView ivWriteSign;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_unread)
    TextView tvUnread;

    /**
     * Created in initData; the list callbacks dereference it, so initData must have run before any
     * list response is handled.
     */
    private HomeAdapter mHomeAdapter;

    //首页列表请求参数
    private int mPage = 1;
    /**
     * 1 when the recommend tab is chosen and 0 for the selected tab, sent as the "type" parameter
     * and also passed on to the search screen.
     */
    private int mType = 1;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The inflated root is stored in mRootView, which the base class keeps as this fragment's
        // view.
        mRootView = inflater.inflate(R.layout.frag_home, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Starts the first page load with the defaults mPage 1 and mType 1.
        getDataList();
    }

    /**
     * @explain 公共留学问题列表
     */
    private void getDataList() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Ten items are requested per page, so each page number maps to the next block of ten
        // results for the current type and user id.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_WORLD_QUESTION)
                .addParam("type", mType + "")
                .addParam("page", mPage + "")
                .addParam("uid", LiuXueApplication.mPreferenceProvider.getId() + "")
                .addParam("limit", "10")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // When the data cannot be turned into beans the list and empty view are
                        // left untouched and only the header and footer animations are stopped.
                        List<HomeBean> beans = JSONUtils.jsonString2Beans(data, HomeBean.class);
                        if (null == beans) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            return;
                        }

                        // Page 1 comes from the first load, a tab switch, a pull-to-refresh or a
                        // successful publish, so its result replaces the whole list instead of
                        // being appended.
                        if (mPage == 1) {
                            refreshLayout.finishRefresh();
                            clytNoData.setVisibility(View.GONE);
                            // resetNoMoreData re-enables load-more in case an earlier empty or
                            // failed response had switched it off.
                            if (beans.size() > 0) {
                                refreshLayout.resetNoMoreData();
                                mHomeAdapter.refreshList(beans);
                            } else {
                                // An empty first page clears any previous tab's items, shows the
                                // no-data view and disables load-more.
                                mHomeAdapter.clear();
                                clytNoData.setVisibility(View.VISIBLE);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Later pages are appended; an empty page means the end was reached,
                            // so load-more is switched off.
                            refreshLayout.finishLoadMore();
                            if (beans.size() > 0) {
                                mHomeAdapter.appendToList(beans);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On a server error a first-page request empties the list and shows the
                        // no-data view, while a later page keeps the items already shown; both
                        // disable further load-more.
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the badge reflects invitations received while another screen was
        // shown.
        getNumber();
    }

    /**
     * @explain 获取邀请数量
     */
    private void getNumber() {
        // This request shows no loading dialog of its own, yet each of its callbacks dismisses the
        // shared loading dialog, which also hides one still open from a list request.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.TOTAL_INVITATIONED)
                .addParam("type", "0")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            JSONObject object = new JSONObject(data);
                            int num = 0;
                            // A missing or JSON-null invitation_num leaves num at 0, which hides
                            // the badge.
                            if (object.has("invitation_num")) {
                                if (!object.isNull("invitation_num")) {
                                    num = object.getInt("invitation_num");
                                }
                            }
                            // The badge is capped at two digits: 5 shows "5", 150 shows "99+", and
                            // 0 or a negative value hides it.
                            if (num > 0 && num <= 99) {
                                tvUnread.setVisibility(View.VISIBLE);
                                tvUnread.setText(num + "");
                            } else if (num > 99) {
                                tvUnread.setVisibility(View.VISIBLE);
                                tvUnread.setText("99+");
                            } else {
                                tvUnread.setVisibility(View.GONE);
                                tvUnread.setText("0");
                            }

                        } catch (JSONException e) {
                            // A malformed body only logs the exception and the badge keeps its
                            // previous state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    private void initRefreshLayout() {
        // Sets the primary color and accent color used by the classic header and footer.
        refreshLayout.setPrimaryColorsId(R.color.text_white, R.color.transparent);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler replace the list rather than
                // append to it.
                mPage = 1;
                getNumber();
                getDataList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getDataList sends the next page
                // number and the success handler appends.
                mPage++;
                getNumber();
                getDataList();
            }
        });
    }

    @Override
    public void initData() {
        // Stops any refresh or load-more animation before the adapter and listeners are set up.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);

        mHomeAdapter = new HomeAdapter(mContext);
        rlvMian.setAdapter(mHomeAdapter);
        rlvMian.setLayoutManager((new LinearLayoutManager(mContext)));

        // Listeners are attached only after mHomeAdapter exists, because both of them lead to
        // callbacks that use the adapter.
        initRefreshLayout();
    }

    @OnClick({R.id.tv_recommend, R.id.tv_selected, R.id.et_search, R.id.iv_write_sign,R.id.llyt_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // search_type 0 and the current mType are passed so the search screen can query the
            // same kind of list the user is viewing.
            case R.id.et_search:
                Intent searchIntent = new Intent(mContext, SearchQuestionActivity.class);
                searchIntent.putExtra("search_type", 0);
                searchIntent.putExtra("type", mType);
                startActivity(searchIntent);
                break;
            case R.id.llyt_invite://邀请列表
                Intent intent = new Intent(mContext, InviteActivity.class);
                intent.putExtra("inviteType", 0);
                startActivity(intent);
                break;
            case R.id.iv_write_sign:
                // Request code 101 pairs this launch with the check in onActivityResult, which
                // reloads the list after a successful publish.
                startActivityForResult(new Intent(mContext, PublishQuestActivity.class), 101);
                break;
            case R.id.tv_recommend:
                // Switching tabs sets the type and restarts at page 1 so the new type's first page
                // replaces the current items; the text size and color then mark this tab as
                // active.
                mType = 1;
                mPage = 1;
                getDataList();
                tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvRecommend.setTextColor(getResources().getColor(R.color.color_333333));
                tvSelected.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case R.id.tv_selected:
                mType = 0;
                mPage = 1;
                getDataList();
                tvSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvSelected.setTextColor(getResources().getColor(R.color.color_333333));
                tvRecommend.setTextColor(getResources().getColor(R.color.color_999999));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the publish screen reloads page 1; a cancelled publish leaves the
        // list and page unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            mPage = 1;
            getDataList();
        }
    }
}
