/*
 * Shows DynamicMessageBean items as text-only rows, each holding the item's description. Holders
 * come from item_dynamic_message and are bound through AFinalRecyclerViewAdapter's hooks.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.DynamicMessageBean;

/**
 * 动态提醒
 */
public class DynamicMessageAdapter extends AFinalRecyclerViewAdapter<DynamicMessageBean> {

    public DynamicMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_dynamic_message, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_description)
        TextView tvDescription;
        /**
         * This holds the same view as ViewHolder.itemView. No click listener is set on it, so rows
         * do not report clicks.
         */
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(DynamicMessageBean bean, final int position) {
            // Concatenating with "" shows a null description as the text "null".
            tvDescription.setText("" + bean.getDescription());
        }
    }
}
