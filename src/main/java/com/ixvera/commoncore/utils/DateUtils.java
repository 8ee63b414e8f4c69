/*
 * Formats a millisecond timestamp string with a caller-supplied pattern in the default zone and
 * locale.
 */
package com.ixvera.commoncore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 毫秒时间戳按指定格式输出；解析失败返回 ""
     */
    public static String parseCustomFormat(String millis, String pattern) {
        try {
            // Null input, non-numeric input and invalid patterns all throw inside the try, and the
            // catch returns "".
            long time = Long.parseLong(millis.trim());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }
}
