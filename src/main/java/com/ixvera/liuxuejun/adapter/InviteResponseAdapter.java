/*
 * Lists people who can be invited to answer a post, with an avatar and nickname on each row.
 * Tapping the avatar opens OthersHomeMsgActivity for that person. Tapping the invite button posts
 * the person's id, together with the values set through setmId, to the invitation endpoint. A
 * loading dialog covers the request, and every outcome dismisses it and shows a toast, so the row
 * itself never changes.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.ixvera.liuxuejun.bean.InviteBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;

import java.io.IOException;

import okhttp3.Call;

public class InviteResponseAdapter extends AFinalRecyclerViewAdapter<InviteBean> {


    private int mSign;

    /**
     * Sent as pid with every invite. It stays empty until setmId is called.
     */
    private String mId = "";

    public void setmId(String mId,int mQuestion) {
        this.mId = mId;
        this.mQuestion = mQuestion;
    }

    /**
     * Sent as type. It is declared below its setter, but the initializer runs at construction,
     * before any setter call, so a value set later is never overwritten.
     */
    private int mQuestion = 0;



    public InviteResponseAdapter(Activity context, int invite) {
        super(context);
        mSign =invite;

    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        View view = m_Inflater.inflate(R.layout.item_invite_response, parent, false);
        return new CommonViewHolder(view);
    }

    /**
     * The cast holds because onCreateCustomerViewHolder only ever creates CommonViewHolder.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position),position);
    }



    /**
     * Non-static so its listeners can reach the adapter's activity, context and invitation method.
     */
    public class CommonViewHolder extends BaseRecyclerViewHolder {
                @BindView(R.id.tv_invite)
        TextView tvInvite;
        @BindView(R.id.civ_others_head_image)
        CircleImageView civOthersHeadImage;
        @BindView(R.id.tv_others_nickname)
        TextView tvOthersNickName;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(InviteBean bean, int position) {

            ImageUtils.getPic(NetUrlUtils.splicPic(bean.getPic()),civOthersHeadImage,m_Activity,R.mipmap.icon_default_avatar);
            tvOthersNickName.setText(""+bean.getName());

            // Listeners are reassigned on every bind, so a recycled holder acts on the bean of the
            // row it now shows.
            civOthersHeadImage.setOnClickListener(v -> {
                Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                // Type 0 sets this launch apart from InviteWordAdapter, which opens the same
                // screen with type 1 and the asker's uid.
                intent.putExtra("type",0);
                intent.putExtra("id", bean.getId()+"");
                m_Context.startActivity(intent);

            });
            tvInvite.setOnClickListener(v -> {
                invitation( bean.getId()+"",position,true);
            });

        }
    }


    /**
     * 邀请回答
     */
    private void invitation(String id,int position,boolean issue) {
        // Each of the three callbacks below dismisses this dialog, so it closes on success, on a
        // server error and on a network failure alike.
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_INVITATION_RESPONSE)

                .addParam("invitation_id", ""+id)
                .addParam("pid", ""+mId)
                .addParam("type", ""+mQuestion)
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity,""+msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity,""+msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity,""+m_Activity.getResources().getString(R.string.toast_service_error));
                    }
                });
    }
}
