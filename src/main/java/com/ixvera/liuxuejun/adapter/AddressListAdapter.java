/*
 * Lists InviteBean friends, each row showing an avatar and a nickname. A tap on the avatar opens
 * OthersHomeMsgActivity for that friend. A tap elsewhere on the row goes to the adapter's
 * OnItemClickListener.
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
 * 通讯录（我的好友）适配器
 */
public class AddressListAdapter extends AFinalRecyclerViewAdapter<InviteBean> {

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.civ_friend_head_image)
        CircleImageView civFriendHeadImage;
        @BindView(R.id.tv_friend_nickname)
        TextView tvFriendNickname;
        /**
         * This holds the same view as ViewHolder.itemView and is kept as an explicit field.
         */
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(InviteBean bean, int position) {
            // The picture field is passed through NetUrlUtils.splicPic, and the default avatar
            // serves as both placeholder and error image.
            ImageUtils.getPic(NetUrlUtils.splicPic(bean.getPic()), civFriendHeadImage, m_Context, R.mipmap.icon_default_avatar);
            // Concatenating with "" shows a null name as the text "null".
            tvFriendNickname.setText("" + bean.getName());

            // The avatar handles its own clicks, so tapping it opens the profile instead of firing
            // the row listener. The extras are type 0 and the id as a string.
            civFriendHeadImage.setOnClickListener(v -> {
                Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("id", bean.getId() + "");
                m_Context.startActivity(intent);
            });

            // Listeners are reassigned on every bind, so a recycled holder reports its current
            // bean. position is the value captured at bind time.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, bean);
                }
            });
        }
    }
}
