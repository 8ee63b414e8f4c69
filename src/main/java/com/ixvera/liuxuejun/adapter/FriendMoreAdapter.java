/*
 * Shows recommended people as cards, each with an avatar, a nickname and "ID:" followed by the
 * user id. Tapping the avatar opens OthersHomeMsgActivity for that person; the rest of the card
 * has no handler here. The data comes from the inherited list, and the context comes from the base
 * adapter.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.InviteBean;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;

/**
 * 消息页 - 更多好友（推荐的人，横向）
 */
public class FriendMoreAdapter extends AFinalRecyclerViewAdapter<InviteBean> {

    public FriendMoreAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_friend_more, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.civ_others_head_image)
        CircleImageView civOthersHeadImage;
        @BindView(R.id.tv_others_nick_name)
        TextView tvOthersNickName;
        @BindView(R.id.tv_others_id)
        TextView tvOthersId;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(InviteBean bean, final int position) {
            ImageUtils.getPic(NetUrlUtils.splicPic(bean.getPic()), civOthersHeadImage, m_Context, R.mipmap.icon_default_avatar);
            tvOthersNickName.setText("" + bean.getName());
            // Example: a user_id of 1024 shows as ID:1024.
            tvOthersId.setText("ID:" + bean.getUser_id());
            // Each bind sets a new listener that replaces the old one, so a recycled view opens
            // the person it now shows, not the one it held before.
            civOthersHeadImage.setOnClickListener(v -> {
                Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                // The extras carry type 1 and the bean's id as a string (the id, not the user_id).
                // The receiving screen must read the same keys and types.
                intent.putExtra("type", 1);
                intent.putExtra("id", bean.getId() + "");
                m_Context.startActivity(intent);
            });
        }
    }
}
