/*
 * Feeds an adapter-view list of country dialing codes, one PhoneTypeBean per row, with the list
 * set once through refreshList in the constructor. getExView reuses the recycled row and the
 * holder stored in its tag, so each row view is inflated and looked up only once.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.PhoneTypeBean;

import java.util.List;

/**
 * 选择国家和区号，每行"中国 +86"
 */
public class SelectPhoneTypeAdapter extends AFinalAdapter<PhoneTypeBean> {

    public SelectPhoneTypeAdapter(Context context, List<PhoneTypeBean> list) {
        super(context);
        refreshList(list);
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        PhoneTypeViewHolder mHolder;
        if (convertView == null) {
            convertView = m_Inflater.inflate(R.layout.item_select_phone_type, parent, false);
            mHolder = new PhoneTypeViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            // The tag set at inflation time is read back, which saves a fresh view lookup on every
            // bind.
            mHolder = (PhoneTypeViewHolder) convertView.getTag();
        }
        mHolder.setContent(position, getItem(position));
        return convertView;
    }

    class PhoneTypeViewHolder {
        @BindView(R.id.tv_country)
        TextView tvCountry;

        public PhoneTypeViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        public void setContent(int position, PhoneTypeBean data) {
            // The country and prefix are joined with one space, and the prefix is shown as stored,
            // so any leading plus sign must already be in the data.
            tvCountry.setText(data.getCn_country() + " " + data.getPrefix());
        }
    }
}
