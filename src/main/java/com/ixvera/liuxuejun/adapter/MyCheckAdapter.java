/*
 * Lists account records (MyCheckBean) with a description, a date and a signed amount. The base
 * adapter creates holders from item_my_check, and the bind hook hands the bean at each position to
 * setContent, which fills the three TextViews.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.MyCheckBean;

public class MyCheckAdapter extends AFinalRecyclerViewAdapter<MyCheckBean> {

    public MyCheckAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_my_check, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }


    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_consume_event)
        TextView tvConsumeEvent;
        @BindView(R.id.consume_date)
        TextView consumeDate;
        @BindView(R.id.tv_consume_money)
        TextView tvConsumeMoney;
        View itemView;

        public CommonViewHolder(View v) {
            super(v);
            this.itemView = v;
            ButterKnife.bind(this, v);
        }

        private void setContent(MyCheckBean item, int position) {
            // The sign is detected by text: an amount string containing a plus sign, such as
            // "+20", is drawn in the theme colour, and anything else, such as "-20", in the dark
            // grey colour. Both branches set a colour so that a recycled row never keeps the
            // colour of its previous item.
            if(item.getOperation_money().indexOf("+")!=-1){
                tvConsumeMoney.setTextColor(m_Context.getResources().getColor(R.color.theme));
            }else {
                tvConsumeMoney.setTextColor(m_Context.getResources().getColor(R.color.color_333333));
            }
            // Appending "" turns a null value into the text "null" instead of passing null to
            // setText.
            tvConsumeMoney.setText(item.getOperation_money()+"");
            tvConsumeEvent.setText(item.getDescription()+"");
            consumeDate.setText(item.getUpdated_at()+"");

        }
    }


}
