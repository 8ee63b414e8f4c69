/*
 * Shows the privacy-setting blacklist as a RecyclerView list, with an avatar, a nickname and a
 * delete button in each row. Each row's holder fills its views from the list entry at its position
 * and installs two click handlers: tapping the row opens the person's home page activity, and the
 * button posts the person's id to the delete-blacklist endpoint. A successful delete removes the
 * entry from the adapter's list and redraws the list, while a server error or a network failure
 * only shows a toast. A loading dialog stays up from the request until one of the three callbacks
 * runs.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.PrivacySettingBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * 隐私设置适配器
 */
public class PrivacySettingAdapter extends AFinalRecyclerViewAdapter<PrivacySettingBean> {
    public PrivacySettingAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets its layout params, but without attaching it,
        // since RecyclerView attaches rows itself.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_privacy_setting, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    /**
     * 删除拉黑的人
     */
    private void delete(String id, int position) {
        StyledDialogUtils.getInstance().loading(m_Activity);
        // The id is sent as field fid in a JSON POST body, and enqueue reports the result
        // asynchronously to one of the callbacks below.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_BLACK)
                .addParam("fid", id + "")
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {

                            @Override
                            public void onSuccess(String response, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                ToastUtils.show(m_Activity, msg + "");
                                // position is the index captured when the row was bound; removing
                                // by index shifts later entries down, and notifyDataSetChanged
                                // rebinds every row so each click handler gets its new position.
                                getList().remove(position);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                ToastUtils.show(m_Activity, msg + "");
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                // A network failure shows a fixed service error string in place of
                                // a server message.
                                ToastUtils.show(m_Activity, m_Activity.getResources().getString(R.string.toast_service_error) + "");
                            }
                        }
                );
    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.civ_blacklist_head_image)
        CircleImageView civBlacklistHeadImage;
        @BindView(R.id.tv_blacklist_nickname)
        TextView tvBlacklistNickname;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        /**
         * Kept so that setContent can attach the click listener for the whole row.
         */
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the three annotated fields, which stay null until this call.
            ButterKnife.bind(this, itemView);
        }

        private void setContent(PrivacySettingBean privacySettingBean, int position) {
            ImageUtils.getPic(NetUrlUtils.splicPic(getList().get(position).getPic()), civBlacklistHeadImage, m_Context, R.mipmap.icon_default_avatar);
            tvBlacklistNickname.setText(getList().get(position).getName());
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(privacySettingBean.getId() + "", position);
                }
            });

            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                intent.putExtra("type", 0);
                // The extra carries the same person id that deletion uses, converted to a string.
                intent.putExtra("id", privacySettingBean.getId() + "");
                m_Context.startActivity(intent);
            });
        }
    }
}
