/*
 * Shows a list of response entries, each with the author's avatar and name, two renderings of the
 * creation time, the content, a zan count with a toggle icon, a delete button, and a nested list
 * of replies. Each bind rebuilds the row's listeners and creates a fresh reply adapter, and the
 * listeners capture the bound bean and position. The zan and delete actions post to the server
 * and, on success, change the adapter's list at that captured position and then redraw every row.
 * Taps on replies go to an OnSecondOnClick callback with a flag saying whether the current user
 * owns the response or the reply.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.ResponseDetailsBean;
import com.ixvera.liuxuejun.bean.SecondCommentBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;
import com.ixvera.liuxuejun.utils.TimeShowUtils;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * Holds ResponseDetailsBean items in the list inherited from AFinalRecyclerViewAdapter, which also
 * supplies getList, getItem, the activity, the inflater and the item click listener used below.
 */
public class ResponseDetailsAdapter extends AFinalRecyclerViewAdapter<ResponseDetailsBean> {

    /**
     * Receives taps on nested replies. While it is null, reply taps do nothing.
     */
    private OnSecondOnClick mOnSecondOnClick;
    private String mPid = "";

    public void setmPid(String mPid) {
        this.mPid = mPid;
    }

    public void setmOnSecondOnClick(ResponseDetailsAdapter.OnSecondOnClick mOnSecondOnClick) {
        this.mOnSecondOnClick = mOnSecondOnClick;
    }

