package com.ixvera.liuxuejun.utils;

import com.ixvera.liuxuejun.adapter.ThirdCommentAdapter;

import java.util.Date;

/**
 * 相对时间显示（x秒前 / x分钟前 / x小时前 / 昨天 / x天前 / x月前 / x年前），与评论列表同一规则
 */
public class TimeShowUtils {

    public static String format(Date date) {
        return date == null ? "" : ThirdCommentAdapter.format(date);
    }
}
