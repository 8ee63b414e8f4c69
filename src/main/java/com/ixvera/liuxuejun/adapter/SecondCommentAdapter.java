/*
 * Shows the second-level replies under an answer as a single "name：content" line per
 * SecondCommentBean. Tapping a row passes the row's position and bean to the inherited item
 * listener, if one is set, and leaves the reply action to the caller. Unlike the sibling adapters,
 * the constructor takes an Activity.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.SecondCommentBean;

/**
 * 回答下的二级回复（昵称：内容）
 */
public class SecondCommentAdapter extends AFinalRecyclerViewAdapter<SecondCommentBean> {

    public SecondCommentAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_second_comment, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_second_comment)
        TextView tvSecondComment;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(SecondCommentBean bean, final int position) {
            // A reply with no user gets an empty name, so the line starts with the full-width
            // colon. Example: user Tom with content "ok" gives "Tom：ok", and a null content shows
            // as "null".
            String name = bean.getUser() != null ? "" + bean.getUser().getName() : "";
            tvSecondComment.setText(name + "：" + bean.getContent());

            // position 即该回复在 reply_list 中的下标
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