    public ResponseDetailsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so RecyclerView can add the view itself
        // while the parent's layout params still apply.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_response_details, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    /**
     * Field views are bound by ButterKnife from the row layout, so each id must exist in
     * item_response_details.
     */
    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.civ_his_head_image)
        CircleImageView civHisHeadImage;
        @BindView(R.id.tv_response_collect)
        TextView tvResponseCollect;
        @BindView(R.id.tv_invite_response)
        TextView tvInviteResponse;
        @BindView(R.id.tv_others_name)
        TextView tvName;
        @BindView(R.id.tv_response_date)
        TextView tvTime;
        @BindView(R.id.tv_response_question)
        TextView tvContent;
        @BindView(R.id.rlv_second)
        CustomRecyclerView rlvSecond;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Binding must happen before setContent runs, or every annotated view field is still
            // null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind of a recycled holder, so all listeners are replaced each time and
         * close over this bean and this position.
         */
        private void setContent(ResponseDetailsBean responseDetailsBean, int position) {
            // The uid is turned into text before the comparison, so a uid of 42 matches a stored
            // id of "42". Only the author of the entry sees the delete button.
            if (LiuXueApplication.mPreferenceProvider.getId().equals("" + responseDetailsBean.getUid())) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.show((AppCompatActivity) m_Activity, "温馨提示", "您确定删除吗?", "确定", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Runs only from the dialog's confirm button, and sends this
                                    // entry's id with the position captured at bind.
                                    delete("" + responseDetailsBean.getId(), position);
                                    return false;
                                }
                            });
                }
            });
            // Vertical scrolling is turned off so the reply list never scrolls on its own inside
            // the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(m_Activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rlvSecond.setLayoutManager(layoutManager);
            // A new adapter per bind keeps each row's replies separate from the replies of
            // whatever row this holder showed before.
            SecondCommentAdapter adapter = new SecondCommentAdapter(m_Activity);
            rlvSecond.setAdapter(adapter);
            // The name and avatar are set only when user data is present.
            if (responseDetailsBean.getUser() != null) {
                tvName.setText("" + responseDetailsBean.getUser().getName());
                ImageUtils.getPic(NetUrlUtils.splicPic(responseDetailsBean.getUser().getPic()), civHisHeadImage, m_Activity, R.mipmap.icon_default_avatar);
            }
            if (!StringUtils.isEmpty(responseDetailsBean.getCreate_time())) {
                // Parses the "yyyy-MM-dd HH:mm:ss" text, passes it through AppDate.transformTime,
                // and converts milliseconds to seconds for AppDate.times, so 1,500,000 ms becomes
                // "1500". A parse failure leaves tvTime unchanged.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = format.parse(responseDetailsBean.getCreate_time());
                    tvTime.setText(AppDate.times(AppDate.transformTime(date).getTime() / 1000 + ""));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            tvContent.setText(responseDetailsBean.getContent() + "");
            tvInviteResponse.setText(responseDetailsBean.getZan() + "");
            civHisHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", "" + responseDetailsBean.getUid());
                    m_Context.startActivity(intent);
                }
            });
            Drawable drawable;
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // to the minimum size first or the icon has zero size.
            if (responseDetailsBean.isIs_fabulous()) {
                drawable = m_Activity.getResources().getDrawable(R.mipmap.ic_zan_ed);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInviteResponse.setCompoundDrawables(drawable, null, null, null);
            } else {
                drawable = m_Activity.getResources().getDrawable(R.mipmap.ic_greate);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInviteResponse.setCompoundDrawables(drawable, null, null, null);
            }
            // Parses the same creation time a second time for the collect view. If parsing fails,
            // date stays null and is still passed to TimeShowUtils.format.
            if (!StringUtils.isEmpty(responseDetailsBean.getCreate_time())) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = format.parse(responseDetailsBean.getCreate_time());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvResponseCollect.setText(TimeShowUtils.format(date));
            }
            tvInviteResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current isIs_fabulous state so zan knows whether to raise or
                    // lower the count.
                    zan("" + responseDetailsBean.getId(), position, responseDetailsBean.isIs_fabulous());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the inherited listener, which may be unset.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(view, position, responseDetailsBean);
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener<SecondCommentBean>() {
                @Override
                public void onItemClick(View v, int replyPosition, SecondCommentBean secondCommentBean) {
                    // isOwn is true when the current user wrote either the response or the tapped
                    // reply, and false only when they wrote neither. For example, with current id
                    // "7" and response uid 7, the result is true for any reply.
                    if (!LiuXueApplication.mPreferenceProvider.getId().equals("" + responseDetailsBean.getUid())
                            && !LiuXueApplication.mPreferenceProvider.getId().equals("" + secondCommentBean.getUid())) {
                        if (mOnSecondOnClick != null) {
                            mOnSecondOnClick.setOnCallback(position, replyPosition, responseDetailsBean, false);
                        }
                    } else {
                        if (mOnSecondOnClick != null) {
                            mOnSecondOnClick.setOnCallback(position, replyPosition, responseDetailsBean, true);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, SecondCommentBean itemModel) {

                }
            });
            // Fills the nested adapter only after its click listener is attached.
            adapter.refreshList(responseDetailsBean.getReply_list());
        }
    }

    /**
     * Shows a loading dialog and posts the entry id as "aid". On success it flips the flag and
     * moves the count one step the other way: with isZan true and zan "5", the count becomes "4"
     * and the flag becomes false.
     */
    private void zan(String id, int position, boolean isZan) {
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_RESPONSE_ZAN)
                .addParam("aid", id + "")
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Writes to the row at the position captured when the row was bound,
                        // because the count is kept as text and parsed here with Integer.valueOf.
                        getList().get(position).setIs_fabulous(!isZan);
                        if (isZan) {
                            getList().get(position).setZan((Integer.valueOf(getList().get(position).getZan()) - 1) + "");
                        } else {
                            getList().get(position).setZan((Integer.valueOf(getList().get(position).getZan()) + 1) + "");
                        }
                        // Redraws every row so the icon and count are rebuilt by setContent.
                        notifyDataSetChanged();
                    }

                    // The server's message is shown on error, while a network failure shows a
                    // generic string resource. Both paths close the loading dialog first.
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
                });
    }

    /**
     * Posts the entry id as "id" and removes the row only once the server reports success.
     */
    private void delete(String id, int position) {
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_COMMENT)
                .addParam("id", id + "")
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Removing the item shifts each later item down by one. The full redraw
                        // rebinds those rows, so their listeners capture their new positions.
                        getList().remove(position);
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
                });
    }

    /**
     * position is the row index and son_position is the reply's index in that row. isOwn is
     * computed as in the reply click handler above.
     */
    public interface OnSecondOnClick {
        void setOnCallback(int position, int son_position, ResponseDetailsBean resBean, boolean isOwn);
    }
}
