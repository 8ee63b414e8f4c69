/*
 * Lets the user pick a feedback category and send a text message for it. initData sets up a
 * flow-style RecyclerView of categories and a live character counter on the input, then requests
 * the category list; the first category returned becomes the default choice. The chosen category
 * id is kept in mStrFeedBackTypeId, which the list click handler, the load callback and
 * submitFeedBack all share. submitFeedBack will not send until there is both an id and non-blank
 * text. Clicks on the back and commit views reach onViewClicked through the ButterKnife binding
 * made in onCreate.
 */
package com.ixvera.liuxuejun.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.liuxuejun.adapter.FeedbackTypeListAdapter;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.FeedBackTypeBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HelpAndFeedBackActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.edt_feedback_content)
    EditText edtFeedbackContent;
    @BindView(R.id.tv_commit_feedback_content)
    TextView tvCommitFeedbackContent;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    /**
     * getFeedBackType replaces this whole list with the parsed server response, so it can become
     * null; the null check after parsing guards against that.
     */
    private List<FeedBackTypeBean> mFeedBackTypeBeanList = new ArrayList<>();

    private FeedbackTypeListAdapter mFeedBackTypeListAdapter;

    /**
     * Id of the chosen category, kept as a string. It stays null until the list loads with at
     * least one entry or the user taps an item, and submitFeedBack checks it with
     * StringUtils.isEmpty before sending.
     */
    private String mStrFeedBackTypeId;

    @Override
    protected void initData() {
        setStatusBar();
        centerTitle.setText(getResources().getString(R.string.text_feedback_title));
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        // The 8dp spacing is converted to pixels for the current screen density, so the gaps
        // between items look the same on every device.
        rlvList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(mContext, 8)));
        rlvList.setLayoutManager(layoutManager);
        mFeedBackTypeListAdapter = new FeedbackTypeListAdapter(mContext);
        rlvList.setAdapter(mFeedBackTypeListAdapter);
        mFeedBackTypeListAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<FeedBackTypeBean>() {
            @Override
            public void onItemClick(View v, int position, FeedBackTypeBean data) {
                // Tapping a category stores its id for the next submit and shows that category's
                // content as the input hint. Appending "" turns a null content into the text
                // "null" rather than passing null.
                mStrFeedBackTypeId = String.valueOf(data.getId());
                edtFeedbackContent.setHint(data.getContent() + "");
            }

            @Override
            public void onItemLongClick(View v, int position, FeedBackTypeBean data) {

            }
        });
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted: typing "  hi " shows "2/400". The 400 is only displayed here, not
                // enforced.
                String content  = s.toString().trim();
                tvTextCount.setText(content.length() +"/400");
            }
        });
        getFeedBackType();
    }

    private void getFeedBackType(){
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_FEEDBACK_TYPE).post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mFeedBackTypeBeanList = JSONUtils.jsonString2Beans(data,FeedBackTypeBean.class);
                // If the parse gives null or an empty list, nothing below runs and the id stays
                // unset, so a later submit stops at the category check.
                if (mFeedBackTypeBeanList != null && !mFeedBackTypeBeanList.isEmpty()){
                    // Sets the select flag on the first category before passing the list to the
                    // adapter. The id and hint are set from the same entry, so the default choice
                    // matches what the user sees.
                    mFeedBackTypeBeanList.get(0).setSelect(true);
                    mStrFeedBackTypeId = String.valueOf(mFeedBackTypeBeanList.get(0).getId());
                    mFeedBackTypeListAdapter.refreshList(mFeedBackTypeBeanList);
                    edtFeedbackContent.setHint(mFeedBackTypeBeanList.get(0).getContent() +"");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Server errors show their message as a toast; transport failures in onFailure are
                // ignored.
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
    private void submitFeedBack(){
        // Both checks run before any request. An empty category id or blank trimmed text only
        // shows a toast and returns.
        if (StringUtils.isEmpty(mStrFeedBackTypeId)){
            toast("请选择反馈类型");
            return;
        }
        String content = edtFeedbackContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)){
            toast("请输入反馈内容");
            return;
        }
        // Sends the category id as fid and the trimmed text as content. On success the screen
        // closes after the toast; on a server error it stays open with the message so the user can
        // try again.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_FEEDBACK)
                .addParam("fid",mStrFeedBackTypeId)
                .addParam("content",content)
                .post().json().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast("反馈成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens right after super.onCreate. The @BindView fields and the @OnClick
        // handler do not work until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }


    @OnClick({R.id.rl_back, R.id.tv_commit_feedback_content})
    public void onViewClicked(View view) {
        // Handles the two clicks bound by ButterKnife: back calls onBackPressed, and commit runs
        // validation and submission.
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_commit_feedback_content:
                submitFeedBack();
                break;
        }
    }
}
