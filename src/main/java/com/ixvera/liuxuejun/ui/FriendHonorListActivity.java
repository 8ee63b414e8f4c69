/*
 * Shows a friends' ranking screen: the first three people returned by the server fill three fixed
 * podium slots, and everyone after them is listed in a RecyclerView. initData styles the title
 * bar, attaches the adapter, starts the request and then sets up the refresh layout. getDataList
 * splits the parsed response into mTopPersonList and mButtomPersonList, hands the bottom list to
 * the adapter and then calls refreshUI to fill the slots. A loading dialog is shown for the
 * request and is dismissed on success, on server error and on network failure alike.
 */
package com.ixvera.liuxuejun.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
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
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.FriendHonorListAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FriendHonorListActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rlv_friend_honor_list)
    RecyclerView rlvFriendHonorList;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_common_title_bar)
    LinearLayout llytCommonTitleBar;
    @BindView(R.id.iv_back_arrow)
    ImageView ivBackArrow;
    @BindView(R.id.clyt_no_data)
    ConstraintLayout clytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.civ_second_photo)
    CircleImageView civSecondPhoto;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_dati_count)
    TextView tvSecondDatiCount;
    @BindView(R.id.civ_first_photo)
    CircleImageView civFirstPhoto;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_first_dati_count)
    TextView tvFirstDatiCount;
    @BindView(R.id.civ_three_photo)
    CircleImageView civThreePhoto;
    @BindView(R.id.tv_three_name)
    TextView tvThreeName;
    @BindView(R.id.tv_three_dati_count)
    TextView tvThreeDatiCount;

    /**
     * Server order decides placement: indexes 0 to 2 land here and the rest in mButtomPersonList.
     * Only getDataList fills either list.
     */
    private List<PersonBean> mTopPersonList = new ArrayList<>();
    private List<PersonBean> mButtomPersonList = new ArrayList<>();

    private FriendHonorListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_honor_list;
    }

    @Override
    protected void initData() {
        // 沉浸式状态栏
        StatusBarUtils.setStatusBarColor(mContext, R.color.color_btn_bg);
        // Passes false for the light status-bar option, which goes with the white title text drawn
        // over the colored bar.
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);

        centerTitle.setText(getResources().getString(R.string.text_friend_honor_lists));
        centerTitle.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        viewLine.setVisibility(View.GONE);

        llytCommonTitleBar.setBackgroundColor(getResources().getColor(R.color.color_btn_bg));

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back_write);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ivBackArrow.setImageDrawable(drawable);

        // The adapter is created before the request starts, so the success callback has a target
        // for refreshList.
        mAdapter = new FriendHonorListAdapter(mContext);

        rlvFriendHonorList.setAdapter(mAdapter);
        rlvFriendHonorList.setLayoutManager(new LinearLayoutManager(mContext));

        getDataList();

        initRefreshLayout();
    }

    /**
     * 获取好友荣誉榜单
     */
    private void getDataList() {
        StyledDialogUtils.getInstance().loading(mContext);

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_FRIEND_LEVEL_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        List<PersonBean> mResponseList = JSONUtils.jsonString2Beans(data, PersonBean.class);

                        // A null parse result skips the split, but the adapter is still refreshed
                        // with the unchanged bottom list. On a first load, refreshUI then finds no
                        // top entries and fills nothing.
                        if (mResponseList != null) {

                            // For a response of five people, indexes 0, 1 and 2 go to the top
                            // list, and indexes 3 and 4 go to the bottom list that the adapter
                            // shows.
                            for (int i = 0; i < mResponseList.size(); i++) {
                                if (i < 3) {
                                    mTopPersonList.add(mResponseList.get(i));
                                } else {
                                    mButtomPersonList.add(mResponseList.get(i));
                                }
                            }
                        }

                        mAdapter.refreshList(mButtomPersonList);

                        refreshUI();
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
     * Fills the podium slots by index: 0 goes to the first-place views, 1 to second and 2 to
     * third. With only two people, the third slot keeps its layout defaults.
     */
    private void refreshUI() {

        if (mTopPersonList != null && !mTopPersonList.isEmpty()) {
            for (int i = 0; i < mTopPersonList.size(); i++) {
                if (i == 0) {
                    // The pic value passes through NetUrlUtils.splicPic before loading, and the
                    // default avatar resource is passed to ImageUtils alongside the target view.
                    ImageUtils.getPic(NetUrlUtils.splicPic(mTopPersonList.get(i).getPic()), civFirstPhoto, mContext, R.mipmap.icon_default_avatar);
                    // Concatenation with an empty string turns each getter's value into text
                    // before setText.
                    tvFirstName.setText("" + mTopPersonList.get(i).getName());
                    tvFirstDatiCount.setText("" + mTopPersonList.get(i).getArticle_num());
                } else if (i == 1) {
                    ImageUtils.getPic(NetUrlUtils.splicPic(mTopPersonList.get(i).getPic()), civSecondPhoto, mContext, R.mipmap.icon_default_avatar);
                    tvSecondName.setText("" + mTopPersonList.get(i).getName());
                    tvSecondDatiCount.setText("" + mTopPersonList.get(i).getArticle_num());
                } else if (i == 2) {
                    ImageUtils.getPic(NetUrlUtils.splicPic(mTopPersonList.get(i).getPic()), civThreePhoto, mContext, R.mipmap.icon_default_avatar);
                    tvThreeName.setText("" + mTopPersonList.get(i).getName());
                    tvThreeDatiCount.setText("" + mTopPersonList.get(i).getArticle_num());
                }
            }
        }
    }

    //上下拉刷新
    private void initRefreshLayout() {
        refreshLayout.setPrimaryColorsId(R.color.color_btn_bg, R.color.color_FFFFFF);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Pull-to-refresh and load-more are both disabled, so pulling does not trigger the
        // listener below while these flags stay false. The listener calls getDataList only if
        // refresh is enabled later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataList();
            }
        });
    }

    /**
     * Receives clicks from the back row through the generated binding's debouncing listener.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
