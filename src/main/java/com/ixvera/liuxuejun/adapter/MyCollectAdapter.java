/*
 * Shows a list of MyCollectBean entries in a RecyclerView, one row per bean, through the
 * AFinalRecyclerViewAdapter base, which supplies the inflater, context, activity and backing list.
 * Each row's holder fills its text fields from the bean and wires two taps. Tapping the whole row
 * opens ResponseDetailsActivity with the bean's pid as the "id" extra. Tapping the collection area
 * posts that pid to the collection endpoint; on success the row is dropped from the shared list
 * and the list is redrawn, and on error or network failure a toast is shown. A loading dialog
 * covers each request from sending until any of the three callbacks runs.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.MyCollectBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;

import java.io.IOException;

import okhttp3.Call;

public class MyCollectAdapter extends AFinalRecyclerViewAdapter<MyCollectBean> {

    public MyCollectAdapter(Activity m_Activity) {
        super(m_Activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself; the holder
        // binds its views as soon as it is created.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_my_collect, parent, false));
    }

    /**
     * The cast holds because onCreateCustomerViewHolder only returns CommonViewHolder; the
     * position is passed on so the collection click can remove that row.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);

    }

    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_collection)
        ImageView ivCollection;
        @BindView(R.id.tv_collection_num)
        TextView tvCollectionNum;
        @BindView(R.id.tv_response_num)
        TextView tvRespnseNum;
        @BindView(R.id.llyt_collection)
        LinearLayout llytCollection;
        /**
         * Kept so setContent can attach the row-wide click listener.
         */
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(MyCollectBean bean, int position) {

            // Prefixing with "" turns any value, including null, into a string before setText.
            tvTitle.setText("" + bean.getTitle());
            // Joins topic names with the first one plain and each later one after ",#"; for
            // example, topics A, B and C give "A,#B,#C". An empty topic list leaves the label
            // empty.
            String topicNames="";
            for (int i=0;i<bean.getTopic().size();i++){
                if (i==0){
                    topicNames=bean.getTopic().get(i).getName();
                }else {
                    topicNames=topicNames+",#"+bean.getTopic().get(i).getName();
                }
            }
            tvLabel.setText("" + topicNames);
            tvMoney.setText("" + bean.getMoney_reward());
            tvCollectionNum.setText("" + bean.getCollection_num());
            tvRespnseNum.setText("" + bean.getAnswer_num());

            // Listeners are replaced on each bind, so a recycled holder acts on the bean last
            // bound to it.
            llytCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    collection("" + bean.getPid(), position);
                }
            });

            itemView.setOnClickListener(v -> {

                Intent intent = new Intent(m_Context, ResponseDetailsActivity.class);
                intent.putExtra("id", "" + bean.getPid());
                m_Context.startActivity(intent);
            });
        }

    }

    /**
     * Posts the pid as a parameter with json(); position is the value captured when the row was
     * bound.
     */
    private void collection(String pid, int position) {
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_COLLECTION_QUESTION)
                .addParam("pid", "" + pid)
                .post().json().build().enqueue(m_Activity, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
               // Removes by the bound position and then rebinds every row, so later rows shift up
               // one index and get fresh positions.
               getList().remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(m_Activity, "" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(m_Activity, "" + m_Activity.getResources().getString(R.string.toast_service_error));
            }
        });
    }
}
