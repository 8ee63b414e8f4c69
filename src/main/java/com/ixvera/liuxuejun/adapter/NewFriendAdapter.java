/*
 * Lists incoming friend requests and lets the user answer each one in place. Binding a row fills
 * the avatar, name and message. It then shows either the agree/refuse buttons for a pending
 * request or a status label once the status is "1" or "2". Pressing a button calls answer, which
 * shows a loading dialog and posts the request id to the agree or refuse endpoint. On success,
 * answer writes the new status into the bean and redraws the list, so the row switches to its
 * status label. Every outcome dismisses the dialog and shows a toast.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.NewFriendBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * 新的朋友（好友申请）适配器
 */
public class NewFriendAdapter extends AFinalRecyclerViewAdapter<NewFriendBean> {

    public NewFriendAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_new_friend, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position));
    }

    /**
     * 同意 / 拒绝好友申请
     */
    private void answer(NewFriendBean bean, boolean agree) {
        // The dialog opens here and closes in each of the three callbacks below, so any new
        // callback branch must also dismiss it.
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder()
                .url(agree ? NetUrlUtils.MESSAGE_AGREE_FRIEND : NetUrlUtils.REFUSE_FRIEND)
                .addParam("id", "" + bean.getId())//申请id
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity, msg + "");
                        // The status is changed locally to match the answer ("1" for agreed, "2"
                        // for refused) instead of reloading the list, so the row re-renders as
                        // handled.
                        bean.setStatus(agree ? "1" : "2");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity, msg + "");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A transport failure brings no server message, so a fixed service-error
                        // string is shown instead.
                        ToastUtils.show(m_Activity, m_Activity.getResources().getString(R.string.toast_service_error) + "");
                    }
                });
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.civ_new_friend_head_image)
        CircleImageView civNewFriendHeadImage;
        @BindView(R.id.tv_new_friend_name)
        TextView tvNewFriendName;
        @BindView(R.id.tv_new_friend_commit)
        TextView tvNewFriendCommit;
        @BindView(R.id.tv_agree)
        TextView tvAgree;
        @BindView(R.id.tv_refuse)
        TextView tvRefuse;
        @BindView(R.id.tv_new_friend_status)
        TextView tvNewFriendStatus;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(NewFriendBean bean) {
            ImageUtils.getPic(NetUrlUtils.splicPic(bean.getPic()), civNewFriendHeadImage, m_Context, R.mipmap.icon_default_avatar);
            tvNewFriendName.setText("" + bean.getName());
            // A null commit shows as empty, whereas a null name would show as "null".
            tvNewFriendCommit.setText(bean.getCommit() == null ? "" : bean.getCommit());

            // Any status other than "1" or "2", including null, counts as pending.
            if ("1".equals(bean.getStatus()) || "2".equals(bean.getStatus())) {//已处理
                tvAgree.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                tvNewFriendStatus.setVisibility(View.VISIBLE);
                tvNewFriendStatus.setText("1".equals(bean.getStatus()) ? "已同意" : "已拒绝");
            } else {//待处理
                tvAgree.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.VISIBLE);
                tvNewFriendStatus.setVisibility(View.GONE);
            }

            // The listeners are set on every bind, even while the buttons are hidden. Each
            // captures the current bean, so a recycled row answers the request it now shows.
            tvAgree.setOnClickListener(v -> answer(bean, true));
            tvRefuse.setOnClickListener(v -> answer(bean, false));
        }
    }
}
