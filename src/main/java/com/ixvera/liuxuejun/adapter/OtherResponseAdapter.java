/*
 * Adapter that shows other users' responses in a RecyclerView, one row per OtherResponseBean, with
 * each row driven by the bean's first answer. Binding fills the date, title, answer text, like
 * count and like icon. It also wires three taps: the avatar opens the poster's home page, the
 * collect label expands or collapses the answer text, and the count posts a like toggle. A
 * successful like call edits the first answer in the adapter's list and calls
 * notifyDataSetChanged, so the rows redraw from that list.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.OtherResponseBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * 其他人响应适配器
 */
public class OtherResponseAdapter extends AFinalRecyclerViewAdapter<OtherResponseBean> {

    public OtherResponseAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // the attach step to RecyclerView.
        return new OtherResponseViewHolder(m_Inflater.inflate(R.layout.item_other_response, parent, false));
    }

    /**
     * Passes the adapter position through to the holder; the like callback later uses it to index
     * getList() when it updates the count.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((OtherResponseViewHolder) holder).setContent(getItem(position), position);
    }

    /**
     * 赞一下
     */
    private void zan(String id,int position,boolean zan) {
        // The loading dialog opens before the request, and each of the three callbacks below
        // closes it.
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_RESPONSE_ZAN)
                .addParam("aid", id + "")
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {

                            @Override
                            public void onSuccess(String response, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                // zan is the liked state from before the tap, so the stored state
                                // is flipped.
                                getList().get(position).getAnswer().get(0).setIs_fabulous(!zan);
                                // The count is kept as a string, so it is parsed, changed by one
                                // and turned back into text: a liked answer at "5" becomes "4",
                                // and an unliked one at "5" becomes "6".
                                if (zan){
                                    getList().get(position).getAnswer().get(0).setZan(Integer.valueOf(getList().get(position).getAnswer().get(0).getZan())-1+"");
                                }else {
                                    getList().get(position).getAnswer().get(0).setZan(Integer.valueOf(getList().get(position).getAnswer().get(0).getZan())+1+"");
                                }
                                // Rebinds every row so the changed icon and count appear; nothing
                                // else refreshes the row on screen.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                ToastUtils.show(m_Activity, msg);
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                ToastUtils.show(m_Activity, m_Activity.getResources().getString(R.string.toast_service_error));
                            }
                        }
                );
    }

    /**
     * Holds the views of one response row, bound by ButterKnife, and fills them from a bean each
     * time the row is bound.
     */
    protected class OtherResponseViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_invite_response)
        TextView tvInviteResponse;
        @BindView(R.id.tv_response_collect)
        TextView tvResponseCollect;
        @BindView(R.id.tv_response_question)
        TextView tvResponseQuestion;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_response_date)
        TextView tvResponseDate;
        @BindView(R.id.tv_others_name)
        TextView tvOthersName;
        @BindView(R.id.civ_his_head_image)
        CircleImageView civHisHeadImage;

        public OtherResponseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view on each bind and resets the expand state, because a recycled holder
         * still carries the previous row's text, listeners and line limits.
         */
        private void setContent(final OtherResponseBean responseDetailsBean, final int position) {
            // If created_at is empty, or fails to parse below, tvResponseDate is left untouched
            // and keeps whatever text it had before.
            if (!StringUtils.isEmpty(responseDetailsBean.getCreated_at())) {
                SimpleDateFormat simpleDateFormat;
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // 注意格式需要与上面一致，不然会出现异常
                Date date = null;
                try {
                    date = simpleDateFormat.parse(responseDetailsBean.getCreated_at());
                    // The parsed Date goes through AppDate.transformTime and is then turned into
                    // seconds as a string for AppDate.times; for example 1700000000000 ms becomes
                    // "1700000000".
                    tvResponseDate.setText(AppDate.times(AppDate.transformTime(date
                            ).getTime() / 1000 + ""));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            tvTitle.setText(responseDetailsBean.getTitle() + "");

            civHisHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the poster's home page, passing type 1 and the poster's uid as a
                    // string extra.
                    Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", responseDetailsBean.getUid() + "");
                    m_Context.startActivity(intent);
                }
            });

            // Only the first answer of the list is shown, liked or counted; a null or empty list
            // skips all of this.
            if (responseDetailsBean.getAnswer()!=null&&responseDetailsBean.getAnswer().size()>0){
                tvResponseQuestion.setText(responseDetailsBean.getAnswer().get(0).getContent() + "");
                tvResponseQuestion.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Line count stays 0 until the text has been laid out, so the
                                // listener keeps firing on each layout until a count exists and
                                // then removes itself.
                                if (tvResponseQuestion.getLineCount() > 0) {
                                    tvResponseQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                                // At three or more lines the text may be cut off by the three-line
                                // limit set below, so the toggle is shown; shorter text keeps it
                                // INVISIBLE, which still holds its space in the layout.
                                if (tvResponseQuestion.getLineCount() >= 3) {
                                    tvResponseCollect.setVisibility(View.VISIBLE);
                                } else {
                                    tvResponseCollect.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                tvInviteResponse.setText(responseDetailsBean.getAnswer().get(0).getZan()+"");

                // setBounds is needed because setCompoundDrawables draws a drawable only at the
                // bounds it already has, so the icon is sized to its own minimum width and height.
                if (responseDetailsBean.getAnswer().get(0).isIs_fabulous()){
                    Drawable drawable= m_Activity.getResources().getDrawable(R.mipmap.ic_zan_ed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvInviteResponse.setCompoundDrawables(drawable,null,null,null);

                }else{
                    Drawable drawable= m_Activity.getResources().getDrawable(R.mipmap.ic_greate);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvInviteResponse.setCompoundDrawables(drawable,null,null,null);
                }

                long createTime = AppDate.dataOne(responseDetailsBean.getAnswer().get(0).getCreate_time())* 1000;
                if (createTime > 10000) {
                    long nowUnix = System.currentTimeMillis();
                    long nowHistory = nowUnix - createTime;
                    String format = "";
                    if (nowHistory > 24 * 60 * 60 * 1000) {
                        format = DateUtils.parseCustomFormat(createTime + "", "yyyy-MM-dd HH:mm");
                    } else if (nowHistory>(60*60*1000)){
                        format= nowHistory / 1000 /60/60+"小时之前";
                    } else if (nowHistory>(60*1000)){
                        format= nowHistory / 1000 /60+"分钟之前";
                    }
                }
            }else{
                // With no answer there is no text to expand, so the toggle is hidden.
                tvResponseCollect.setVisibility(View.INVISIBLE);
            }
            // A one-element array lets the click listener change the state it captured; true means
            // collapsed. A new array on each bind starts every bound row collapsed.
            boolean[] flag = {true};
            tvResponseCollect.setText("查看更多");
            // Every bind begins at three lines with an end ellipsis, matching the "查看更多" label set
            // above it.
            tvResponseQuestion.setMaxLines(3);
            tvResponseQuestion.setEllipsize(TextUtils.TruncateAt.END);
            tvResponseCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag[0]) {
                        flag[0] = false;
                        // Clearing the ellipsis and lifting the line limit shows the whole answer,
                        // and the label switches to "收起".
                        tvResponseQuestion.setEllipsize(null);
                        tvResponseQuestion.setMaxLines(Integer.MAX_VALUE);
                        tvResponseCollect.setText("收起");
                    } else {
                        tvResponseCollect.setText("查看更多");
                        flag[0] = true;
                        tvResponseQuestion.setMaxLines(3);
                        tvResponseQuestion.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });
            tvInviteResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current liked state, taken before the toggle, so that zan can flip
                    // it and move the count the right way once the request succeeds.
                    if (responseDetailsBean.getAnswer()!=null&&responseDetailsBean.getAnswer().size()>0){
                        zan(responseDetailsBean.getAnswer().get(0).getId()+"",position,responseDetailsBean.getAnswer().get(0).isIs_fabulous());
                    }

                }
            });
        }
    }
}
