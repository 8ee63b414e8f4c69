/*
 * Lists friends on the honour board from fourth place down, one PersonBean per row. Each bind
 * writes the rank, loads the avatar through the shared image helper and shows the name and article
 * count. The rows have no click handling.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PersonBean;

/**
 * 好友荣誉榜（第4名起）
 */
public class FriendHonorListAdapter extends AFinalRecyclerViewAdapter<PersonBean> {

    public FriendHonorListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_friend_honor_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.civ_photo)
        CircleImageView civPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_dati_count)
        TextView tvDatiCount;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(PersonBean bean, final int position) {
            // 前三名显示在页面顶部，列表从第4名开始
            tvRank.setText("" + (position + 4));
            // The picture value goes through NetUrlUtils.splicPic before loading, and
            // icon_default_avatar is passed alongside as the default image resource.
            ImageUtils.getPic(NetUrlUtils.splicPic(bean.getPic()), civPhoto, m_Context, R.mipmap.icon_default_avatar);
            tvName.setText("" + bean.getName());
            tvDatiCount.setText("" + bean.getArticle_num());
        }
    }
}
