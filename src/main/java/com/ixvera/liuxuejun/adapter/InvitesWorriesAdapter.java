/*
 * Shows a list of image path strings as thumbnails and opens a photo viewer when one is tapped.
 * The base adapter creates holders from item_invites_worries, and the bind hook passes the string
 * at each position to the holder's setContent. setContent builds the image URL with
 * NetUrlUtils.splicPic and loads it with a default picture. It also sets a click listener that
 * starts EnlargePhotoActivity with the tapped position.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.liuxuejun.EnlargePhotoActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.config.Constants;

import java.io.Serializable;

public class InvitesWorriesAdapter extends AFinalRecyclerViewAdapter<String> {

    public InvitesWorriesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_invites_worries, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }


    public class CommonViewHolder extends BaseRecyclerViewHolder {
        View itemView;
        @BindView(R.id.iv_worries_image)
        ImageView ivWorriesImage;

        public CommonViewHolder(View v) {
            super(v);
            this.itemView = v;
            ButterKnife.bind(this, v);
        }

        private void setContent(String item,int position) {
            // A null entry skips loading, so a recycled view keeps its previous image, but the
            // click listener is still set.
            if(item !=null){
                ImageUtils.getPic(NetUrlUtils.splicPic(item), ivWorriesImage, m_Context, R.mipmap.ic_default_pic);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(m_Activity, EnlargePhotoActivity.class);
                    intent.putExtra(Constants.EXTRA_ENLARGE_INDEX,position);
                    // The whole list goes along with the index so the viewer can show every photo
                    // starting from the tapped one; the cast needs getList() to return a
                    // Serializable list.
                    intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) getList());
                    m_Activity.startActivity(intent);
                }
            });

        }
    }


}
