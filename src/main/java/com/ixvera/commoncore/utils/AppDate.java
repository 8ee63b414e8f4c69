/*
 * Converts between Unix timestamps, Date values and "yyyy-MM-dd HH:mm:ss" strings, where server
 * times are Beijing wall-clock times and pages parse them in the phone's zone. Parsing and
 * formatting go through SimpleDateFormat, and a fresh one is built on each call. transformTime
 * corrects a Date that was parsed in the local zone, and getTodayDateTime formats the current time
 * explicitly in GMT+8.
 */
package com.ixvera.commoncore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具。服务器时间都是北京时间（GMT+8）的 "yyyy-MM-dd HH:mm:ss"，
 * 页面用手机所在时区的 SimpleDateFormat 解析，这里负责换算。
 */
public class AppDate {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08");

    /**
     * 秒级时间戳 → 本地时区 "yyyy-MM-dd HH:mm"；解析失败返回 ""
     */
    public static String times(String unixSeconds) {
        try {
            // Null or non-numeric input throws, and the catch turns it into "". The seconds are
            // scaled to milliseconds and shown in the default zone at minute precision.
            long seconds = Long.parseLong(unixSeconds.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 把按本地时区解析的北京时间字符串得到的 Date 换算成真实时刻
     */
    public static Date transformTime(Date date) {
        if (date == null) {
            return null;
        }
        // Example with a GMT+1 phone: "10:00" parses to 09:00 UTC, and adding the local offset
        // gives 10:00 read as UTC.
        long wallClock = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
        // Subtracting the eight-hour Beijing offset gives 02:00 UTC, which is the real instant of
        // 10:00 Beijing time.
        return new Date(wallClock - BEIJING.getOffset(date.getTime()));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 秒（按本地时区解析，与页面的 SimpleDateFormat 一致）；解析失败返回 0
     */
    public static long dataOne(String time) {
        if (time == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
            // The input is parsed in the default zone, not Beijing, and the milliseconds are
            // truncated to whole seconds.
            return date == null ? 0 : date.getTime() / 1000L;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前北京时间 "yyyy-MM-dd HH:mm:ss"（与服务器时间同一格式）
     */
    public static String getTodayDateTime() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        format.setTimeZone(BEIJING);
        return format.format(new Date());
    }
}
