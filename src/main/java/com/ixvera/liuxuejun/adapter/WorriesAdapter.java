/*
 * Binds a list of worry and sharing posts into RecyclerView rows and handles the actions each row
 * offers. onBindCustomerViewHolder passes each item to CommonViewHolder.setContent. That method
 * fills in the category tag, gender icon, avatar, indented title, reward, up to three photo
 * thumbnails and a relative publish time, then attaches the click handlers. Row and photo-grid
 * clicks open WorriesDetailsActivity with an id chosen by mChangeType, and the order button either
 * posts an accept-order request through receiverOrder or opens the same screen. A successful
 * accept marks the item as taken, refreshes the list and then starts a voice call or a chat,
 * depending on the post type.
 */
package com.ixvera.liuxuejun.adapter;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.LogUtils;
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
import com.ixvera.liuxuejun.ui.message.VoiceCallActivity;
import com.ixvera.liuxuejun.umeng.widget.ShareMorePlatformPopupWindow;
import com.ixvera.liuxuejun.utils.EaseMobHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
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

/**
 * 烦恼和分享Adapter
 */
public class WorriesAdapter extends AFinalRecyclerViewAdapter<WorriesBean> {

    /**
     * Suffixes that format appends to the computed count, for seconds, minutes, hours, days,
     * months and years.
     */
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";
    /**
     * Durations in milliseconds. ONE_WEEK is used only to build the 48-week limit between the
     * month and year buckets in format.
     */
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;
    private static String mm_front;
    /**
     * Selects which id click handlers put into the "id" extra: 0 sends getId(), 1 sends getAid(),
     * and any other value starts the details screen with no id extra.
     */
    private int mChangeType = 0;

    /**
     * 设置请求的类型
     */
    public void setmChangeType(int mChangeType) {
        // Takes effect for clicks handled after the call, because the listeners read the field
        // when they fire rather than when they are bound.
        this.mChangeType = mChangeType;
    }

    public WorriesAdapter(Activity activity) {
        super(activity);
    }


