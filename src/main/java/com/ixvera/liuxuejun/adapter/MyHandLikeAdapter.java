/*
 * Shows a list of UserLikeBean entries, each a question with its first answer, in a RecyclerView
 * built on AFinalRecyclerViewAdapter. The isShowPraise flag, set by the owner through
 * setShowPraise, decides during binding whether the praise count appears; the connection view is
 * hidden in both cases. Tapping the row opens ResponseDetailsActivity with the question's pid.
 * Tapping the praise count posts the answer's aid to the praise endpoint. The connection view's
 * listener would open OthersHomeMsgActivity with the answerer's uid. A successful praise removes
 * the row from the backing list and redraws the list; errors show a toast.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.UserLikeBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.OthersHomeMsgActivity;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;

import java.io.IOException;

import okhttp3.Call;

public class MyHandLikeAdapter extends AFinalRecyclerViewAdapter<UserLikeBean> {

    /**
     * Read on each bind, so a change applies only to rows bound after it, for example after
     * notifyDataSetChanged.
     */
    private boolean isShowPraise=false;

    public MyHandLikeAdapter(Activity m_Activity) {
        super(m_Activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_my_hand_like, parent, false));
    }

    public void setShowPraise(boolean showPraise) {
        isShowPraise = showPraise;
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);

    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_like_title)
        TextView tvLikeTitle;
        @BindView(R.id.tv_like_content)
        TextView tvLikeContent;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(R.id.tv_connection)
        TextView tvConnection;
        @BindView(R.id.tv_name)
        TextView tvName;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(UserLikeBean userLikeBean, int position) {

            // Every value here reads answer index 0, so a bean with an empty answer list throws.
            // The catch prints the trace and leaves the row partly filled, with any later
            // listeners not set.
            try {
                if (isShowPraise){
                    tvPraiseNum.setVisibility(View.VISIBLE);
                    tvPraiseNum.setText(""+userLikeBean.getAnswer().get(0).getZan());
                    // The connection view is gone in both branches.
                    tvConnection.setVisibility(View.GONE);
                }else {
                    tvPraiseNum.setVisibility(View.GONE);
                    tvConnection.setVisibility(View.GONE);
                }

                tvName.setText("" + userLikeBean.getAnswer().get(0).getName());
                // Title and content come from the backing list at this position, which is the same
                // bean as userLikeBean for the current bind.
                tvLikeTitle.setText(getList().get(position).getTitle());
                tvLikeContent.setText(getList().get(position).getAnswer().get(0).getContent());

                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(m_Context, ResponseDetailsActivity.class);
                    intent.putExtra("id", "" + getList().get(position).getPid());
                    m_Context.startActivity(intent);
                });


                // The listener is set even when the count is hidden; a gone view receives no taps.
                tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zan(""+userLikeBean.getAid(),position);
                    }
                });
                tvConnection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(m_Context, OthersHomeMsgActivity.class);
                        intent.putExtra("id",""+userLikeBean.getAnswer().get(0).getUid());
                        m_Context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

//    ( POST ) 点赞回答接口

    private void zan(String aid, int position) {
        // Shows a loading dialog that each of the three callbacks dismisses, then posts aid with
        // json(); position is the value captured at bind time.
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_RESPONSE_ZAN)
                .addParam("aid", "" + aid)
                .post().json().build().enqueue(m_Activity, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Removes the row at that position and rebinds all rows, so later entries move up
                // one index.
                getList().remove(position);
                notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Shows the server's message as it is, without the "" prefix used elsewhere.
                ToastUtils.show(m_Activity, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(m_Activity, m_Activity.getResources().getString(R.string.toast_service_error));
            }
        });
    }

}
