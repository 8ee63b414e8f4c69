/*
 * Lists questions the user has been invited to answer, showing the asker's avatar and nickname and
 * the question title. Tapping the avatar opens the asker's page in OthersHomeMsgActivity. Tapping
 * the write button opens ResponseDetailsActivity with the question and invitation ids packed into
 * a Bundle.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.InvitationQuestionBean;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;

public class InviteWordAdapter extends AFinalRecyclerViewAdapter<InvitationQuestionBean> {


    public InviteWordAdapter(Activity context) {
        super(context);


    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        View view = m_Inflater.inflate(R.layout.item_word_invite, parent, false);
        return new CommonViewHolder(view);
    }

    /**
     * The cast holds because onCreateCustomerViewHolder only creates CommonViewHolder. The row's
     * bean comes from getItem.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position),position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.civ_others_head_image)
        CircleImageView civOthersHeadImage;
        @BindView(R.id.tv_others_nick_name)
        TextView tvOthersNickName;
        @BindView(R.id.tv_write_response)
        TextView tvWriteResponse;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(InvitationQuestionBean bean, int position) {

            ImageUtils.getPic(NetUrlUtils.splicPic(bean.getPic()),civOthersHeadImage,m_Activity,R.mipmap.icon_default_avatar);
            // Concatenating with "" turns a null name or title into the text "null".
            tvOthersNickName.setText(""+bean.getName());
            tvTitle.setText(""+bean.getTitle());
            // Rebound on each bind, so a recycled row opens the page that belongs to the question
            // it now shows.
            civOthersHeadImage.setOnClickListener(v -> {
                Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                intent.putExtra("type",1);
                // Uses the asker's uid, whereas the write button passes the question's pid.
                intent.putExtra("id", bean.getUid()+"");
                m_Context.startActivity(intent);

            });
            tvWriteResponse.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // pid travels under the key id and i_id under invatationId, both as strings. The
                // keys are spelled exactly as shown, so a reader must use the same spelling.
                bundle.putString("id", bean.getPid()+"");
                bundle.putString("invatationId", bean.getI_id()+"");
                LiuXueApplication.openActivity(m_Activity, ResponseDetailsActivity.class, bundle);
            });

        }
    }
}
