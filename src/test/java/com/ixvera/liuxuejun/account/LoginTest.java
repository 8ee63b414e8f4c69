/*
 * Drives the login and registration screens against the shared test backend. It checks both what
 * the app shows (titles, the next activity, finishing screens) and what reached the backend
 * (recorded call parameters, stored users, saved preferences). Backend data persists across tests,
 * so each test takes its own phone numbers from newPhone. Users are seeded either completely
 * through TestBackend.newUser or only registered through registerOnly. lastCall and the call
 * counts from sBackend prove which requests the app did or did not send.
 */
package com.ixvera.liuxuejun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.api.NetUrlUtils;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.ui.InputPwdActivity;
import com.ixvera.liuxuejun.ui.LoginActivity;
import com.ixvera.liuxuejun.ui.MsgCodeActivity;
import com.ixvera.liuxuejun.ui.NormalWebViewActivity;
import com.ixvera.liuxuejun.ui.RegisterPwdActivity;
import com.ixvera.liuxuejun.ui.SelectPhoneTypeActivity;
import com.ixvera.liuxuejun.ui.UserMsgNameActivity;
import com.ixvera.liuxuejun.utils.PreferenceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 手机号分流、密码登录、短信验证码登录 / 注册、设置密码、注册协议
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestBase {

    /**
     * These are the preferences the app itself writes when it saves a login.
     */
    private static PreferenceProvider prefs() {
        return LiuXueApplication.mPreferenceProvider;
    }

    /**
     * Assumes at least one call was recorded. With none, index -1 throws
     * IndexOutOfBoundsException.
     */
    private static Map<String, String> lastCall(String path) {
        List<Map<String, String>> calls = sBackend.calls(path);
        return calls.get(calls.size() - 1);
    }

    /** 只注册、未完善资料的用户 */
    private static void registerOnly(String phone) {
        // Stops after user/register without create_user_info, so the account exists but its
        // profile is incomplete.
        TestBackend.post("user/send_short_msg", null, "phone", phone, "country", "1");
        TestBackend.post("user/register", null, "phone", phone, "code", sBackend.smsCode(phone), "password", "123456");
    }

    // 手机号分流
    @Test
    public void phoneWithPickedAreaCodeRoutesNewNumberToSmsCodeAndRegisteredToPassword() {
        // registered gets a complete account. fresh is taken from newPhone but never registered.
        String registered = TestBackend.newPhone();
        TestBackend.newUser(registered, "老用户");
        String fresh = TestBackend.newPhone();
        LoginActivity login = Ui.open(LoginActivity.class);

        TestBackend.click(login, R.id.tv_number_first);
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        // The area-code screen must have been started for a result with request code 101. It is
        // then opened here with the captured intent.
        assertEquals(101, pick.requestCode);
        SelectPhoneTypeActivity select = Ui.open(SelectPhoneTypeActivity.class, pick.intent);
        ListView list = select.findViewById(R.id.lv_phone);
        // Waits for the adapter to be set before reading row 1.
        TestBackend.await(() -> list.getAdapter() != null);
        TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_country);
        assertEquals("中国香港 +852", row.getText().toString());
        list.performItemClick(row, 1, 1);
        assertTrue(select.isFinishing());
        // Hands the picker's result back to login by hand, so its result handling runs with
        // RESULT_OK.
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("+852", Ui.text(login, R.id.tv_number_first));
        // Forgets the picker start, so the following checks see only the screens opened by the
        // confirm clicks.
        shadowOf(login).clearNextStartedActivities();

        Ui.type(login, R.id.edt_login_mobile, fresh);
        TestBackend.click(login, R.id.tv_confirm_login);
        MsgCodeActivity code = Ui.follow(login, MsgCodeActivity.class);
        assertEquals(fresh, lastCall("user/is_register").get("phone"));
        assertEquals("验证码将发送至 " + fresh, Ui.text(code, R.id.tv_phone));
        // Picking row 1 makes the SMS request's country "2" here, and the password screen's
        // phoneType "2" below, so the chosen area is carried into both branches.
        assertEquals("2", lastCall("user/send_short_msg").get("country"));

        // Same login screen again. A registered number takes the password branch instead of the
        // code branch.
        Ui.type(login, R.id.edt_login_mobile, registered);
        TestBackend.click(login, R.id.tv_confirm_login);
        Intent pwd = Ui.next(login, InputPwdActivity.class);
        assertEquals(registered, pwd.getStringExtra("phone"));
        assertEquals("2", pwd.getStringExtra("phoneType"));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        LoginActivity login = Ui.open(LoginActivity.class);
        // Call count taken before the click. If it is unchanged afterwards, the empty field was
        // refused without contacting the backend.
        int calls = sBackend.calls("user/is_register").size();

        TestBackend.click(login, R.id.tv_confirm_login);

        Ui.toast("请输入手机号");
        assertEquals(calls, sBackend.calls("user/is_register").size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // 密码登录
    @Test
    public void passwordLoginReachesMainWithLoginSavedAfterShortAndWrongPasswords() {
        String phone = TestBackend.newPhone();
        LoginInfoBean user = TestBackend.newUser(phone, "小明");
        InputPwdActivity pwd = Ui.open(InputPwdActivity.class, "phone", phone, "phoneType", "1");
        // Baseline used to show that the short password never reaches user/login.
        int calls = sBackend.calls("user/login").size();

        // Five characters, one short of the six-character minimum.
        Ui.type(pwd, R.id.edt_login_pwd, "12345");
        TestBackend.click(pwd, R.id.tv_confirm_login);
        Ui.toast("密码长度为6-12位");
        assertEquals(calls, sBackend.calls("user/login").size());

        Ui.type(pwd, R.id.edt_login_pwd, "654321");
        TestBackend.click(pwd, R.id.tv_confirm_login);
        Ui.toast("账号或密码错误");
        assertEquals("", prefs().getToken());

        Ui.type(pwd, R.id.edt_login_pwd, "123456");
        TestBackend.click(pwd, R.id.tv_confirm_login);
        Ui.next(pwd, MainActivity.class);
        assertTrue(pwd.isFinishing());
        // After success, the saved id, name and mobile match the seeded user, and the token
        // resolves back to the same user id.
        assertEquals(user.getUser().getId(), prefs().getId());
        assertEquals("小明", prefs().getRealName());
        assertEquals(phone, prefs().getMobile());
        assertEquals(user.getUser().getId(), Ui.userIdOf(prefs().getToken()));
    }

    @Test
    public void passwordLoginWithIncompleteProfileOpensWizardWithoutSavingLogin() {
        String phone = TestBackend.newPhone();
        registerOnly(phone);
        InputPwdActivity pwd = Ui.open(InputPwdActivity.class, "phone", phone, "phoneType", "1");

        Ui.type(pwd, R.id.edt_login_pwd, "123456");
        // The correct password for a user whose profile is incomplete opens the wizard's first
        // screen. The mobile is kept, but the login is not saved.
        TestBackend.click(pwd, R.id.tv_confirm_login);

        Ui.next(pwd, UserMsgNameActivity.class);
        assertEquals(phone, prefs().getMobile());
        assertEquals("", prefs().getToken());
    }

    // 短信验证码登录
    @Test
    public void smsCodeLoginFromPasswordScreenReachesMainAfterWrongCode() {
        String phone = TestBackend.newPhone();
        LoginInfoBean user = TestBackend.newUser(phone, "小红");
        InputPwdActivity pwd = Ui.open(InputPwdActivity.class, "phone", phone, "phoneType", "1");

        TestBackend.click(pwd, R.id.tv_msg_code_login);
        MsgCodeActivity code = Ui.follow(pwd, MsgCodeActivity.class);
        assertEquals("验证码登录", Ui.text(code, R.id.center_title));
        String sms = sBackend.smsCode(phone);

        Ui.type(code, R.id.edt_msg_code, Ui.wrong(sms));
        TestBackend.click(code, R.id.tv_confirm_login);
        Ui.toast("验证码错误");

        Ui.type(code, R.id.edt_msg_code, sms);
        TestBackend.click(code, R.id.tv_confirm_login);
        Ui.next(code, MainActivity.class);
        assertEquals(user.getUser().getId(), prefs().getId());
        assertEquals(phone, lastCall("user/short_msg_login").get("phone"));
        // A successful code login uses up the code: the backend no longer returns one for this
        // phone.
        assertNull(sBackend.smsCode(phone));
    }

    // 短信验证码注册 + 设置密码
    @Test
    public void smsCodeThenPasswordRegistersAndOpensProfileWizard() {
        String phone = TestBackend.newPhone();
        // Opened for a number that was never registered, so the screen is titled for registration.
        MsgCodeActivity code = Ui.open(MsgCodeActivity.class, "phone", phone, "phoneType", "1");
        assertEquals("注册", Ui.text(code, R.id.center_title));
        String sms = sBackend.smsCode(phone);

        // The first click is made with the code field still empty.
        TestBackend.click(code, R.id.tv_confirm_login);
        Ui.toast("请输入验证码");
        Ui.type(code, R.id.edt_msg_code, sms);
        TestBackend.click(code, R.id.tv_confirm_login);
        RegisterPwdActivity register = Ui.follow(code, RegisterPwdActivity.class);

        Ui.type(register, R.id.edt_pwd, "12345");
        Ui.type(register, R.id.edt_confirm_pwd, "12345");
        TestBackend.click(register, R.id.tv_confirm_login);
        Ui.toast("密码长度为6-12位");
        Ui.type(register, R.id.edt_pwd, "abcdef");
        Ui.type(register, R.id.edt_confirm_pwd, "abcdeg");
        TestBackend.click(register, R.id.tv_confirm_login);
        Ui.toast("两次输入的密码不一致");
        // Neither rejected attempt created a user, so both password checks happen before any
        // registration call.
        assertNull(sBackend.store().userByPhone(phone));

        Ui.type(register, R.id.edt_confirm_pwd, "abcdef");
        TestBackend.click(register, R.id.tv_confirm_login);
        Ui.next(register, UserMsgNameActivity.class);
        // Success finishes the code screen as well as leading on to the wizard.
        assertTrue(code.isFinishing());
        assertEquals(phone, prefs().getMobile());
        // The stored password is the one typed, abcdef.
        assertEquals("abcdef", sBackend.store().userByPhone(phone).password);
    }

    @Test
    public void registeringWithWrongCodeOrRegisteredNumberShowsServerMessage() {
        // The first attempt uses a code that differs from the sent one for a fresh number; the
        // screen must stay open. The second uses a valid code for an already registered number.
        String fresh = TestBackend.newPhone();
        TestBackend.post("user/send_short_msg", null, "phone", fresh, "country", "1");
        RegisterPwdActivity register = Ui.open(RegisterPwdActivity.class, "phone", fresh, "code", Ui.wrong(sBackend.smsCode(fresh)));
        Ui.type(register, R.id.edt_pwd, "123456");
        Ui.type(register, R.id.edt_confirm_pwd, "123456");
        TestBackend.click(register, R.id.tv_confirm_login);
        Ui.toast("验证码错误");
        assertFalse(register.isFinishing());

        String registered = TestBackend.newPhone();
        TestBackend.newUser(registered, "已注册");
        TestBackend.post("user/send_short_msg", null, "phone", registered, "country", "1");
        register = Ui.open(RegisterPwdActivity.class, "phone", registered, "code", sBackend.smsCode(registered));
        Ui.type(register, R.id.edt_pwd, "654321");
        Ui.type(register, R.id.edt_confirm_pwd, "654321");
        TestBackend.click(register, R.id.tv_confirm_login);
        Ui.toast("该手机号已注册");
        // The password 123456 set by newUser survives the attempt with 654321.
        assertEquals("123456", sBackend.store().userByPhone(registered).password);
    }

    // 注册协议
    @Test
    public void agreementOpensInWebPageServedByBackend() throws Exception {
        LoginActivity login = Ui.open(LoginActivity.class);

        TestBackend.click(login, R.id.tv_protocol);
        NormalWebViewActivity web = Ui.follow(login, NormalWebViewActivity.class);

        assertEquals("注册协议", Ui.text(web, R.id.center_title));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webVi_message_details)).getLastLoadedUrl();
        assertEquals(NetUrlUtils.SYSTEM_REGISTER_AGREEMENT, url);
        // The loaded URL is fetched for real from the backend, to show the page exists, is HTML
        // and contains the agreement wording.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("注册即表示您同意"));
        }
    }
}
