/*
 * Shows feedback types as a single-choice list. Each row shows the bean's name, with the filled,
 * white-text style when its select flag is set and the grey, dark-text style otherwise. Tapping a
 * row rewrites the select flag of every item so that only the tapped index stays true. It then
 * redraws the whole list and reports the tap to the inherited item listener, if one is set. The
 * selection state lives in the beans themselves, not in the adapter.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.FeedBackTypeBean;

/**
 * 反馈类型（单选）
 */
public class FeedbackTypeListAdapter extends AFinalRecyclerViewAdapter<FeedBackTypeBean> {

    public FeedbackTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_feedback_type, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_feedback_type)
        TextView tvFeedbackType;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(FeedBackTypeBean bean, final int position) {
            // The "" prefix turns a null name into the text "null" rather than failing.
            tvFeedbackType.setText("" + bean.getName());
            if (bean.isSelect()) {
                tvFeedbackType.setBackgroundResource(R.drawable.shape_25radius_bg_btn);
                tvFeedbackType.setTextColor(m_Context.getResources().getColor(R.color.white));
            } else {
                tvFeedbackType.setBackgroundResource(R.drawable.shape_47radius_f5);
                tvFeedbackType.setTextColor(m_Context.getResources().getColor(R.color.color_333333));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with three items, tapping position 1 leaves the flags false, true,
                    // false, which clears any earlier choice.
                    for (int i = 0; i < getItemCount(); i++) {
                        getList().get(i).setSelect(i == position);
                    }
                    // A full refresh is needed because the previously selected row also has to
                    // change its style back.
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, bean);
                    }
                }
            });
        }
    }
}
