/*
 * Shows PublishQuestBean topics as selectable labels in a RecyclerView. The adapter inflates
 * item_topic into a CommonViewHolder, and each bind writes the item's name, styles the label by
 * the item's selected flag, and sends taps to the shared item click listener. Selection lives in
 * the beans, so a change only shows after a rebind.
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

public class TopicAdapter extends AFinalRecyclerViewAdapter<PublishQuestBean> {

    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_topic, parent, false));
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

        private void setContent(PublishQuestBean publishQuestBean, final int position) {
            // String concatenation turns a null name into the text "null" instead of throwing.
            tvLabel.setText(""+publishQuestBean.getName());
            // Both branches set background and text colour, so a recycled view never keeps the
            // previous item's style.
            if (publishQuestBean.isSelect()){
                tvLabel.setBackgroundResource(R.drawable.shape_25radius_bg_btn);
                tvLabel.setTextColor(m_Context.getResources().getColor(R.color.white));

            }else {
                tvLabel.setBackgroundResource(R.drawable.shape_47radius_f5);
                tvLabel.setTextColor(m_Context.getResources().getColor(R.color.color_btn_bg));
            }

            // Each bind replaces the listener, capturing that bind's position and bean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a registered listener, taps are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, publishQuestBean);
                    }
                }
            });

        }
    }
}
