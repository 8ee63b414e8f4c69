/*
 * Fills each home list row from a HomeBean: the title, topic labels plus a reward label in a
 * horizontal list, collection and answer counts, and up to three photos in a three-column grid.
 * Clicking the collection area posts the item's key to the collection endpoint, and on success it
 * flips the bean's collected flag, moves its count by one and redraws the list. Tapping the row
 * opens the detail screen, and a long press goes to the item listener. mChangeType, read when a
 * click happens, picks whether the key is the bean's id or its aid.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeAdapter extends AFinalRecyclerViewAdapter<HomeBean> {

    /**
     * 0 keys clicks by id and 1 by aid; with any other value the collection and row clicks do
     * nothing.
     */
    private int mChangeType = 0;

    public HomeAdapter(Activity ctx) {
        super(ctx);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int viewType) {
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_home, viewGroup, false));
    }

    public void setmChangeType(int mChangeType) {
        this.mChangeType = mChangeType;
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        ((CommonViewHolder) viewHolder).setContent(getItem(position), position);
    }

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
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setContent(HomeBean homeBean, int position) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m_Context, LinearLayoutManager.HORIZONTAL, false);
            rvLabel.setLayoutManager(linearLayoutManager);
            List<HomeLabelBean> labelList = new ArrayList<>();
            HomeLabelAdapter labelAdapter = new HomeLabelAdapter(m_Activity);
            rvLabel.setAdapter(labelAdapter);

            // The nested lists would otherwise take the touches that land on them, so each touch
            // is passed to the row view, and taps over labels or photos still reach the row's
            // click handling.
            rvLabel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return itemView.onTouchEvent(event);
                }
            });

            rlvPhotoItem.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return itemView.onTouchEvent(event);
                }
            });

            tvTitle.setText(homeBean.getTitle() + "");
            // Every topic name becomes one plain label, in topic order; a null topic list gives no
            // topic labels.
            if (homeBean.getTopic() != null) {
                for (int i = 0; i < homeBean.getTopic().size(); i++) {
                    HomeLabelBean homeLabelBean = new HomeLabelBean();
                    homeLabelBean.setContent(homeBean.getTopic().get(i).getName());
                    labelList.add(homeLabelBean);
                }
            }

            try {
                // A nonzero reward is added after the topics as one more label, marked with
                // setLabel(true) so the label adapter can show it apart from the topics.
                if (homeBean.getMoney_reward() == 0) {
                    tvMoney.setVisibility(View.GONE);
                } else {
                    HomeLabelBean homeLabelBean = new HomeLabelBean();
                    homeLabelBean.setContent(homeBean.getMoney_reward() + "");
                    homeLabelBean.setLabel(true);
                    labelList.add(homeLabelBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            labelAdapter.refreshList(labelList);

            tvCollectionNum.setText(homeBean.getCollection_num() + "");
            tvShareNum.setText(homeBean.getAnswer_num() + "");
            // setCompoundDrawables draws a drawable only within its bounds, so each icon is first
            // given bounds at its own minimum size; without them the icon would not appear.
            if (homeBean.isIs_collection()) {
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.ic_collect_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCollectionNum.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = m_Activity.getResources().getDrawable(R.mipmap.ic_collect_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCollectionNum.setCompoundDrawables(drawable, null, null, null);
            }

            // Photos sit in three columns, and the grid never scrolls on its own, so drags go to
            // the outer list.
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(m_Context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rlvPhotoItem.setLayoutManager(gridLayoutManager3);
            WorriesItemAdapter worriesItemAdapter = new WorriesItemAdapter(m_Context);
            rlvPhotoItem.setAdapter(worriesItemAdapter);
            if (homeBean.getPhoto() != null && !"".equals(homeBean.getPhoto())) {
                List<String> photoList = new ArrayList<>();
                // The photo string is a comma-separated list of URLs; for example "a,b,c,d" splits
                // into four entries, length is capped to 3, and only a, b and c are shown.
                String[] url = homeBean.getPhoto().split(",");
                int length = url.length;
                // show at most three photos
                if (url.length > 3) {
                    length = 3;
                }
                for (int i = 0; i < length; i++) {
                    photoList.add(url[i]);
                }
                worriesItemAdapter.refreshList(photoList);
                rlvPhotoItem.setVisibility(View.VISIBLE);
            } else {
                rlvPhotoItem.setVisibility(View.GONE);
            }

            // type 0 keys the item by id, type 1 by aid
            llytCollection.setOnClickListener(view -> {
                if (mChangeType == 0) {
                    collection(homeBean.getId() + "", position, homeBean.isIs_collection());
                } else if (mChangeType == 1) {
                    collection(homeBean.getAid() + "", position, homeBean.isIs_collection());
                }
            });

            itemView.setOnClickListener(view -> {
                if (mChangeType == 0) {
                    LiuXueApplication.openActivityId(m_Activity, ResponseDetailsActivity.class, homeBean.getId() + "");
                } else if (mChangeType == 1) {
                    LiuXueApplication.openActivityId(m_Activity, ResponseDetailsActivity.class, homeBean.getAid() + "");
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(view, position, homeBean);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Reads the bean from the list at position when the click happens, and changes it only after
     * the server succeeds, so a failed request leaves the flag and count as they were.
     */
    private void collection(String id, int position, boolean isCollection) {
        HomeBean bean = getList().get(position);
        // The loading dialog opened here is closed in each of the three callbacks below.
        StyledDialogUtils.getInstance().loading(m_Activity);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_COLLECTION_QUESTION)
                .addParam("pid", id + "")
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity, m_Activity.getResources().getString(R.string.toast_service_error) + "");
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // For example, a collected item with a count of 5 drops to 4 and becomes
                        // uncollected; an uncollected item with 5 goes to 6 and becomes collected.
                        if (isCollection) {
                            bean.setCollection_num(bean.getCollection_num() - 1);
                        } else {
                            bean.setCollection_num(bean.getCollection_num() + 1);
                        }
                        bean.setIs_collection(!isCollection);
                        // Redrawing every row rebinds this one with the new icon and count, and
                        // gives its click handler the new collected state.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The server's message is shown as it was sent, and the bean stays as it
                        // was.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity, message + "");
                    }
                });
    }
}
