/*
 * A RecyclerView adapter shows posts as swipeable cards, each with a topic label, author avatar
 * and gender icon, title, star reward, up to three photo thumbnails, a relative publish time and
 * an order button. Each bind in setContent fills one card from the item at that position and wires
 * its click handlers; those handlers read the adapter list and mChangeType when clicked, not at
 * bind time. The order button calls receiverOrder, whose success callback edits the list and
 * redraws it. Share taps go through shareToPlatform, and publish times go through the static
 * format helper and its unit conversions.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.WorriesBean;
import com.ixvera.liuxuejun.http.BaseCallBack;
import com.ixvera.liuxuejun.http.BaseOkHttpClient;
import com.ixvera.liuxuejun.ui.WorriesDetailsActivity;
import com.ixvera.liuxuejun.ui.message.ChatActivity;
import com.ixvera.liuxuejun.umeng.widget.ShareMorePlatformPopupWindow;
import com.ixvera.liuxuejun.utils.EaseMobHelper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WorriesDeleteAdapter extends AFinalRecyclerViewAdapter<WorriesBean> {
    /**
     * Millisecond lengths of each time unit, used as the bucket bounds in format; ONE_WEEK is used
     * only in the 48-week month/year cut-off.
     */
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;

    /**
     * Suffixes appended after the computed count in format, for example 5 plus the minute suffix
     * gives "5分钟前".
     */
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";
    private static String mm_front;
    /**
     * Picks which id goes to the detail screen: 0 sends getId(), 1 sends getAid(); any other value
     * opens the screen with no "id" extra.
     */
    private int mChangeType = 0;
    public WorriesDeleteAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same swipe-menu layout whatever the viewType.
        return new CommonViewHolder(m_Inflater.inflate(R.layout.item_worries_delete, parent, false));
    }

    /**
     * Set this before rows are clicked; the click handlers read the field at click time, so a
     * change also affects rows already on screen.
     */
    public void setmChangeType(int mChangeType) {
        this.mChangeType = mChangeType;
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    /**
     * Holds the views of one card; ButterKnife fills the annotated fields from the item layout in
     * the constructor, so they are usable only after construction.
     */
    public class CommonViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_worries_title)
        TextView tvWorriesTitle;
        @BindView(R.id.tv_topic)
        TextView tvTopic;
        @BindView(R.id.tv_worries_money)
        TextView tvWorriesMoney;
        @BindView(R.id.iv_shape)
        ImageView ivShape;
        @BindView(R.id.rlv_worries_item)
        RecyclerView rlvWorriesItem;
        @BindView(R.id.civ_others_head_image)
        CircleImageView civOthersHeadImage;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_others_publish_time)
        TextView tvOthersPublishTime;
        @BindView(R.id.tv_receive_order)
        TextView tvReceiveOrder;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.sml)
        SwipeMenuLayout sml;
        @BindView(R.id.llyt_item)
        LinearLayout llytItem;
        View itemView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so each listener is set again here and captures this position and
         * bean; a reused view never keeps the handlers of an earlier item.
         */
        private void setContent(WorriesBean worriesBean, final int position) {
            //设置删除侧滑
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete button reports through onItemLongClick, passing the position and
                    // bean, so the listener owner must treat that callback as a delete request.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, position, worriesBean);
                    }
                }
            });
            //每次回滚复位
            sml.computeScroll();
            // Type "1", "2" and "3" each choose a topic string and a colored rounded background; a
            // null type skips the label update.
            if (worriesBean.getType() != null) {
                switch (worriesBean.getType()) {
                    case "1":
                        tvTopic.setText(m_Context.getResources().getString(R.string.text_more_study));
                        tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_bule));
                        break;
                    case "2":
                        tvTopic.setText(m_Context.getResources().getString(R.string.text_more_tree_hole));
                        tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_red));
                        break;
                    case "3":
                        tvTopic.setText(m_Context.getResources().getString(R.string.text_more_life));
                        tvTopic.setBackground(m_Context.getResources().getDrawable(R.drawable.shape_3radius_green));
                        break;
                }
            }

            // Gender, avatar and the order button's visibility all depend on the post having a
            // user; with no user the button is hidden.
            if (getList().get(position).getUser() != null) {
                switch (getList().get(position).getUser().getSex()) {
                    case "1":
                        //女
                        Drawable mDrawableGirl = m_Context.getResources().getDrawable(R.mipmap.ic_girl_logo);
                        ivGender.setImageDrawable(mDrawableGirl);
                        break;
                    case "0":
                        //男
                        Drawable mDrawableBoy = m_Context.getResources().getDrawable(R.mipmap.ic_sex_boy);
                        ivGender.setImageDrawable(mDrawableBoy);
                        break;
                }
                ImageUtils.getPic(NetUrlUtils.splicPic(getList().get(position).getUser().getPic()), civOthersHeadImage,
                        m_Context, R.mipmap.icon_default_avatar);
                // The button is hidden when the logged-in uid equals the poster's username, so
                // users cannot take orders on their own posts.
                if (LiuXueApplication.mPreferenceProvider.getUId().equals(worriesBean.getUser().getUsername())) {
                    tvReceiveOrder.setVisibility(View.GONE);
                } else {
                    tvReceiveOrder.setVisibility(View.VISIBLE);
                }
            } else {
                tvReceiveOrder.setVisibility(View.GONE);
            }

            ImageUtils.getPic(NetUrlUtils.splicPic(getList().get(position).getPic()), civOthersHeadImage,
                    m_Context, R.mipmap.icon_default_avatar);
            try {
                // The three leading characters are painted transparent, so they take up width but
                // show nothing, indenting the title's first line.
                final SpannableStringBuilder builder = new SpannableStringBuilder(
                        "缩进0" + getList().get(position).getTitle());
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                builder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWorriesTitle.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reward of "0.00" becomes "0" after dropping ".00" and hides the label; "12.00"
            // shows as "12星星". Only ".00" is removed, so "0.50" stays "0.50".
            if (getList().get(position).getMoney_reward() == null
                    || "0".equals(getList().get(position).getMoney_reward().replace(".00", ""))) {
                tvWorriesMoney.setVisibility(View.GONE);
            } else {
                tvWorriesMoney.setText(getList().get(position).getMoney_reward().replace(".00", "") + "星星");
                tvWorriesMoney.setVisibility(View.VISIBLE);
            }
            // A new thumbnail adapter is made on every bind, so photos from a recycled item are
            // not shown again.
            WorriesItemAdapter mAdapter = new WorriesItemAdapter(m_Context);
            rlvWorriesItem.setAdapter(mAdapter);

            // Three grid columns match the cap of three photos set below, so the thumbnails fill
            // one row.
            GridLayoutManager layoutManager = new GridLayoutManager(m_Context, 3);
            rlvWorriesItem.setLayoutManager(layoutManager);
            // Taps on the photo grid open the same detail screen as taps on the card body.
            rlvWorriesItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(m_Context, WorriesDetailsActivity.class);
                    if (mChangeType == 0) {
                        intent.putExtra("id", "" + getList().get(position).getId());
                    } else if (mChangeType == 1) {
                        intent.putExtra("id", "" + getList().get(position).getAid());
                    }
                    m_Context.startActivity(intent);
                }
            });
            // Null and empty photo strings both hide the grid; otherwise the comma list is cut to
            // at most three, for example "a,b,c,d" shows a, b and c.
            if (null != worriesBean.getPhoto()) {
                if (!"".equals(worriesBean.getPhoto())) {
                    List<String> data = new ArrayList<>();
                    String[] split = worriesBean.getPhoto().split(",");
                    int length = split.length;
                    if (split.length > 3) {
                        length = 3;
                    }
                    for (int i = 0; i < length; i++) {
                        data.add(split[i]);
                    }
                    mAdapter.refreshList(data);
                    rlvWorriesItem.setVisibility(View.VISIBLE);
                } else {
                    rlvWorriesItem.setVisibility(View.GONE);
                }

            } else {
                rlvWorriesItem.setVisibility(View.GONE);
            }
            // Status "0" offers to take the order, "1" shows it as taken and "2" shows it as
            // closed.
            if ("0".equals(worriesBean.getStatus())) {
                tvReceiveOrder.setText("立即接单");
            } else if ("1".equals(worriesBean.getStatus())) {
                tvReceiveOrder.setText("已接单");
            } else if ("2".equals(worriesBean.getStatus())) {
                tvReceiveOrder.setText("已结单");
            }
            llytItem.setOnClickListener(view -> {
                Intent intent = new Intent(m_Context, WorriesDetailsActivity.class);
                if (mChangeType == 0) {
                    intent.putExtra("id", "" + getList().get(position).getId());
                } else if (mChangeType == 1) {
                    intent.putExtra("id", "" + getList().get(position).getAid());
                }
                m_Context.startActivity(intent);
            });
            // Only status "0" sends the order request; once taken or closed, the button opens the
            // details instead, like the card body.
            tvReceiveOrder.setOnClickListener(view -> {
                if ("0".equals(worriesBean.getStatus())) {
                    receiverOrder("" + worriesBean.getId(), "" + worriesBean.getUid(), position);
                } else {
                    Intent intent = new Intent(m_Context, WorriesDetailsActivity.class);
                    if (mChangeType == 0) {
                        intent.putExtra("id", "" + getList().get(position).getId());
                    } else if (mChangeType == 1) {
                        intent.putExtra("id", "" + getList().get(position).getAid());
                    }
                    m_Context.startActivity(intent);
                }
            });

            // Each share choice in the popup passes the platform and this post's id to
            // shareToPlatform.
            ivShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareMorePlatformPopupWindow mMorePlatformPopupWindow = new ShareMorePlatformPopupWindow(m_Activity);
                    mMorePlatformPopupWindow.setListener(new ShareMorePlatformPopupWindow.OnButtonClickListener() {
                        @Override
                        public void OnClickWeiXin() {
                            shareToPlatform(SHARE_MEDIA.WEIXIN, worriesBean.getId());
                        }

                        @Override
                        public void OnClickPengYouQuan() {
                            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, worriesBean.getId());
                        }

                        @Override
                        public void OnClickQQ() {
                            shareToPlatform(SHARE_MEDIA.QQ, worriesBean.getId());
                        }

                        @Override
                        public void OnClickKongJian() {
                            shareToPlatform(SHARE_MEDIA.QZONE, worriesBean.getId());
                        }
                    });
                    mMorePlatformPopupWindow.showAtLocation(ivShape, Gravity.BOTTOM, 0, 0);
                }
                });
                // A created_at that fails to parse is shown as the raw string rather than as a
                // relative time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date publishDate = null;
                try {
                    publishDate = simpleDateFormat.parse(worriesBean.getCreated_at());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvOthersPublishTime.setText(publishDate == null ? worriesBean.getCreated_at() : format(publishDate));
            }
        }

    /**
     * 接单
     */
    private void receiverOrder(String pid, String fid, final int position) {
        // The loading dialog opened here is dismissed on each of the three outcomes (success,
        // server error and network failure).
        StyledDialogUtils.getInstance().loading(m_Activity);
        // Posts type "1" with fid set to the poster uid and pid set to the post id.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_RECEIVER_ORDER)
                .addParam("type", "1")
                .addParam("fid", "" + fid)
                .addParam("pid", "" + pid)
                .post()
                .json()
                .build()
                .enqueue(m_Activity, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String jsonStr, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The status is set to "1" only in the local list; notifyDataSetChanged
                        // rebinds every card, so this one now reads as taken and its button opens
                        // the details.
                        getList().get(position).setStatus("1");
                        notifyDataSetChanged();
                        ToastUtils.show(m_Activity, "" + msg);
                        // orderId stays empty when the reply has no order_id, has it as null, or
                        // is not valid JSON, and then no chat is opened.
                        String orderId = "";
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            if (jsonObject.has("order_id") && !jsonObject.isNull("order_id")) {
                                orderId = jsonObject.getString("order_id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // With an order id and a known poster, a chat opens with the poster's name
                        // and username, the order id and the post's uid.
                        if (!"".equals(orderId)) {
                            if (getList().get(position).getUser() != null) {
                                EaseMobHelper.callChatIMOrderId(m_Activity, ChatActivity.class, "" +
                                                getList().get(position).getUser().getName(),
                                        "" + getList().get(position).getUser().getUsername(), orderId, "" + getList().get(position).getUid());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(m_Activity, "" + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Network failures show a generic service error string instead of any
                        // server message.
                        ToastUtils.show(m_Activity, "" + m_Activity.getResources().getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 格式化时间
     */
    public static String format(Date date) {

        // The current time is formatted as wall-clock time in GMT+08 and read back by
        // AppDate.dataOne, then multiplied by 1000 so it can be compared with the millisecond
        // value from date.getTime().
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String nowTime = simpleDateFormat.format(new Date());


        long current = AppDate.dataOne(nowTime) * 1000L;
        long time = date.getTime();
        // A publish time in the future makes msec negative, which falls in the seconds bucket and
        // is clamped to "1秒前".
        long msec = current - time;

        StringBuilder sb = new StringBuilder();
        //秒前
        if (msec < ONE_MINUTE) {
            long amount = toSeconds(msec);
            if (amount <= 0) {
                amount = 1;
            }
            sb.append(amount).append(ONE_SECOND_AGO);
        }
        //分钟前
        else if (msec < (45 * ONE_MINUTE)) {
            long amount = toMinutes(msec);
            if (amount <= 0) {
                amount = 1;
            }
            sb.append(amount).append(ONE_MINUTE_AGO);
        }
        //小时前
        else if (msec < ONE_DAY) {
            long amount = toHours(msec);
            if (amount <= 0) {
                amount = 1;
            }
            sb.append(amount).append(ONE_HOUR_AGO);
        }
        //昨天
        else if (msec < (ONE_DAY * 2)) {
            return "昨天";
        }
        //天前
        else if (msec < (ONE_DAY * 30)) {
            long amount = toDays(msec);
            if (amount <= 0) {
                amount = 1;
            }
            sb.append(amount).append(ONE_DAY_AGO);
        }
        //月前
        else if (msec < (ONE_WEEK * 48)) {
            long amount = toMonths(msec);
            if (amount <= 0) {
                amount = 1;
            }
            sb.append(amount).append(ONE_MONTH_AGO);
        }
        //年前
        else {
            long amount = toYears(msec);
            if (amount <= 0) {
                amount = 1;
            }
            sb.append(amount).append(ONE_YEAR_AGO);
        }

        return sb.toString();
    }

    /**
     * Each helper builds on the one above it, using integer division at every step, so fractions
     * are cut off at each unit.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

    /**
     * Shares a web link made from the share base URL plus the post id, with a fixed title, the app
     * logo as thumbnail and a fixed description.
     */
    private void shareToPlatform(SHARE_MEDIA platform, String shareId) {
        UMWeb web = new UMWeb(NetUrlUtils.SHARE_SORROW + shareId);
        web.setTitle("留学君");//标题
        UMImage image = new UMImage(m_Activity, R.mipmap.logo);//logo
        web.setThumb(image);
        web.setDescription("解忧详情");
        // The callback shows a toast for success, failure and cancel; onStart is left empty on
        // purpose, so no toast appears when sharing begins.
        new ShareAction(m_Activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(m_Activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(m_Activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(m_Activity, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).share();
    }
}
