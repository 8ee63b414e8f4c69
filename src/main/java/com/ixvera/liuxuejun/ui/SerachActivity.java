/*
 * Runs a title search over a worries list, reusing the activity_search layout with its label grid
 * and label row hidden. search() installs a key listener on the text field. On each Enter key-down
 * it hides the soft keyboard and stores the trimmed text in mSearch. When the intent's
 * "search_type" is 1 it then calls getDataList. That method posts mSearch as "title" and replaces
 * the list with the parsed results.
 */
package com.ixvera.liuxuejun.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.ixvera.liuxuejun.adapter.SearchLabelAdapter;
import com.ixvera.liuxuejun.adapter.WorriesAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.WorriesBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class SerachActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rlyt_refresh_label)
    RelativeLayout rlytRefreshLabel;
    @BindView(R.id.rlv_search_label)
    RecyclerView rlvSearchLabel;
    @BindView(R.id.rlv_mian)
    RecyclerView rlvWorries;
    @BindView(R.id.llyt_label)
    LinearLayout llytLabel;
    private SearchLabelAdapter mAdapter;
    private String mSearch = "";
    private WorriesAdapter mWorriesAdapter;
    private InputMethodManager mManager;

    @Override
    protected void initData() {
        setStatusBar();
        mAdapter = new SearchLabelAdapter(mContext);
        mWorriesAdapter = new WorriesAdapter(mContext);
        rlvWorries.setAdapter(mWorriesAdapter);
        rlvWorries.setLayoutManager(new LinearLayoutManager(mContext));
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The label grid and its container stay hidden, since this screen loads no labels.
        rlvSearchLabel.setVisibility(View.GONE);
        llytLabel.setVisibility(View.GONE);
        search();
    }

    private void search() {
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Checking ACTION_DOWN means one Enter press triggers only once, not again on key
            // release.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mManager.isActive()) {
                    mManager.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
                }
                // The extras bundle is read on every Enter, so the intent must carry one. A
                // missing "search_type" key gives 0, and then only the keyboard hide and mSearch
                // update take place.
                int search_type = getIntent().getExtras().getInt("search_type");
                mSearch = etSearch.getText().toString().trim();
                if (search_type == 1) {
                    getDataList();
                }
            }
            // Always returns false, so the key event still reaches the EditText's own handling.
            return false;
        });
    }

    /**
     * 按标题搜索列表
     */
    private void getDataList() {
        StyledDialogUtils.getInstance().loading(mContext);
        // An empty field still sends a request, with "" as the title.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.WORRIES_LIST).
                post().addParam("title", mSearch + "").build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<WorriesBean> beans = JSONUtils.jsonString2Beans(data, WorriesBean.class);
                        // A null parse result leaves the current list untouched. Otherwise the
                        // adapter's items are replaced.
                        if (beans != null) {
                            mWorriesAdapter.refreshList(beans);
                        }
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.rl_back, R.id.rlyt_refresh_label})
    public void onViewClicked(View view) {
        // rlyt_refresh_label clicks are routed here as well, but they match no case and do
        // nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                ScreenUtils.closeKeybord(etSearch, mContext);
                break;
        }
    }
}
