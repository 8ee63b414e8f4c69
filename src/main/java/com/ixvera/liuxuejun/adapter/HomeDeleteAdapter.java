/*
 * Feeds a RecyclerView with HomeBean rows, each inside a swipe menu layout with a delete button.
 * Binding a row builds two nested lists: a horizontal strip of label chips, drawn by
 * HomeLabelAdapter, made from the topic names plus an optional reward chip; and a three-column
 * grid of at most three photos. The collection toggle posts to the server through collection(),
 * which on success edits that row's bean in the list and refreshes the adapter. mChangeType, set
 * from outside, chooses whether a row's id or aid is sent with the toggle and passed to the
 * details screen. The delete button hands the row to the shared item listener.
 */
package com.ixvera.liuxuejun.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.HomeBean;
import com.ixvera.liuxuejun.bean.HomeLabelBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.ResponseDetailsActivity;
import com.ixvera.liuxuejun.widget.CustomRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeDeleteAdapter extends AFinalRecyclerViewAdapter<HomeBean> {
    public HomeDeleteAdapter(Activity aty) {
        super(aty);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_home_delete, parent, false));
    }

    /**
     * Selects which identifier a row uses: 0 means getId() and 1 means getAid(). With any other
     * value, the collection toggle and row taps do nothing. Defaults to 0.
     */
    private int mChangeType = 0;

    public void setmChangeType(int mChangeType) {
        this.mChangeType = mChangeType;
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }


    /**
     * 收藏
     */
    private void collection(String pid, int position, boolean isCollection) {
        // Shows a loading dialog for the request; each of the three callbacks dismisses it before
        // doing anything else.
        StyledDialogUtils.getInstance().loading(m_Activity);
        // Sends the chosen identifier as the pid field of a JSON POST. isCollection is the row's
        // state before the tap.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_COLLECTION_QUESTION)
                .addParam("pid", pid + "")
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The count is adjusted locally rather than read from the result: a
                        // collected row loses one and an uncollected row gains one. For example, a
                        // collected row at 5 becomes 4 and uncollected.
                        if (isCollection) {
                            getList().get(position).setCollection_num(getList().get(position).getCollection_num() - 1);
                        } else {
                            getList().get(position).setCollection_num(getList().get(position).getCollection_num() + 1);
                        }
                        getList().get(position).setIs_collection(!isCollection);
                        // Rebinds every row so the changed count and icon are redrawn.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server message; concatenating with an empty string turns a
                        // null message into the text null.
                        ToastUtils.show(m_Activity, msg + "");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Network or I/O failures show a fixed service-error string instead of any
                        // message.
                        ToastUtils.show(m_Activity, m_Activity.getResources().getString(R.string.toast_service_error) + "");
                    }
                });
    }

    /**
     * Holds one row's views, bound by ButterKnife against item_home_delete. itemView is kept so
     * that touches on the label strip can be forwarded to it.
     */
    public class CommonViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_collection_num)
        TextView tvCollectionNum;
        @BindView(R.id.llyt_collection)
        LinearLayout llytCollection;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.llyt_share)
        LinearLayout llytShare;
        @BindView(R.id.rv_label)
        CustomRecyclerView rvLabel;
        @BindView(R.id.rlv_photo_item)
        CustomRecyclerView rlvPhotoItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.sml)
        SwipeMenuLayout sml;
        @BindView(R.id.llyt_item)
        LinearLayout llytItem;
        View itemView;

        @SuppressLint("ClickableViewAccessibility")
        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the whole row from one bean on every bind: new layout managers and adapters are
         * created for both nested lists, and every click listener is replaced, capturing this bean
         * and position.
         */
        @SuppressLint("ClickableViewAccessibility")
        private void setContent(HomeBean homeBean, int position) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(m_Context, LinearLayoutManager.HORIZONTAL, false);
            rvLabel.setLayoutManager(layoutManager);
            List<HomeLabelBean> list = new ArrayList<>();
            HomeLabelAdapter adapter = new HomeLabelAdapter(m_Activity);
            rvLabel.setAdapter(adapter);
            // Forwards each touch on the label strip to the row view and returns its result, so
            // the row receives gestures that start on the chips.
            rvLabel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return itemView.onTouchEvent(event);
                }
            });
            tvTitle.setText(homeBean.getTitle() + "");
            // Each topic becomes one plain chip, in order; a null topic list yields no topic
            // chips.
            if (homeBean.getTopic()!=null) {
                for (int i = 0; i < homeBean.getTopic().size(); i++) {
                    HomeLabelBean bean = new HomeLabelBean();
                    bean.setContent(homeBean.getTopic().get(i).getName());
                    list.add(bean);
                }
            }

            try {
                // A reward of 0 hides tvMoney and adds no chip. Any other value is appended after
                // the topics as a chip flagged with setLabel(true), which HomeLabelAdapter draws
                // in its reward style. Exceptions in this block are printed and binding continues.
                if (homeBean.getMoney_reward()==0){
                    tvMoney.setVisibility(View.GONE);
                }else {
                    HomeLabelBean bean = new HomeLabelBean();
                    bean.setContent(homeBean.getMoney_reward() + "");
                    bean.setLabel(true);
                    list.add(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.refreshList(list);
            tvCollectionNum.setText(homeBean.getCollection_num() + "");
            // The second counter shows the answer count, not a share count.
            tvShareNum.setText(homeBean.getAnswer_num() + "");
            if (homeBean.isIs_collection()) {
                Drawable right = m_Activity.getResources().getDrawable(R.mipmap.ic_collect_checked);
                // setCompoundDrawables draws the icon using its bounds, so they are set to the
                // icon's minimum size first; the icon goes in the left slot.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvCollectionNum.setCompoundDrawables(right, null, null, null);
            } else {
                Drawable right = m_Activity.getResources().getDrawable(R.mipmap.ic_collect_default);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvCollectionNum.setCompoundDrawables(right, null, null, null);
            }

            // Three-column photo grid with vertical scrolling turned off, so it does not scroll
            // inside the row.
            RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(m_Context, 3) {
                @Override
                public boolean canScrollVertically() {
                    //禁止上下滑动
                    return false;
                }
            };
            rlvPhotoItem.setLayoutManager(layoutManager1);
            WorriesItemAdapter itemAdapter = new WorriesItemAdapter(m_Context);
            rlvPhotoItem.setAdapter(itemAdapter);
            int length = 3;
            // Photos arrive as one comma-separated string and only the first three are shown:
            // "a,b,c,d" gives a, b, c, while "a" gives one cell. A null or empty string hides the
            // grid.
            if (homeBean.getPhoto() != null && !"".equals(homeBean.getPhoto())) {
                List<String> listImg = new ArrayList<>();
                String[] data = homeBean.getPhoto().split(",");
                length = data.length > 3 ? 3 : data.length;
                for (int i = 0; i < length; i++) {
                    listImg.add(data[i]);
                }
                itemAdapter.refreshList(listImg);
                rlvPhotoItem.setVisibility(View.VISIBLE);
            } else {
                rlvPhotoItem.setVisibility(View.GONE);
            }

            llytCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles collection using the identifier chosen by mChangeType and the bean's
                    // current collected state.
                    if (mChangeType == 0) {
                        collection(homeBean.getId() + "", position, homeBean.isIs_collection());
                    } else if (mChangeType == 1) {
                        collection(homeBean.getAid() + "", position, homeBean.isIs_collection());
                    }

                }
            });

            // Opens the details screen with the same identifier that the collection toggle would
            // send.
            llytItem.setOnClickListener(v -> {
                if (mChangeType == 0) {
                    LiuXueApplication.openActivityId(m_Activity, ResponseDetailsActivity.class, homeBean.getId() + "");
                } else if (mChangeType == 1) {
                    LiuXueApplication.openActivityId(m_Activity, ResponseDetailsActivity.class, homeBean.getAid() + "");
                }
            });

            sml.computeScroll();
            // The delete button reports through the listener's onItemLongClick with the bound
            // position and bean; without a listener the tap is ignored.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemLongClick(v, position, homeBean);
                }
            });
        }
    }
}
