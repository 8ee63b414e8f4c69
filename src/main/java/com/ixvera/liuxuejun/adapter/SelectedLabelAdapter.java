/*
 * Shows the topics already picked for a new question, one PublishQuestBean name per row. A tap
 * only passes the row view, position and bean to the inherited item listener when one is set. The
 * adapter itself never changes its list.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.PublishQuestBean;

/**
 * 发布问题 - 已选话题（点击移除由调用方处理）
 */
public class SelectedLabelAdapter extends AFinalRecyclerViewAdapter<PublishQuestBean> {

    public SelectedLabelAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_selected_label, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(PublishQuestBean bean, final int position) {
            tvLabel.setText("" + bean.getName());

            // The listener captures the position given at bind time. After the caller removes an
            // item, it must refresh the list so the remaining rows report correct positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, bean);
                    }
                }
            });
        }
    }
}
