/*
 * Shows a list of gold recharge options, one row each, and keeps one row selected. getExView
 * reuses the holder stored in a recycled row's tag, then setContent fills in the price and
 * description and marks the row selected when its position equals mSelectIndex. Tapping another
 * row stores its position, passes that row's item to the optional listener and redraws the list so
 * only the new row looks selected. getSelectRule reads the same index back.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.GoldInfoBean;

public class GoldPayItemAdapter extends AFinalAdapter<GoldInfoBean> {
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Starts at 0, so the first row counts as selected before any tap; getSelectRule returns null
     * while this index is outside 0..getCount()-1, as on an empty list.
     */
    private int mSelectIndex = 0;

    public GoldPayItemAdapter(Context context) {
        super(context);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public GoldInfoBean getSelectRule() {
        if (mSelectIndex >= 0 && mSelectIndex < getCount()) {
            return getItem(mSelectIndex);
        } else {
            return null;
        }
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        RechargeRuleViewHolder mHolder;
        if (convertView == null) {
            convertView = m_Inflater.inflate(R.layout.item_gold_pay, parent, false);
            mHolder = new RechargeRuleViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (RechargeRuleViewHolder) convertView.getTag();
        }
        mHolder.setContent(position, getItem(position));
        return convertView;
    }

    class RechargeRuleViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_gold)
        TextView tvGold;
        @BindView(R.id.llyt_root)
        LinearLayout llyt_root;

        public RechargeRuleViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        public void setContent(int position, GoldInfoBean data) {
            tvGold.setText(getList().get(position).getDescription());
            // A money value of "30.00" shows as "¥30", while "30.50" stays "¥30.50".
            tvMoney.setText("¥" + getList().get(position).getMoney().replace(".00", ""));

            llyt_root.setSelected(mSelectIndex == position);
            // The listener is set again on every fill because a recycled row may now show another
            // position.
            llyt_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already selected does nothing, so the listener
                    // fires only when the choice changes.
                    if (mSelectIndex != position) {
                        mSelectIndex = position;
                        if (mOnButtonClickListener != null) {
                            mOnButtonClickListener.onClickItem(data);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public interface OnButtonClickListener {
        void onClickItem(GoldInfoBean data);
    }
}
