/*
 * Helpers around one process-wide test backend. get starts it lazily and points the app at it,
 * post calls its API directly as a given user, and newUser and loggedIn build accounts through
 * that API. await, click and whileDown drive the app, idling Robolectric's main looper so posted
 * work runs. The backend and the phone counter are static, so data from earlier tests stays, and
 * each test takes unused numbers from newPhone. resetStandIns clears only the IM client and the
 * last share, not backend data.
 */
package com.ixvera.liuxuejun;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;
import com.umeng.socialize.ShareAction;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * 测试用：进程内只启动一次后端替身，并在 NetUrlUtils 加载前把 liuxuejun.host 指向它
 */
public final class TestBackend {

    /**
     * Created on the first get and never replaced afterwards.
     */
    private static Backend sBackend;
    /**
     * Count of numbers handed out by newPhone. It only grows.
     */
    private static int sPhones;

    private TestBackend() {
    }

    /**
     * Synchronized, so concurrent first calls cannot start two backends. The host property is set
     * once, right after start, to the backend's URL.
     */
    public static synchronized Backend get() {
        if (sBackend == null) {
            sBackend = Backend.start(0);
            System.setProperty("liuxuejun.host", sBackend.url());
        }
        return sBackend;
    }

    /**
     * 空转主线程直到条件成立（OkHttp 在自己的线程上返回）
     */
    public static void await(BooleanSupplier condition) {
        // Allows up to 10 seconds of wall time. It polls every 20 ms and idles the main looper
        // between checks, so callbacks posted from other threads get delivered.
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                // On timeout the condition runs once more outside holds, so an exception it throws
                // carries its own message. Only if it returns quietly does the test fail with
                // "timed out".
                condition.getAsBoolean();
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so the wait stops instead of looping on.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 列表刷新中途（行暂时不在）算作还不成立 */
    private static boolean holds(BooleanSupplier condition) {
        // Only RuntimeException is caught. An AssertionError thrown inside the condition still
        // ends the wait at once.
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 后端替身的 apiPath 接口答“服务器异常”期间做 steps（走应用的出错分支），之后一定恢复；返回 steps 的结果
     */
    public static <T> T whileDown(String apiPath, Supplier<T> steps) {
        get().breakDown(apiPath);
        // The finally block restores normal answers even when steps throw or an assertion fails,
        // so one broken endpoint does not carry into later tests.
        try {
            return steps.get();
        } finally {
            get().breakDown(null);
        }
    }

    public static void whileDown(String apiPath, Runnable steps) {
        // Adapts the Runnable to the Supplier overload by returning null.
        whileDown(apiPath, () -> {
            steps.run();
            return null;
        });
    }

    /**
     * 点击并空转主线程（ButterKnife 的防重复点击标志是静态的，要等它复位）
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * 以某个用户的身份直接调用后端替身（准备别的用户的数据用），返回 data 的 JSON；code 不为 1 时失败
     */
    public static JsonElement post(String apiPath, String token, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            // keyValues alternates name and value, and an odd count throws
            // ArrayIndexOutOfBoundsException. Only values are URL-encoded: ("phone", "a b")
            // becomes phone=a+b.
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(get().url() + "/api/" + apiPath).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // With a null token no token header is sent, as for calls made before login.
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Statuses from 400 up read the error stream, so an error body is still parsed and
            // goes through the code check below.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            JsonObject envelope = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
            // The envelope must carry code 1. Anything else fails the test with the path and the
            // whole envelope; on success only the data member is returned.
            if (envelope.get("code").getAsInt() != 1) {
                fail(apiPath + ": " + envelope);
            }
            return envelope.get("data");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 每次一个未用过的手机号（后端替身在整个测试进程里共用）
     */
    public static synchronized String newPhone() {
        // Pre-increment makes the first call return "13700000001" and each later call one more, so
        // no number repeats within the run.
        return String.valueOf(13700000000L + ++sPhones);
    }

    /**
     * 通过后端替身的接口注册一个资料完整的用户（密码 123456），返回其登录信息
     */
    public static LoginInfoBean newUser(String phone, String name) {
        // Requests an SMS code, registers with the code the backend reports for that phone, then
        // completes the profile. The data from create_user_info is parsed as the login info.
        post("user/send_short_msg", null, "phone", phone, "country", "1");
        post("user/register", null, "phone", phone, "code", get().smsCode(phone), "password", "123456");
        JsonElement login = post("user/create_user_info", null, "phone", phone, "name", name,
                "birthday", "2000-01-01", "sex", "0", "is_abroad", "1");
        return JSONUtils.jsonString2Bean(login.toString(), LoginInfoBean.class);
    }

    /**
     * 新用户并按应用自己的方式保存登录（LoginCheckUtils.saveLoginInfo）
     */
    public static LoginInfoBean loggedIn(String phone, String name) {
        LoginInfoBean login = newUser(phone, name);
        // Saved through the app's own code, so the stored token and user fields match what a real
        // login writes.
        LoginCheckUtils.saveLoginInfo(login);
        return login;
    }

    /**
     * 清空进程内的替身状态（IM、分享），每个测试开始时调用
     */
    public static void resetStandIns() {
        // Both hold static state that would otherwise carry over from the previous test.
        EMClient.reset();
        ShareAction.clearLastShared();
    }
}
