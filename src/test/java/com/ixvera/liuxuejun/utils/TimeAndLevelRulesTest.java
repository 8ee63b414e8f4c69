/*
 * Checks three utility rules in plain JUnit without an Android runner: relative time labels for
 * server time strings, conversion of server time strings to seconds, and how VIP levels map to
 * badge text and resources.
 */
package com.ixvera.liuxuejun.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ixvera.commoncore.utils.AppDate;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeAndLevelRulesTest {

    /** 服务器给的北京时间字符串，页面按本地时区解析，与 TimeShowUtils 的调用方一致 */
    private static Date serverTimeAgo(long millis) throws Exception {
        // Formats the moment `millis` ago as a wall-clock string in GMT+08, then parses it back in
        // the JVM default zone. On a host outside GMT+08 the resulting Date is therefore shifted
        // by the zone difference, the same way the app reads server strings.
        SimpleDateFormat beijing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        beijing.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String text = beijing.format(new Date(System.currentTimeMillis() - millis));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
    }

    @Test
    public void relativeTimeOfServerTimes() throws Exception {
        long minute = 60 * 1000L;
        // Each offset adds 5 seconds past the whole unit, so the elapsed time is already past 5
        // minutes, 3 hours or 10 days when the label is computed.
        assertEquals("5分钟前", TimeShowUtils.format(serverTimeAgo(5 * minute + 5000)));
        assertEquals("3小时前", TimeShowUtils.format(serverTimeAgo(3 * 60 * minute + 5000)));
        assertEquals("昨天", TimeShowUtils.format(serverTimeAgo(30 * 60 * minute)));
        assertEquals("10天前", TimeShowUtils.format(serverTimeAgo(10 * 24 * 60 * minute + 5000)));
        // A null date gives an empty label rather than an exception.
        assertEquals("", TimeShowUtils.format(null));
    }

    @Test
    public void serverTimeConvertsToSeconds() {
        // Two strings 90 seconds apart differ by 90, so `dataOne` returns seconds. An unparseable
        // string returns 0.
        assertEquals(90, AppDate.dataOne("2030-01-01 12:01:30") - AppDate.dataOne("2030-01-01 12:00:00"));
        assertEquals(0, AppDate.dataOne("not a time"));
        // 调用方按毫秒换算：long now = AppDate.dataOne(x) * 1000，不能溢出
        assertEquals(true, AppDate.dataOne("2030-01-01 12:00:00") * 1000 > System.currentTimeMillis());
    }

    @Test
    public void levelsMapToBadgesAndClamp() {
        // Level 9 is above the top badge and clamps to LV6. A non-numeric string falls back to
        // LV1.
        assertEquals("LV3", VipLevelUtils.getLevelStringText(3));
        assertEquals("LV6", VipLevelUtils.getLevelStringText(9));
        assertEquals("LV1", VipLevelUtils.getLevelStringText("x"));
        // The String and int overloads resolve to the same badge, different levels give different
        // badges, and the logo resource is not the badge resource.
        assertEquals(VipLevelUtils.getLevelResId(2), VipLevelUtils.getLevelResId("2"));
        assertNotEquals(VipLevelUtils.getLevelResId(2), VipLevelUtils.getLevelResId(3));
        assertNotEquals(VipLevelUtils.getLevelLogoResId(2), VipLevelUtils.getLevelResId(2));
    }
}
