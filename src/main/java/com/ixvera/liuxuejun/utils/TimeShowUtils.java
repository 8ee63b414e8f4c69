package com.ixvera.liuxuejun.utils;

import com.ixvera.commoncore.utils.AppDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 相对时间显示（x秒前 / x分钟前 / x小时前 / 昨天 / x天前 / x月前 / x年前），
 * date 为按本地时区解析的北京时间字符串
 */
public class TimeShowUtils {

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

    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        // 北京时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long nowTime = AppDate.dataOne(formatter.format(new Date())) * 1000;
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
