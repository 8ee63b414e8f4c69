/*
 * Shows a list of HomeLabelBean items as label chips, one TextView each, used as the horizontal
 * strip inside HomeDeleteAdapter rows. Each bean's label flag picks between two styles: a plain
 * topic chip or a reward chip.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.HomeLabelBean;

public class HomeLabelAdapter extends AFinalRecyclerViewAdapter<HomeLabelBean> {
    public HomeLabelAdapter(Activity aty) {
        super(aty);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new HomeLabelViewHolder(m_Inflater.inflate(R.layout.item_home_label, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((HomeLabelViewHolder) holder).setContent(getItem(position), position);
    }

    protected class HomeLabelViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_label)
        TextView tvLabel;

        public HomeLabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both branches set text, icon, background and text colour, because holders are reused and
         * a chip bound in one style would otherwise keep the other style's look.
         */
        private void setContent(HomeLabelBean homeLabelBean, int position) {

            if (!homeLabelBean.isLabel()) {
                // Plain chips show the content with the word icon on the left, a rounded
                // background and the button colour.
                tvLabel.setText(homeLabelBean.getContent() + "");
                Drawable right = m_Context.getResources().getDrawable(R.mipmap.ic_word);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvLabel.setCompoundDrawables(right, null, null, null);
                tvLabel.setBackgroundResource(R.drawable.shape_25radius_f0);
                tvLabel.setTextColor(m_Context.getResources().getColor(R.color.color_btn_bg));
            } else {
                // Reward chips append the suffix 星星 to the content, so a reward of 20 shows as
                // 20星星. They use the second icon, a white background and color_FA9D3B.
                tvLabel.setText(homeLabelBean.getContent() + "星星");
                Drawable right = m_Context.getResources().getDrawable(R.mipmap.ic_word_secend);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvLabel.setCompoundDrawables(right, null, null, null);
                tvLabel.setBackgroundResource(R.color.white);
                tvLabel.setTextColor(m_Context.getResources().getColor(R.color.color_FA9D3B));
            }
        }
    }
}
