/*
 * Feeds a vlayout DelegateAdapter section with one row per honor grade, each showing the grade's
 * badge, level text, name and description. The first row also shows a header with the current
 * user's avatar, level logo, level title, answered count and approval rate, all read from the
 * PersonBean. Callers set the person with setPersonBean and then pass the grades to setDatas,
 * which redraws the section. vlayout places these rows with the layout helper given to the
 * constructor.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.HonorGradeBean;
import com.ixvera.liuxuejun.bean.PersonBean;
import com.ixvera.liuxuejun.utils.VipLevelUtils;

import java.util.List;

public class HonorLevelListAdapter extends DelegateAdapter.Adapter<HonorLevelListAdapter.MyViewHolder> {

    /**
     * Returned as-is by onCreateLayoutHelper, so it decides how vlayout arranges this section.
     */
    private LayoutHelper mLayoutHelper;
    private Activity mContext;
    private LayoutInflater mInflater;

    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Read only when row 0 binds. Its getters are called without a null check, so it has to be set
     * before the first list arrives.
     */
    private PersonBean mPersonBean;
    private List<HonorGradeBean> mList;

    public void setPersonBean(PersonBean personBean) {
        mPersonBean = personBean;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }


    public HonorLevelListAdapter(Activity activity, LayoutHelper layoutHelper) {
        mContext = activity;
        if (null == mInflater) {
            mInflater = LayoutInflater.from(mContext);
        }
        mLayoutHelper = layoutHelper;
    }

    /**
     * Keeps the caller's list itself and redraws every row. Passing null empties the section
     * because getItemCount then reports 0.
     */
    public void setDatas(List<HonorGradeBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HonorLevelListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_honor_level_list, parent, false);
        return new HonorLevelListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HonorLevelListAdapter.MyViewHolder holder, final int position) {
        // The header is turned off explicitly for other rows because holders are recycled. A
        // holder that last showed row 0 would otherwise keep its header visible further down the
        // list.
        if (position == 0) {
            holder.llytTopInfo.setVisibility(View.VISIBLE);
            ImageUtils.getPic(NetUrlUtils.splicPic(mPersonBean.getPic()), holder.civMineHeadImage, mContext, R.mipmap.icon_default_avatar);
            holder.ivMineHonorLogo.setImageResource(VipLevelUtils.getLevelLogoResId(mPersonBean.getLevel()));
            holder.tvMineHonor.setText(VipLevelUtils.getLevelStringText(mPersonBean.getLevel()));

            // With article_num 12 this reads 您目前已经解忧12个, and with article_good 95 the next line
            // reads 您的好评率为95%.
            holder.tvWorriedCount.setText("您目前已经解忧" + mPersonBean.getArticle_num() + "个");
            holder.tvMineFeedback.setText("您的好评率为" + mPersonBean.getArticle_good() + "%");
        } else {
            holder.llytTopInfo.setVisibility(View.GONE);
        }


        if (mList != null && !mList.isEmpty()) {
            holder.ivLevel.setImageResource(VipLevelUtils.getLevelResId(mList.get(position).getLevel()));
            holder.tvLevel.setText(VipLevelUtils.getLevelStringText(mList.get(position).getLevel()));
            holder.tvLevelName.setText(mList.get(position).getName());
            // Concatenation turns a null description into the text "null" instead of passing null
            // to setText.
            holder.tvLevelDesc.setText(mList.get(position).getDescription()+"");
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.civ_mine_head_image)
        CircleImageView civMineHeadImage;
        @BindView(R.id.iv_mine_honor_logo)
        ImageView ivMineHonorLogo;
        @BindView(R.id.tv_mine_honor)
        TextView tvMineHonor;
        @BindView(R.id.tv_worried_count)
        TextView tvWorriedCount;
        @BindView(R.id.tv_mine_feedback)
        TextView tvMineFeedback;
        @BindView(R.id.llyt_top_info)
        LinearLayout llytTopInfo;

        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_level_name)
        TextView tvLevelName;
        @BindView(R.id.tv_level_desc)
        TextView tvLevelDesc;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnButtonClickListener {
        void onClickItem(HonorGradeBean data);
    }
}
