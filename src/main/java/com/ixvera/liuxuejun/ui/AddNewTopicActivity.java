/*
 * Lets the user pick at most three topic labels from a list fetched from the server and shown in a
 * three-column grid, then hands the picks back to the screen that started it. initData sets up the
 * grid and the selection rule, then calls getLabel, which loads the labels into the adapter. Each
 * PublishQuestBean in the adapter's list holds its own selected flag, which both the click
 * listener and the confirm handler read. Confirming puts the selected beans in the result Intent
 * and closes with RESULT_OK.
 */
package com.ixvera.liuxuejun.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.TopicAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PublishQuestBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddNewTopicActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_topic_confirm)
    TextView tvTopicConfirm;
    @BindView(R.id.rlv_new_topic)
    RecyclerView rlvNewTopic;
    private TopicAdapter mTopicAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_topic;
    }

    @Override
    protected void initData() {
        setStatusBar();

        centerTitle.setText("选择新标签");

        mTopicAdapter = new TopicAdapter(mContext);
        rlvNewTopic.setAdapter(mTopicAdapter);
        // Span count 3 lays the labels out three per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rlvNewTopic.setLayoutManager(manager);

        mTopicAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<PublishQuestBean>() {
            @Override
            public void onItemClick(View view, int i, PublishQuestBean publishQuestBean) {
                // Tapping a selected label always clears it without any limit check, so a user at
                // the cap can still free a slot.
                if (publishQuestBean.isSelect()) {
                    publishQuestBean.setSelect(false);
                    mTopicAdapter.notifyDataSetChanged();
                } else {
                    // Recounts the selections by scanning the whole list on each tap. With two
                    // labels selected, selectCount is 2 and the tap makes a third; a fourth tap
                    // finds 3 and only shows the toast.
                    int selectCount = 0;
                    for(int j = 0; j < mTopicAdapter.getList().size(); j++){
                        if(mTopicAdapter.getList().get(j).isSelect()){
                            selectCount++;
                        }
                    }
                    if (selectCount < 3) {
                        publishQuestBean.setSelect(true);
                        mTopicAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mContext, "标签最多三个");
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int i, PublishQuestBean publishQuestBean) {

            }
        });
        // Runs after the adapter is created, because the success callback appends to
        // mTopicAdapter.
        getLabel();
    }

    private void getLabel() {
        // Each of the three callback paths dismisses this loading dialog, so a server error or a
        // network failure does not leave it on screen.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_TOPIC_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<PublishQuestBean> list = JSONUtils.jsonString2Beans(content, PublishQuestBean.class);
                        mTopicAdapter.appendToList(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error only closes the dialog, and the grid stays empty with no
                        // message to the user.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @OnClick({R.id.rl_back, R.id.tv_topic_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Leaves without calling setResult, so the caller gets Android's default
                // RESULT_CANCELED.
                onBackPressed();
                break;
            case R.id.tv_topic_confirm:
                // Collects the selected beans in list order, not in the order they were tapped.
                List<PublishQuestBean> beanList = new ArrayList<>();
                for (int i = 0; i < mTopicAdapter.getList().size(); i++){
                    if (mTopicAdapter.getList().get(i).isSelect()){
                        beanList.add(mTopicAdapter.getList().get(i));
                    }
                }
                // With nothing selected, a toast is shown and the screen stays open with no result
                // set.
                if (beanList.size() == 0){
                    ToastUtils.show(mContext, "请选择标签");
                    return;
                }
                Intent intent = new Intent();
                // ArrayList implements Serializable, so the cast holds for this list. The selected
                // beans are delivered under the key "bean".
                intent.putExtra("bean", (Serializable) beanList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
