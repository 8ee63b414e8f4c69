/*
 * Exercises BaseOkHttpClient against the shared test backend without any screen flow. Each request
 * is built with the client's builder, enqueued from a freshly built Robolectric activity, and
 * waited on until the Result callback records an outcome. The tests cover the three callback
 * paths: onSuccess with data for a good answer, onError with a code for a refused one, and
 * onFailure when no connection can be made. The last test shows that a login saved through
 * LoginCheckUtils changes how the server answers later requests.
 */
package com.ixvera.liuxuejun.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.bean.PhoneTypeBean;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.utils.LoginCheckUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class BaseOkHttpClientTest {

    /**
     * Fetched once for the class. This class does not extend BackendTestBase, so it gets the
     * backend itself.
     */
    private static Backend sBackend;

    @BeforeClass
    public static void startBackend() {
        sBackend = TestBackend.get();
    }

    /** 记录回调结果，并检查回调在主线程 */
    private static class Result extends BaseCallBack<String> {
        String data;
        String msg;
        Integer code;
        IOException failure;

        /**
         * A call is done when any one of the three outcomes is set. A success whose data is null
         * leaves this false.
         */
        boolean done() {
            return data != null || code != null || failure != null;
        }

        @Override
        public void onSuccess(String data, String msg) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.data = data;
            this.msg = msg;
        }

        @Override
        public void onError(int code, String msg) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            failure = e;
        }
    }

    private Result send(BaseOkHttpClient client) {
        Result result = new Result();
        // A new activity is built and set up for every request passed to enqueue.
        client.enqueue(Robolectric.buildActivity(Activity.class).setup().get(), result);
        TestBackend.await(result::done);
        return result;
    }

    /**
     * Sends the SMS code, then registers as JSON with the code read back from the backend and
     * password 123456. It then logs in and parses the login response data into a LoginInfoBean.
     */
    private LoginInfoBean register(String phone) {
        send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEND_MESSAGE)
                .addParam("phone", phone).addParam("country", "1").post().build());
        send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.REGISTER).addParam("phone", phone)
                .addParam("code", sBackend.smsCode(phone)).addParam("password", "123456").json().post().build());
        Result login = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGIN)
                .addParam("phone", phone).addParam("password", "123456").post().build());
        return JSONUtils.jsonString2Bean(login.data, LoginInfoBean.class);
    }

    @Test
    public void successCodeGivesDataText() {
        Result result = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_PHONE_TYPE).get().build());

        List<PhoneTypeBean> countries = JSONUtils.jsonString2Beans(result.data, PhoneTypeBean.class);
        assertNotNull(countries);
        assertTrue(countries.size() > 0);
    }

    @Test
    public void otherCodeGivesError() {
        register("13900000001");

        Result result = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.IS_REGISTER)
                .addParam("phone", "13900000001").get().build());

        // Asking whether an already registered phone is registered comes back through onError with
        // code -1 and a non-empty message.
        assertEquals(Integer.valueOf(-1), result.code);
        assertTrue(result.msg.length() > 0);
    }

    @Test
    public void serverDownGivesFailure() throws IOException {
        // Binding to port 0 lets the OS pick a free port. The socket is closed before the request,
        // so nothing in this test listens there and the call must end in onFailure.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Result result = send(BaseOkHttpClient.newBuilder().url("http://127.0.0.1:" + port + "/api/user/login").post().build());

        assertNotNull(result.failure);
    }

    @Test
    public void savedLoginTokenIdentifiesTheUser() {
        LoginInfoBean login = register("13900000002");
        Result anonymous = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.EMAIL_AUTH_SUCCESS).json().post().build());
        // With no saved login, the server refuses this request with error code 0.
        assertEquals(Integer.valueOf(0), anonymous.code);

        // After saveLoginInfo, the same request succeeds with type -1, and the saved HxName
        // preference equals the user's username.
        LoginCheckUtils.saveLoginInfo(login);
        Result mine = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.EMAIL_AUTH_SUCCESS).json().post().build());

        assertEquals("-1", JSONUtils.jsonString2Bean(mine.data, com.google.gson.JsonObject.class).get("type").getAsString());
        assertEquals(login.getUser().getUsername(), LiuXueApplication.mPreferenceProvider.getHxName());
    }
}
