// Stand-in for the Hyphenate IM SDK (com.hyphenate, io.hyphenate:hyphenate-chat): the only served
// version (3.9.2) needs Android-only native libraries and lacks EMClient.callManager(), so this is a
// small working replacement of the IM service in memory, shared by all users of the process.
package com.hyphenate.util;

import android.util.Log;

/**
 * 日志
 */
public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
