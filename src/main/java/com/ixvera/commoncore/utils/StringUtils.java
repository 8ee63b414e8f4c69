/*
 * Treats null, "" and the literal text "null" as empty. Whitespace-only strings do not count as
 * empty.
 */
package com.ixvera.commoncore.utils;

public class StringUtils {

    /**
     * null、空串和 "null" 都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
