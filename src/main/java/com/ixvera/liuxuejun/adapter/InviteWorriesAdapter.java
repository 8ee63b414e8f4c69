/*
 * Shows AllaySorrowBean entries in a RecyclerView. Each row has an avatar, a nickname, an indented
 * title, an order-status label and a colored category tag. The base adapter calls
 * onCreateCustomerViewHolder to inflate item_worries_invite, and ButterKnife binds that row's
 * views. onBindCustomerViewHolder then hands the row's item and position to setContent. Tapping
 * the avatar opens OthersHomeMsgActivity for the poster, and tapping the status label opens
 * WorriesDetailsActivity for the entry.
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
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.AllaySorrowBean;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;
import com.ixvera.liuxuejun.ui.WorriesDetailsActivity;

/**
 * 可邀约的烦恼
 */
public class InviteWorriesAdapter extends AFinalRecyclerViewAdapter<AllaySorrowBean> {

    /**
     * An Activity is required here rather than a plain Context, and it is passed straight to the
     * base adapter.
     */
    public InviteWorriesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_worries_invite, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }


    /**
     * ButterKnife.bind in the constructor fills the annotated view fields, so they stay null until
     * construction finishes.
     */
    public class CommonViewHolder extends BaseRecyclerViewHolder {

        View itemView;
        @BindView(R.id.tv_topic)
        TextView tvTopic;
        @BindView(R.id.civ_others_head_image)
        CircleImageView civOthersHeadImage;
        @BindView(R.id.tv_others_nick_name)
        TextView tvOthersNickName;
        @BindView(R.id.tv_receive_order)
        TextView tvReceiveOrder;
        @BindView(R.id.tv_worries_title)
        TextView tvWorriedTitle;

        public CommonViewHolder(View v) {
            super(v);
            this.itemView = v;
            ButterKnife.bind(this, v);
        }

        /**
         * Avatar, name, status and type are read from item, while the title and the detail id come
         * from getList() at the same position. The click lambdas capture the position from this
         * bind.
         */
        private void setContent(AllaySorrowBean item, int position) {
            // NetUrlUtils.splicPic expands the stored pic path before loading, and
            // icon_default_avatar is passed as the default image.
            ImageUtils.getPic(NetUrlUtils.splicPic(item.getPic()), civOthersHeadImage, m_Activity, R.mipmap.icon_default_avatar);
            // Appending "" turns a null name into the text "null" instead of passing null to
            // setText.
            tvOthersNickName.setText(item.getName() + "");
            // Five leading tabs indent the first line of the title.
            tvWorriedTitle.setText("\t\t\t\t\t" + getList().get(position).getTitle());
            // Status "0" offers to take the order, "1" shows it as taken and "2" shows it as
            // closed. Any other value leaves the label text from the previous bind.
            if ("0".equals(item.getStatus())) {
                tvReceiveOrder.setText("接单");
            } else if ("1".equals(item.getStatus())) {
                tvReceiveOrder.setText("已接单");
            } else if ("2".equals(item.getStatus())) {
                tvReceiveOrder.setText("已结单");
            }

            // Types "1", "2" and "3" select the study, tree-hole and life labels with blue, red
            // and green backgrounds. Other values leave the tag as it was.
            switch (item.getType()) {
                case "1":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_study));
                    tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_bule));
                    break;
                case "2":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_tree_hole));
                    tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_red));
                    break;
                case "3":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_life));
                    tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_green));
                    break;
            }
            // Opens the poster's profile with type 1, and the uid is sent as a string under "id".
            civOthersHeadImage.setOnClickListener(v->{
                Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("id",item.getUid()+"");
                m_Context.startActivity(intent);
            });
            // Opens the entry's details, sending its aid as a string, so aid 42 arrives as "42".
            tvReceiveOrder.setOnClickListener(v->{
                Intent intent = new Intent(m_Context, WorriesDetailsActivity.class);
                intent.putExtra("id",getList().get(position).getAid()+"");
                m_Context.startActivity(intent);
            });

        }
    }


}
