/*
 * Renders a list of ThirdCommentBean replies in a RecyclerView. Each row is inflated from
 * item_third_comment into a ThirdCommentViewHolder, and onBindCustomerViewHolder passes the item
 * at that position to setContent. setContent fills in the name, avatar, content and two time
 * labels, then routes row clicks to mOnItemClickListener. One time label comes from AppDate. The
 * other comes from the static format, which turns the gap between now and create_time into a count
 * plus a unit suffix.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppDate;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.ThirdCommentBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ThirdCommentAdapter extends AFinalRecyclerViewAdapter<ThirdCommentBean> {
    /**
     * These are durations in milliseconds. format compares raw differences against them, and
     * ONE_WEEK appears only in the month upper bound.
     */
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";
    private static String mm_front;
    public ThirdCommentAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ThirdCommentViewHolder(m_Inflater.inflate(R.layout.item_third_comment, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ThirdCommentViewHolder) holder).setContent(getItem(position), position);
    }

    protected class ThirdCommentViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.civ_his_head_image)
        CircleImageView civHisHeadImage;
        @BindView(R.id.tv_others_name)
        TextView tvOthersName;
        @BindView(R.id.tv_response_date)
        TextView tvResponseDate;
        @BindView(R.id.tv_response_question)
        TextView tvResponseQuestion;
        @BindView(R.id.tv_response_collect)
        TextView tvResponseCollect;
        @BindView(R.id.tv_invite_response)
        TextView tvInviteResponse;
        @BindView(R.id.tv_watch_response)
        TextView tvWatchResponse;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ThirdCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(ThirdCommentBean mBean, final int position) {

           // A reply without a user clears the name, so a recycled row does not keep the previous
           // user's text. Otherwise the name line joins the user's name, a fixed reply separator
           // and getUname().
           if (mBean.getUser()!=null){
               tvOthersName.setText(mBean.getUser().getName()+"回复："+mBean.getUname());
               ImageUtils.getPic(NetUrlUtils.splicPic(mBean.getUser().getPic()), civHisHeadImage, m_Activity, R.mipmap.icon_default_avatar);

           } else {
               tvOthersName.setText("");
               ImageUtils.getPic(null, civHisHeadImage, m_Activity, R.mipmap.icon_default_avatar);
           }
            tvResponseQuestion.setText(""+mBean.getContent());
            // Both time labels are blanked first because each is filled only when create_time is
            // present and parses. Without this, a recycled row would keep the previous item's
            // times.
            tvResponseDate.setText("");
            tvResponseCollect.setText("");

            if (!StringUtils.isEmpty(mBean.getCreate_time())) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date parse = format.parse(mBean.getCreate_time());
                    Date date = AppDate.transformTime(parse);
                    // create_time is parsed as yyyy-MM-dd HH:mm:ss in the device's default zone
                    // and passed through AppDate.transformTime. It then goes to AppDate.times as
                    // whole epoch seconds in a string. Any exception is printed and leaves the
                    // label empty.
                    tvResponseDate.setText(AppDate.times(date.getTime() / 1000 + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The same string is parsed a second time for the static format. A ParseException
            // leaves date null, so the label stays empty.
            if (!StringUtils.isEmpty(mBean.getCreate_time())) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = format.parse(mBean.getCreate_time());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    tvResponseCollect.setText(format(date));
                }
            }
            // The listener is replaced on every bind and captures that bind's position and bean. A
            // click therefore reports the item as it was when the row was last bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });
        }
    }

    /**
     * Picks the first threshold that diff falls under, then divides diff down through the toX
     * helpers, raising any zero count to 1. A future date gives a negative diff, which lands in
     * the first branch and shows as one second.
     */
    public static String format(Date date) {

        // 北京时间
        SimpleDateFormat formatter =     new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date currentDate =  null;
     currentDate = new Date(System.currentTimeMillis());
        // Now is formatted as text in GMT+08 and read back by AppDate.dataOne. The result is
        // multiplied by 1000, which treats it as seconds, while date.getTime() is already in
        // milliseconds.
        long nowTime = AppDate.dataOne( formatter.format(currentDate)) * 1000;
        long diff = nowTime - date.getTime();
        if (diff < ONE_MINUTE) {
            long sec = toSeconds(diff);
            return (sec > 0 ? sec : 1) + ONE_SECOND_AGO;
        } else if (diff < 45 * ONE_MINUTE) {
            long min = toMinutes(diff);
            return (min > 0 ? min : 1) + ONE_MINUTE_AGO;
        } else if (diff < ONE_DAY) {
            long hour = toHours(diff);
            return (hour > 0 ? hour : 1) + ONE_HOUR_AGO;
        } else if (diff < 2 * ONE_DAY) {
            return "昨天";
        } else if (diff < 30 * ONE_DAY) {
            long day = toDays(diff);
            return (day > 0 ? day : 1) + ONE_DAY_AGO;
        } else if (diff < 12 * 4 * ONE_WEEK) {
            long month = toMonths(diff);
            return (month > 0 ? month : 1) + ONE_MONTH_AGO;
        } else {
            long year = toYears(diff);
            return (year > 0 ? year : 1) + ONE_YEAR_AGO;
        }
    }


    /**
     * Each helper truncates by integer division of the previous unit, so months are 30-day blocks
     * and years are 365-day blocks.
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
        return toDays(date) / 365L;
    }

}
