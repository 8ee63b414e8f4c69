/*
 * Tests WeChat and QQ login with the authorized account supplied through
 * UMShareAPI.setTestAccount, and the app made to look installed through Robolectric's package
 * manager. An account with no bound phone gets a popup, where the phone is bound with an SMS code
 * read from the backend. An account that is already bound goes straight to MainActivity. Each test
 * checks the saved token by asking the backend whose user id it belongs to, and the @After method
 * clears both test accounts.
 */
package com.ixvera.liuxuejun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.ui.InputPwdActivity;
import com.ixvera.liuxuejun.ui.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * 微信 / QQ 登录（友盟替身给出授权账号），未绑定时在弹框里用短信验证码绑定手机号
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest extends BackendTestBase {

    /**
     * Both platform test accounts are cleared after every test, so an account set in one test is
     * not seen by the next.
     */
    @After
    public void forgetAccounts() {
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setTestAccount(SHARE_MEDIA.QQ, null);
    }

    /**
     * Adds a package to Robolectric's shadow package manager so the login screen finds that app
     * installed. withoutTheAppInstalledTheScreenSaysSo never calls this, and it gets the
     * not-installed toasts instead.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void unboundWeChatBindsPhoneWithSmsCodeThenLogsInDirectly() {
        String phone = TestBackend.newPhone();
        LoginInfoBean user = TestBackend.newUser(phone, "微信用户");
        // The openid is built from the phone, for example phone 13800000000 gives wx-13800000000,
        // so each new phone gets its own openid.
        String openid = "wx-" + phone;
        install("com.tencent.mm");
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", openid));
        LoginActivity login = Ui.open(LoginActivity.class);

        TestBackend.click(login, R.id.iv_wechat_login);
        // The binding popup only appears after the WeChat click has been handled, so the test
        // waits until it exists and is showing.
        TestBackend.await(() -> Ui.popup() != null && Ui.popup().isShowing());
        PopupWindow popup = Ui.popup();
        View binding = popup.getContentView();
        Ui.type(binding, R.id.edt_binding_phone, phone);
        TestBackend.click(binding.findViewById(R.id.tv_binding_get_code));
        Ui.toast("验证码已发送");
        String sms = sBackend.smsCode(phone);
        // A code with its last digit changed must be refused, and the popup must stay open for
        // another try.
        Ui.type(binding, R.id.edt_binding_code, Ui.wrong(sms));
        TestBackend.click(binding.findViewById(R.id.tv_binding_submit));
        Ui.toast("验证码错误");
        assertTrue(popup.isShowing());
        Ui.type(binding, R.id.edt_binding_code, sms);
        TestBackend.click(binding.findViewById(R.id.tv_binding_submit));

        // The correct code binds the phone and logs in. The popup closes, the openid is stored on
        // that user, and the saved token belongs to that user.
        Ui.next(login, MainActivity.class);
        assertFalse(popup.isShowing());
        assertEquals(openid, sBackend.store().userByPhone(phone).wxOpenid);
        assertEquals(user.getUser().getId(), Ui.userIdOf(LiuXueApplication.mPreferenceProvider.getToken()));

        // Clearing the saved preferences logs out. A second WeChat click with the same openid now
        // reaches MainActivity without any popup, because the phone is already bound.
        LiuXueApplication.mPreferenceProvider.clear();
        LoginActivity again = Ui.open(LoginActivity.class);
        TestBackend.click(again, R.id.iv_wechat_login);
        Ui.next(again, MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(user.getUser().getId(), Ui.userIdOf(LiuXueApplication.mPreferenceProvider.getToken()));
    }

    @Test
    public void boundQqLogsInFromPasswordScreen() {
        String phone = TestBackend.newPhone();
        LoginInfoBean user = TestBackend.newUser(phone, "QQ用户");
        // The QQ openid is bound through the backend before any screen opens, passing type "1", so
        // the QQ button on the password screen meets an already-bound account.
        TestBackend.post("user/send_short_msg", null, "phone", phone, "country", "1");
        TestBackend.post("user/bind_phone", null, "phone", phone, "code", sBackend.smsCode(phone),
                "openid", "qq-" + phone, "type", "1");
        install("com.tencent.mobileqq");
        UMShareAPI.setTestAccount(SHARE_MEDIA.QQ, Collections.singletonMap("uid", "qq-" + phone));
        InputPwdActivity pwd = Ui.open(InputPwdActivity.class, "phone", phone, "phoneType", "1");

        TestBackend.click(pwd, R.id.iv_qq_login);

        Ui.next(pwd, MainActivity.class);
        assertTrue(pwd.isFinishing());
        // The last user/qq_login call recorded by the backend must carry the authorized openid
        // under qqopenid.
        assertEquals("qq-" + phone, sBackend.calls("user/qq_login").get(sBackend.calls("user/qq_login").size() - 1).get("qqopenid"));
        assertEquals(user.getUser().getId(), Ui.userIdOf(LiuXueApplication.mPreferenceProvider.getToken()));
    }

    @Test
    public void withoutTheAppInstalledTheScreenSaysSo() {
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", "wx-none"));
        // The wx_login count is taken before the clicks, so an equal count afterwards means no
        // login request was made.
        int calls = sBackend.calls("user/wx_login").size();
        LoginActivity login = Ui.open(LoginActivity.class);

        TestBackend.click(login, R.id.iv_wechat_login);
        Ui.toast("您的手机上没有安装微信!");
        TestBackend.click(login, R.id.iv_qq_login);
        Ui.toast("您的手机上没有安装QQ!");

        assertEquals(calls, sBackend.calls("user/wx_login").size());
        assertNull(Ui.popup());
    }
}
