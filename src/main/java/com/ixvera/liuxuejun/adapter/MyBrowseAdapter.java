/*
 * Lists MyBorwseBean entries in a RecyclerView. Each row shows a colored category tag, an indented
 * title and the content. The base adapter inflates item_my_browse through
 * onCreateCustomerViewHolder, and onBindCustomerViewHolder passes each position to setContent,
 * which reads the entry from getList(). Tapping anywhere on a row opens WorriesDetailsActivity
 * with that entry's aid.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.MyBorwseBean;
import com.ixvera.liuxuejun.ui.WorriesDetailsActivity;

public class MyBrowseAdapter extends AFinalRecyclerViewAdapter<MyBorwseBean> {

    public MyBrowseAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_my_browse, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }


    /**
     * ButterKnife fills the three TextView fields in the constructor, and itemView keeps the row
     * root for the click listener.
     */
    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_my_browse_title)
        TextView tvMyBrowseTitle;
        @BindView(R.id.tv_my_browse_content)
        TextView tvMyBrowseContent;
        @BindView(R.id.tv_topic)
        TextView tvTopic;
        View itemView;

        public CommonViewHolder(View v) {
            super(v);
            this.itemView = v;
            ButterKnife.bind(this, v);
        }

        /**
         * Every field is read from getList().get(position) rather than from the item parameter.
         * The click lambda keeps the position from this bind.
         */
        private void setContent(MyBorwseBean item, int position) {
            // A_type "1", "2" and "3" select the study, tree-hole and life labels with blue, green
            // and red backgrounds. Other values keep the tag from the previous bind.
            switch (getList().get(position).getA_type()) {
                case "1":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_study));
                    tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_bule));
                    break;
                case "2":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_tree_hole));
                    tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_green));
                    break;
                case "3":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_life));
                    tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_red));
                    break;
            }
            // Five leading tabs indent the first line of the title.
            tvMyBrowseTitle.setText("\t\t\t\t\t"+getList().get(position).getTitle());
            tvMyBrowseContent.setText(getList().get(position).getContent());
            // The whole row is clickable, and the detail screen receives the aid as a string under
            // "id", so aid 7 becomes "7".
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(m_Context, WorriesDetailsActivity.class);
                intent.putExtra("id", getList().get(position).getAid() + "");
                m_Context.startActivity(intent);
            });
        }
    }


}
