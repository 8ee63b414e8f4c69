/*
 * Shows a three-column grid of topic labels, preselects the ones already saved, and lets the user
 * pick up to four before sending the chosen ids back. Loading runs as a chain: getLabel fetches
 * every label, and only after the adapter holds that list does getOrigin fetch the saved tag
 * string and tick matching items. One loading dialog spans both requests and is closed by
 * whichever step ends the chain. Selection lives on each PublishQuestBean in the adapter's list,
 * which the confirm button reads to build the comma-separated string that setTags posts.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.widget.ImageView;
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
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionLabelActivity extends BaseActivity {

    @BindView(R.id.iv_improve_cancel)
    ImageView ivImproveCancel;
    @BindView(R.id.rlv_new_topic)
    RecyclerView rlvNewTopic;
    @BindView(R.id.tv_confirm_improve)
    TextView tvConfirmImprove;

    private TopicAdapter mTopicAdapter;
    /**
     * Comma-joined ids of the selected labels, rebuilt from scratch on each confirm click and then
     * sent by setTags.
     */
    private String mTags = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_label;
    }

    @Override
    protected void initData() {
        setStatusBar();
        mTopicAdapter = new TopicAdapter(mContext);
        rlvNewTopic.setAdapter(mTopicAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rlvNewTopic.setLayoutManager(gridLayoutManager);
        // Tapping a selected item clears it with no limit check, so the user can always deselect
        // even when four are already chosen.
        mTopicAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<PublishQuestBean>() {

            @Override
            public void onItemClick(View view, int position, PublishQuestBean item) {
                if (item.isSelect()) {
                    item.setSelect(false);
                    mTopicAdapter.notifyDataSetChanged();
                } else {
                    // Counts selections across the whole list on every tap instead of keeping a
                    // running total, so the count cannot drift from the items' own flags.
                    int number = 0;
                    for (int i = 0; i < mTopicAdapter.getList().size(); i++) {
                        if (mTopicAdapter.getList().get(i).isSelect()) {
                            number += 1;
                        }
                    }
                    // Selecting is allowed only while fewer than four are selected, which caps the
                    // total at four: with three selected the count is 3, the item is selected and
                    // the total becomes 4.
                    if (number < 4) {
                        item.setSelect(true);
                        mTopicAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mContext, "标签最多四个");
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position, PublishQuestBean item) {

            }
        });
        // Starts the load chain; the loading dialog opened here stays up until getOrigin succeeds
        // or either request fails.
        getLabel();
    }

    private void getLabel() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_TOPIC_LIST)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                List<PublishQuestBean> list = JSONUtils.jsonString2Beans(data, PublishQuestBean.class);
                mTopicAdapter.refreshList(list);
                // Runs only after refreshList, so the saved tags have items to match; the dialog
                // is left open for getOrigin to close.
                getOrigin();
            }

            @Override
            public void onError(int code, String msg) {
                // Dismissing here ends the chain, because getOrigin is never called on this path.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void getOrigin() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_SETTING_QUESTION_LABEL)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or null "tag" field becomes an empty string, which skips the
                    // matching loop and leaves every item unselected.
                    String tag = jsonObject.has("tag") && !jsonObject.isNull("tag") ? jsonObject.getString("tag") : "";
                    if (!"".equals(tag)) {
                        for (int i = 0; i < mTopicAdapter.getItemCount(); i++) {
                            // Wrapping both sides in commas matches whole ids only: tag "3,12"
                            // becomes ",3,12,", which contains ",12," but not ",1,", so id 1 stays
                            // unselected while id 12 is selected.
                            if (("," + tag + ",").indexOf("," + mTopicAdapter.getList().get(i).getId() + ",") != -1) {
                                mTopicAdapter.getList().get(i).setSelect(true);
                            }
                        }
                        mTopicAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the dialog is already dismissed and the
                    // list keeps whatever selection it had.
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

    @OnClick({R.id.iv_improve_cancel, R.id.tv_confirm_improve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_improve_cancel:
                onBackPressed();
                break;
            case R.id.tv_confirm_improve:
                // Cleared first so ids from an earlier confirm are not appended again.
                mTags = "";
                for (int i = 0; i < mTopicAdapter.getItemCount(); i++) {
                    if (mTopicAdapter.getList().get(i).isSelect()) {
                        // Puts a comma before every id except the first, so selecting ids 5 and 9
                        // gives "5,9"; with nothing selected the empty string is still sent.
                        if ("".equals(mTags)) {
                            mTags += mTopicAdapter.getList().get(i).getId();
                        } else {
                            mTags += "," + mTopicAdapter.getList().get(i).getId();
                        }
                    }
                }
                setTags();
                break;
        }
    }

    private void setTags() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The server's message is shown on both success and error, while a transport failure shows
        // the app's generic service-error string instead.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_SETTING_LABEL)
                .addParam("tag", "" + mTags)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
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
}
