/*
 * Runs the question search screen, with a four-column grid of topic labels loaded from the server
 * and a vertical list of matching questions. Pressing the keyboard's search action or tapping a
 * label calls searchQuestion, which posts the current text, label id, type and page. Every request
 * reads the shared fields mSearch, mLabelId, mType and mPage. So a label tap keeps the typed text,
 * and a typed search keeps the last tapped label id. When page is 1, the results replace the list.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.HomeAdapter;
import com.ixvera.liuxuejun.adapter.SearchLabelAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.HomeBean;
import com.ixvera.liuxuejun.bean.SearchLabelBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class SearchQuestionActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rlyt_refresh_label)
    RelativeLayout rlytRefreshLabel;
    @BindView(R.id.rlv_search_label)
    RecyclerView rlvSearchLabel;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvMian;
    private SearchLabelAdapter mTopicAdapter;
    private String mSearch = "";
    private HomeAdapter mHomeAdapter;
    private int mSearchType = 0;
    private int mType = 0;
    private int mPage = 1;
    private String mLabelId = "";
    private InputMethodManager mManager;

    @Override
    protected void initData() {
        // The launching intent must carry an extras bundle, or getExtras() returns null and this
        // line throws. If the bundle has no "search_type" key, Bundle.getInt yields 0, which
        // selects question search.
        mSearchType = getIntent().getExtras().getInt("search_type");

        setStatusBar();

        mTopicAdapter = new SearchLabelAdapter(mContext);
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        rlvSearchLabel.setAdapter(mTopicAdapter);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rlvSearchLabel.setLayoutManager(manager);
        // search() registers a listener on mTopicAdapter, so that adapter must already exist here.
        // mHomeAdapter is created below, but it is only used inside callbacks that run on later
        // user events.
        search();
        getLabel();

        mHomeAdapter = new HomeAdapter(mContext);
        rlvMian.setAdapter(mHomeAdapter);
        rlvMian.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void search() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false so the
                // editor's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Blank or whitespace-only input shows a toast and is consumed without a
                        // request, so mSearch keeps its previous value.
                        if (TextUtils.isEmpty(v.getText().toString().trim())) {
                            Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        mSearch = v.getText().toString().trim();
                        // Only search type 0 issues a request. For type 1 the trimmed text is
                        // stored in mSearch and nothing else happens.
                        if (mSearchType == 0) {
                            searchQuestion();
                        } else if (mSearchType == 1) {

                        }
                        return true;
                }
                return false;
            }
        });

        mTopicAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<SearchLabelBean>() {
            @Override
            public void onItemClick(View view, int position, SearchLabelBean itemBean) {
                // The label id stays in mLabelId and is sent with every later search. The text is
                // read straight from the field, so a label tap searches even when the box is
                // empty, sending "" as problem.
                mLabelId = itemBean.getId() + "";
                mSearch = etSearch.getText().toString().trim();
                searchQuestion();
            }

            @Override
            public void onItemLongClick(View view, int position, SearchLabelBean itemBean) {

            }
        });
    }

    private void getLabel() {
        // Each of the three callbacks dismisses this loading dialog, so it closes whether the
        // request succeeds, gets an error response or fails in transport.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_TOPIC_LIST).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<SearchLabelBean> beans = JSONUtils.jsonString2Beans(data, SearchLabelBean.class);
                mTopicAdapter.refreshList(beans);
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

    /**
     * 发现好问题列表
     */
    private void searchQuestion() {
        StyledDialogUtils.getInstance().loading(mContext);
        // mType and mPage are only set where they are declared, so every request sends type 0,
        // page 1 and limit 100. t_id is "" until a label has been tapped.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_WORLD_QUESTION).addParam("type", mType + "")
                .addParam("page", mPage + "").addParam("limit", "100").addParam("problem", mSearch + "")
                .addParam("t_id", mLabelId + "").post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<HomeBean> beans = JSONUtils.jsonString2Beans(data, HomeBean.class);
                // A null parse result leaves the list and its visibility unchanged. A non-null
                // list is shown and, because mPage is 1, replaces the adapter's contents.
                if (beans != null) {
                    rlvMian.setVisibility(View.VISIBLE);
                    if (mPage == 1) {
                        mHomeAdapter.refreshList(beans);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                // An error response hides the results list. A transport failure only shows a toast
                // and leaves the list as it was.
                rlvMian.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getResources().getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.rl_back, R.id.rlyt_refresh_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The keyboard is closed after onBackPressed, using etSearch as the anchor view.
                onBackPressed();
                ScreenUtils.closeKeybord(etSearch, mContext);
                break;
            case R.id.rlyt_refresh_label:
                // The label grid is made visible again before the labels are fetched anew into the
                // same adapter.
                rlvSearchLabel.setVisibility(View.VISIBLE);
                getLabel();
                break;
        }
    }
}
