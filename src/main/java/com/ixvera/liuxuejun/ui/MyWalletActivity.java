/*
 * Shows the wallet balance and a paged list of MyCheckBean records, with a tv_recharge button that
 * opens AddMoneyActivity. initData only sets up the UI. onResume fetches the balance and reloads
 * page 1 each time the screen comes to the front, so returning from AddMoneyActivity shows current
 * data. Pull-to-refresh does the same, while load-more fetches the next page of records into the
 * list. mPage is the page cursor shared by the list request and both refresh listeners, and a
 * failed load-more steps it back.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.MyCheckAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.MyCheckBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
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

/**
 * 我的钱包：余额、账单、充值
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.rlv_check)
    RecyclerView rlvCheck;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MyCheckAdapter mAdapter;
    /**
     * 1-based page of the record list, reset to 1 on every resume and refresh.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Loads nothing here; onResume, which runs after onCreate, does the first fetch.
     */
    @Override
    protected void initData() {
        setStatusBar();
        initTitle("我的钱包");
        initRefreshLayout();

        mAdapter = new MyCheckAdapter(mContext);
        rlvCheck.setAdapter(mAdapter);
        rlvCheck.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The balance and list requests run side by side. mPage is reset and load-more re-enabled
        // before getCheckList, so that call asks for page 1.
        getWallet();
        mPage = 1;
        refreshLayout.resetNoMoreData();
        getCheckList();
    }

    /**
     * 余额
     */
    private void getWallet() {
        // Both requests show the same loading dialog, and each one dismisses it in its own
        // callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_WALLET)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing or JSON-null money field is shown as 0.
                            String account = "0";
                            if (jsonObject.has("money") && !jsonObject.isNull("money")) {
                                account = jsonObject.getString("money");
                            }
                            // Removes ".00" before appending the unit text, so "12.00" is shown as
                            // 12 while "12.50" keeps its decimals.
                            tvMoney.setText(account.replace(".00", "") + "星星");
                        } catch (JSONException e) {
                            // Unparsable data is only logged, and the balance text keeps its
                            // previous value.
                            e.printStackTrace();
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
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 账单
     */
    private void getCheckList() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Requests one page of 10 records for the current mPage.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_ACCOUNT_LIST)
                .addParam("page", mPage + "")
                .addParam("limit", "10")
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A null list only ends both indicators. Page 1 replaces the list and
                        // shows the no-data view when it is empty. Later pages append, and an
                        // empty later page ends load-more with mPage left at that page.
                        List<MyCheckBean> list = JSONUtils.jsonString2Beans(data, MyCheckBean.class);
                        if (list != null) {
                            if (mPage == 1) {
                                refreshLayout.finishRefresh();
                                mAdapter.refreshList(list);
                                if (list.size() > 0) {
                                    clytNoData.setVisibility(View.GONE);
                                } else {
                                    clytNoData.setVisibility(View.VISIBLE);
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // For example, after three full pages an empty page 4 shows the
                                // no-more-data footer, and the next refresh or resume clears it.
                                refreshLayout.finishLoadMore();
                                if (list.size() > 0) {
                                    mAdapter.appendToList(list);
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
                        // List errors show no toast, unlike the balance request. Only the
                        // indicators are stopped.
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Steps back the page that onLoadMore advanced, so the next attempt
                        // retries it. Page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.color_FFFFFF, R.color.color_333333);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads both the balance and page 1, while load-more below reloads
                // only the list.
                mPage = 1;
                refreshLayout.resetNoMoreData();
                getWallet();
                getCheckList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request and rolled back on error or failure.
                mPage++;
                getCheckList();
            }
        });
    }

    /**
     * ButterKnife binds this to tv_recharge. When the user comes back from AddMoneyActivity,
     * onResume reloads the balance and the records.
     */
    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        LiuXueApplication.openActivity(mContext, AddMoneyActivity.class);
    }
}