    /**
     * Every row uses the single item_worries layout, whatever the viewType.
     */
    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(
                m_Inflater.inflate(R.layout.item_worries, parent, false));
    }

    /**
     * The cast holds because onCreateCustomerViewHolder only ever returns CommonViewHolder.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((CommonViewHolder) holder).setContent(getItem(position), position);
    }

    /**
     * Inner, not static, so its listeners can read the adapter's list, context, activity and
     * mChangeType directly.
     */
    public class CommonViewHolder extends BaseRecyclerViewHolder {

        /**
         * Stored so setContent can attach the row's long-click and click listeners.
         */
        View itemView;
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

        public CommonViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * 给item子条目填充数据
         *
         * @param worriesBean 数据Bean
         * @param position    索引
         */
        private void setContent(WorriesBean worriesBean, int position) {
            // Called on every bind, so each listener below is replaced and captures this row's
            // bean and position. A long press is always consumed by returning true, even when no
            // listener is registered.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, position, worriesBean);
                    }
                    return true;
                }
            });

            // Only types "1", "2" and "3" set the topic text and its colored background; other
            // values leave the TextView untouched.
            switch (worriesBean.getType()) {
                case "1":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_study));
                    Drawable shapeBule = m_Context.getResources().getDrawable(R.drawable.shape_3radius_bule);
                    tvTopic.setBackground(shapeBule);
                    break;
                case "2":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_tree_hole));
                    Drawable shapeRed = m_Context.getResources().getDrawable(R.drawable.shape_3radius_red);
                    tvTopic.setBackground(shapeRed);
                    break;
                case "3":
                    tvTopic.setText(m_Context.getResources().getString(R.string.text_more_life));
                    Drawable shapeGreen = m_Context.getResources().getDrawable(R.drawable.shape_3radius_green);
                    tvTopic.setBackground(shapeGreen);
                    break;
                default:
                    break;
            }


            // Without a user, the gender, avatar and ownership checks are skipped and the order
            // button is hidden. A sex value other than "0" or "1" leaves the gender image
            // unchanged.
            if (getList().get(position).getUser() != null) {
                switch (getList().get(position).getUser().getSex()) {
                    case "0":
                        Drawable manSex = m_Context.getResources().getDrawable(R.mipmap.ic_sex_boy);
                        ivGender.setImageDrawable(manSex);
                        break;
                    case "1":
                        Drawable womanSex = m_Context.getResources().getDrawable(R.mipmap.ic_girl_logo);
                        ivGender.setImageDrawable(womanSex);
                        break;
                }

                ImageUtils.getPic(NetUrlUtils.splicPic(getList().get(position).getUser().getPic()), civOthersHeadImage, m_Context, R.mipmap.icon_default_avatar);

                // The order button is hidden when the logged-in uid equals the poster's username,
                // so a user cannot take their own post.
                if (LiuXueApplication.mPreferenceProvider.getUId().equals(worriesBean.getUser().getUsername())) {
                    tvReceiveOrder.setVisibility(View.GONE);
                } else {
                    tvReceiveOrder.setVisibility(View.VISIBLE);
                }
            } else {
                tvReceiveOrder.setVisibility(View.GONE);
            }

            try {
                // Three placeholder characters are prepended and painted transparent (span 0 to
                // 3). The title then starts after an invisible gap the width of those characters,
                // leaving room for the overlaid topic tag.
                SpannableStringBuilder sb = new SpannableStringBuilder("缩进0" + getList().get(position).getTitle());
                ForegroundColorSpan transparentSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                sb.setSpan(transparentSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWorriesTitle.setText(sb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reward is shown without a trailing ".00": "12.00" becomes "12", while "0.00" or
            // null hides the view. "12.50" stays as it is, because only the exact ".00" text is
            // removed.
            if (getList().get(position).getMoney_reward() == null || "0".equals(getList().get(position).getMoney_reward().replace(".00", ""))) {
                tvWorriesMoney.setVisibility(View.GONE);
            } else {
                tvWorriesMoney.setText(getList().get(position).getMoney_reward().replace(".00", "") + "星星");
                tvWorriesMoney.setVisibility(View.VISIBLE);
            }
            // A fresh photo adapter and a three-column grid are created on every bind, so recycled
            // rows never keep the previous item's thumbnails.
            WorriesItemAdapter worriesItemAdapter = new WorriesItemAdapter(m_Context);
            rlvWorriesItem.setAdapter(worriesItemAdapter);
            /*设置网格列表*/
            GridLayoutManager layoutManager = new GridLayoutManager(m_Context, 3);
            rlvWorriesItem.setLayoutManager(layoutManager);

            // Taps on the photo grid open the same details screen as taps on the row itself.
            rlvWorriesItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(m_Context, WorriesDetailsActivity.class);
                    if (mChangeType == 0) {
                        intent.putExtra("id", "" + getList().get(position).getId());
                    } else if (mChangeType == 1) {
                        intent.putExtra("id", "" + getList().get(position).getAid());
                    }
                    m_Context.startActivity(intent);
                }
            });

            // Photos arrive as one comma-separated string, and at most the first three are shown.
            // For example, "a,b,c,d" yields the list [a, b, c], and an empty or null string hides
            // the grid.
            if (worriesBean.getPhoto() != null && !"".equals(worriesBean.getPhoto())) {
                List<String> photoList = new ArrayList<>();
                String[] photo = worriesBean.getPhoto().split(",");
                int photoNum = photo == null ? 0 : photo.length;
                if (photo.length > 3) {
                    photoNum = 3;
                }
                for (int j = 0; j < photoNum; j++) {
                    photoList.add(photo[j]);
                }
                worriesItemAdapter.refreshList(photoList);
                rlvWorriesItem.setVisibility(View.VISIBLE);
            } else {
                rlvWorriesItem.setVisibility(View.GONE);
            }

            // Status "0", "1" and "2" map to the take-now, taken and closed labels; any other
            // status keeps whatever text the view already had.
            if ("0".equals(worriesBean.getStatus())) {
                tvReceiveOrder.setText("立即接单");
            } else if ("1".equals(worriesBean.getStatus())) {
                tvReceiveOrder.setText("已接单");
            } else if ("2".equals(worriesBean.getStatus())) {
                tvReceiveOrder.setText("已结单");
            }

            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(m_Context, WorriesDetailsActivity.class);
                if (mChangeType == 0) {
                    intent.putExtra("id", "" + getList().get(position).getId());
                } else if (mChangeType == 1) {
                    intent.putExtra("id", "" + getList().get(position).getAid());
                }
                m_Context.startActivity(intent);
            });

            // Only status "0" sends an accept request. Every other status just opens the details
            // screen with the mChangeType-selected id.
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


            // The share popup appears at the bottom of the window, anchored to the share icon.
            // Each of its four platform buttons passes that platform and this post's id to
            // shareToPlatform.
            ivShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareMorePlatformPopupWindow shareMorePlatformPopupWindow = new ShareMorePlatformPopupWindow(m_Activity);
                    shareMorePlatformPopupWindow.setListener(new ShareMorePlatformPopupWindow.OnButtonClickListener() {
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
                    shareMorePlatformPopupWindow.showAtLocation(ivShape, Gravity.BOTTOM, 0, 0);
                }
            });

            // created_at is read as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. If
            // parsing fails, strDate stays null and the raw string is shown instead of a relative
            // time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date strDate = null;
            try {
                strDate = format.parse(worriesBean.getCreated_at());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvOthersPublishTime.setText(strDate == null ? worriesBean.getCreated_at() : WorriesAdapter.format(strDate));

        }
    }

    /**
     * 接单
     *
     * @param pid      订单ID
     * @param fid      uId
     * @param position 下标
     */
    private void receiverOrder(String pid, String fid, int position) {

        // The loading dialog opened here is dismissed in each of the three callbacks: success,
        // server error and network failure.
        StyledDialogUtils.getInstance().loading(m_Activity);
        // Sends a JSON POST with type "1", fid as the poster's uid and pid as the post id. The
        // callback is tied to m_Activity through enqueue.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_RECEIVER_ORDER)
                .addParam("type", "1")
                .addParam("fid", "" + fid)
                .addParam("pid", "" + pid)
                .post()
                .json()
                .build().enqueue(m_Activity, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String info, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(m_Activity, "" + msg);
                // The item is marked taken locally before the response body is parsed, so the
                // button label changes to "taken" even if no order id comes back.
                getList().get(position).setStatus("1");
                notifyDataSetChanged();
                // order_id and jid stay empty when they are missing, null or the body is not valid
                // JSON. An empty order_id skips both the call and the chat.
                String order_id = "";
                String jid = "";
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(info);
                    if (jsonObject.has("order_id") && !jsonObject.isNull("order_id")) {
                        order_id = jsonObject.getString("order_id");
                    }
                    if (jsonObject.has("jid") && !jsonObject.isNull("jid")) {
                        jid = jsonObject.getString("jid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!"".equals(order_id)) {
                    // Type "2" posts go to a voice call, and all other types open a text chat
                    // bound to the order.
                    if ("2".equals(getList().get(position).getType())) {
                        // Three chat-client states apply here: logged in earlier but not connected
                        // shows a toast; logged in and connected starts the call; never logged in
                        // first logs in with the stored credentials.
                        if (!EMClient.getInstance().isConnected() && EMClient.getInstance().isLoggedInBefore()) {
                            Toast.makeText(m_Activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                        } else {
                            if (EMClient.getInstance().isLoggedInBefore()) {
                                m_Activity.startActivity(new Intent(m_Activity, VoiceCallActivity.class)
                                        .putExtra("orderId", "" + order_id)
                                        .putExtra("uid", "" + jid)
                                        .putExtra("header", "" + getList().get(position).getUser().getPic())
                                        .putExtra("isMine", false)
                                        .putExtra("username", "" + getList().get(position).getUser().getUsername())
                                        .putExtra("isComingCall", false));
                                // Ends onSuccess right after starting the call. Nothing follows in
                                // this branch, so the return only makes the exit explicit.
                                return;
                            } else {
                                // Copied into local variables so the anonymous login callback can
                                // capture them, because order_id and jid are reassigned above.
                                String finalOrder_id = order_id;
                                String finalJId = jid;
                                EMClient.getInstance().login("" + LiuXueApplication.mPreferenceProvider.getHxName(), "" + LiuXueApplication.mPreferenceProvider.getHxPwd(), new EMCallBack() {//回调
                                    @Override
                                    public void onSuccess() {
                                        m_Activity.startActivity(new Intent(m_Activity, VoiceCallActivity.class)
                                                .putExtra("orderId", "" + finalOrder_id)
                                                .putExtra("uid", "" + finalJId)
                                                .putExtra("header", "" + getList().get(position).getUser().getPic())
                                                .putExtra("isMine", false)
                                                .putExtra("username", "" + getList().get(position).getUser().getUsername())
                                                .putExtra("isComingCall", false));
                                        LogUtils.e("TAG", "登录聊天服务器成功！");
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        LogUtils.e("TAG", "登录聊天服务器失败！");
                                        // The error toast is routed through runOnUiThread instead
                                        // of being shown directly from the login callback.
                                        m_Activity.runOnUiThread(() -> Toast.makeText(m_Activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show());
                                    }
                                });
                            }
                        }

                    } else {
                        // Opens ChatActivity with the poster's display name and chat username, the
                        // new order id and the jid from the response.
                        EaseMobHelper.callChatIMOrderId(m_Activity, ChatActivity.class,
                            "" + getList().get(position).getUser().getName(),
                            "" + getList().get(position).getUser().getUsername(), order_id, "" + jid);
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
                // Transport failures show a generic service-error string instead of a server
                // message, since no response was received.
                ToastUtils.show(m_Activity, "" + m_Activity.getResources().getString(R.string.toast_service_error));
            }
        });
    }


    /**
     * 时间格式转换
     *
     * @param publishTime 发布时间
     * @return 转换后时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String format(Date publishTime) {
        // Builds a relative label from the gap between now and publishTime. Example: a 90-minute
        // gap is 5,400,000 ms, which is at least 45 minutes but under a day, and toHours gives
        // 5400 s / 60 / 60 = 1, so the label is "1小时前".
        String newTime = "";
        // The current time is formatted in GMT+08 and read back through AppDate.dataOne. The
        // result is multiplied by 1000 so it can be compared with publishTime's millisecond value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String nowTime = format.format(new Date());
        long publish = publishTime.getTime();
        long now = AppDate.dataOne(nowTime) * 1000;
        long diff = now - publish;

        // Each bucket clamps its count to at least 1. A publish time in the future makes diff
        // negative, which lands here and shows "1秒前".
        if (diff < ONE_MINUTE) {
            long sec = toSeconds(diff);
            sec = sec <= 0 ? 1 : sec;
            newTime = sec + ONE_SECOND_AGO;
        } else if (diff < 45 * ONE_MINUTE) {
            long min = toMinutes(diff);
            min = min <= 0 ? 1 : min;
            newTime = min + ONE_MINUTE_AGO;
        } else if (diff < ONE_DAY) {
            long hour = toHours(diff);
            hour = hour <= 0 ? 1 : hour;
            newTime = hour + ONE_HOUR_AGO;
        } else if (diff < 2 * ONE_DAY) {
            newTime = "昨天";
        } else if (diff < 30 * ONE_DAY) {
            long day = toDays(diff);
            day = day <= 0 ? 1 : day;
            newTime = day + ONE_DAY_AGO;
        } else if (diff < 12 * 4 * ONE_WEEK) {
            long month = toMonths(diff);
            month = month <= 0 ? 1 : month;
            newTime = month + ONE_MONTH_AGO;
        } else {
            long year = toYears(diff);
            year = year <= 0 ? 1 : year;
            newTime = year + ONE_YEAR_AGO;
        }
        return newTime;
    }


    /**
     * The unit helpers use integer division, so each step truncates. For example, 119,999 ms
     * becomes 119 s and then 1 minute.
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

    /**
     * Months are counted as 30 days here, so 40 days gives 40 / 30 = 1 month.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    /**
     * Years are taken from days directly, using 365 days and not twelve of toMonths' 30-day
     * months.
     */
    private static long toYears(long date) {
        return toDays(date) / 365L;
    }


    /**
     * 分享到各个平台
     *
     * @param type 平台
     * @param id   分享的帖子id
     */
	private void shareToPlatform(SHARE_MEDIA type, String id) {

		// The shared link is the SHARE_SORROW base with the post id appended. Title, thumbnail and
		// description are fixed for every post.
		UMWeb web = new UMWeb(NetUrlUtils.SHARE_SORROW + id);
		web.setTitle("留学君");//标题
		web.setThumb(new UMImage(m_Activity, R.mipmap.logo));  //缩略图
		web.setDescription("解忧详情");//描述

		//内部的分享回调
		new ShareAction(m_Activity).setPlatform(type).withMedia(web).setCallback(new UMShareListener() {
			// onStart does nothing; only the result, error and cancel callbacks give feedback,
			// each through a short toast.
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				Toast.makeText(m_Activity,"分享成功",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				Toast.makeText(m_Activity,"分享失败",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				Toast.makeText(m_Activity,"分享取消",Toast.LENGTH_SHORT).show();
			}
		} ).share();
	}

}
