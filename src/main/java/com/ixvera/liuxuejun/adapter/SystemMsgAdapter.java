/*
 * Lists system notices as title, content and creation time, one SystemMsgBean per row, with no
 * click handling. The adapter only inflates rows and copies three bean values into text views; the
 * list contents come from the inherited list.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.SystemMsgBean;

/**
 * 系统通知
 */
public class SystemMsgAdapter extends AFinalRecyclerViewAdapter<SystemMsgBean> {

    public SystemMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(SystemMsgBean bean, final int position) {
            // Each value is prefixed with "" so it goes in as text, and a null field appears as
            // the word "null".
            tvTitle.setText("" + bean.getTitle());
            tvContent.setText("" + bean.getContent());
            // created_at is shown as returned, with no date formatting here.
            tvTime.setText("" + bean.getCreated_at());
        }
    }
}
