// Stand-in for JPush's JPushInterface (cn.jpush.android.api), not served by any registry (the push
// service's Android SDK): no push connection. getRegistrationID makes a random id once per install
// and keeps it in SharedPreferences; init and setDebugMode do nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_RID = "registration_id";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String rid = sp.getString(KEY_RID, null);
        if (rid == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            rid = sb.substring(0, 19);
            sp.edit().putString(KEY_RID, rid).apply();
        }
        return rid;
    }
}
