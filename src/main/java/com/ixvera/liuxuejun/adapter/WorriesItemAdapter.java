/*
 * Shows a list of image path strings as RecyclerView rows of pictures. Each row inflates
 * item_item_worries, and the view holder binds its ImageView through ButterKnife. Binding a row
 * takes the path at that position and loads it through ImageUtils, with ic_default_pic as the
 * fallback picture.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;

public class WorriesItemAdapter extends AFinalRecyclerViewAdapter<String> {

    public WorriesItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // With parent given and attachToRoot false, the row gets its layout params from the
        // RecyclerView but is not added to it here.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_item_worries, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        View itemView;
        @BindView(R.id.iv_worries_image)
        ImageView ivWorriesImage;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(String picPath, final int position) {
            // splicPic prefixes a non-null path with the host. A null path is passed on as null,
            // since concatenating null would give the host followed by the text null.
            if (null != picPath) {
                ImageUtils.getPic(NetUrlUtils.splicPic(picPath), ivWorriesImage, m_Context,
                        R.mipmap.ic_default_pic);
            } else {
                ImageUtils.getPic(null, ivWorriesImage, m_Context, R.mipmap.ic_default_pic);
            }
        }
    }
}
