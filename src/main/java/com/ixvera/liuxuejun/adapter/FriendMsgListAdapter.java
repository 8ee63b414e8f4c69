/*
 * Lists friend requests by name only. Each row binds one NewFriendBean and writes its name, with
 * no avatar, no actions and no click handling.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.NewFriendBean;

/**
 * 消息页 - 好友申请（FriendFragment 只创建并挂上，不填数据）
 */
public class FriendMsgListAdapter extends AFinalRecyclerViewAdapter<NewFriendBean> {

    public FriendMsgListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the RecyclerView adds the row itself
        // while the layout's own size parameters still apply.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_friend_msg_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(NewFriendBean bean, final int position) {
            // The "" concatenation turns a null name into the text "null".
            tvName.setText("" + bean.getName());
        }
    }
}
