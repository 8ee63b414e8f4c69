/*
 * Drives the password reset screen through Robolectric against the test backend, entered both from
 * the password login screen and from settings. Two private helpers hold the shared steps: sendCode
 * requests an SMS code, and commit fills in the code and both password fields and submits. Each
 * test reads the real code from sBackend.smsCode. After submitting, it checks the stored password
 * in the backend's store, so a refused attempt is seen to leave the stored password unchanged.
 */
package com.ixvera.liuxuejun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.ui.ForgetPwdActivity;
import com.ixvera.liuxuejun.ui.InputPwdActivity;
import com.ixvera.liuxuejun.ui.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 忘记密码（登录页进入）和修改密码（设置页进入，type 1），短信验证码重置
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends BackendTestBase {

    /**
     * The phone is typed before clicking, because clicking with an empty phone field gives a
     * different toast, as the first test shows. After the sent toast, the code button must be
     * disabled.
     */
    private static void sendCode(ForgetPwdActivity screen, String phone) {
        Ui.type(screen, R.id.edt_login_mobile, phone);
        TestBackend.click(screen, R.id.tv_get_msg_code);
        Ui.toast("验证码已发送");
        assertFalse(screen.findViewById(R.id.tv_get_msg_code).isEnabled());
    }

    /**
     * The code, the password and the repeated password are typed in that order, then submitted.
     * Which toast follows is left to the caller.
     */
    private static void commit(ForgetPwdActivity screen, String code, String password, String again) {
        Ui.type(screen, R.id.edt_forget_msg_code, code);
        Ui.type(screen, R.id.edt_forget_pwd, password);
        Ui.type(screen, R.id.edt_forget_pwd_again, again);
        TestBackend.click(screen, R.id.tv_commit);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCodeSoOnlyTheNewOneLogsIn() {
        String phone = TestBackend.newPhone();
        TestBackend.newUser(phone, "健忘");
        // phoneType is passed as the string "1". The same pwd screen is used again after the reset
        // to try the old and the new password.
        InputPwdActivity pwd = Ui.open(InputPwdActivity.class, "phone", phone, "phoneType", "1");

        TestBackend.click(pwd, R.id.tv_login_question);
        ForgetPwdActivity forget = Ui.follow(pwd, ForgetPwdActivity.class);
        assertEquals("忘记密码", Ui.text(forget, R.id.center_title));
        TestBackend.click(forget, R.id.tv_get_msg_code);
        // Clicking the code button before a phone is typed must be refused with this toast.
        Ui.toast("请输入手机号");
        sendCode(forget, phone);
        commit(forget, sBackend.smsCode(phone), "newpass1", "newpass1");
        Ui.toast("密码修改成功");
        assertTrue(forget.isFinishing());
        assertEquals("newpass1", sBackend.store().userByPhone(phone).password);

        // 123456 is the password the account had before the reset, and it must now be refused.
        Ui.type(pwd, R.id.edt_login_pwd, "123456");
        TestBackend.click(pwd, R.id.tv_confirm_login);
        Ui.toast("账号或密码错误");
        Ui.type(pwd, R.id.edt_login_pwd, "newpass1");
        TestBackend.click(pwd, R.id.tv_confirm_login);
        Ui.next(pwd, MainActivity.class);
    }

    @Test
    public void changingPasswordFromSettingsRefusesShortOrUnequalPasswordsAndWrongCode() {
        String phone = TestBackend.newPhone();
        TestBackend.loggedIn(phone, "改密码");
        MySettingActivity settings = Ui.open(MySettingActivity.class);

        TestBackend.click(settings, R.id.tv_change_pwd);
        ForgetPwdActivity change = Ui.follow(settings, ForgetPwdActivity.class);
        assertEquals("修改密码", Ui.text(change, R.id.center_title));
        sendCode(change, phone);
        String sms = sBackend.smsCode(phone);
        // The refusals come in the order the toasts expect. First, abcde has five characters, one
        // short of six. Next, abcdef and abcdeg differ only in the last letter. Last, the code is
        // made wrong by Ui.wrong.
        commit(change, sms, "abcde", "abcde");
        Ui.toast("密码至少六位");
        commit(change, sms, "abcdef", "abcdeg");
        Ui.toast("两次密码不一致");
        commit(change, Ui.wrong(sms), "abcdef", "abcdef");
        Ui.toast("验证码错误");
        // None of the three refused attempts changed the stored password.
        assertEquals("123456", sBackend.store().userByPhone(phone).password);

        // The same sms code is still accepted, so the refused attempts did not use it up.
        commit(change, sms, "abcdef", "abcdef");
        Ui.toast("密码修改成功");
        assertTrue(change.isFinishing());
        assertEquals("abcdef", sBackend.store().userByPhone(phone).password);
    }
}
