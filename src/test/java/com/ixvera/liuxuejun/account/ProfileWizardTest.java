/*
 * Walks the five-step profile wizard and the school-email check, asserting screen titles, the
 * extras passed between steps and what the backend finally stores. The first four steps only carry
 * values forward in intent extras, so no user/create_user_info call is made before the last step.
 * registerInApp registers through the app screen first, so the last step has a phone to save
 * against. lastStep opens the final screen directly with fixed extras, and pickArea and
 * clickDialog operate the app's AlertDialog pickers.
 */
package com.ixvera.liuxuejun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.LiuXueApplication;
import com.ixvera.liuxuejun.MainActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.server.Backend;
import com.ixvera.liuxuejun.server.Store;
import com.ixvera.liuxuejun.ui.RegisterPwdActivity;
import com.ixvera.liuxuejun.ui.SchoolMsgActivity;
import com.ixvera.liuxuejun.ui.UserMsgBirthActivity;
import com.ixvera.liuxuejun.ui.UserMsgGenderActivity;
import com.ixvera.liuxuejun.ui.UserMsgNameActivity;
import com.ixvera.liuxuejun.ui.UserMsgStageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 资料向导（昵称、生日、性别、阶段、地区和学校）和学校邮箱认证
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest extends BackendTestBase {

    /** 像用户一样在应用里注册（RegisterPwdActivity 记下手机号），停在向导第 1 步之前 */
    private static void registerInApp(String phone) {
        // The code request goes straight to the backend. Only the registration click goes through
        // the app.
        TestBackend.post("user/send_short_msg", null, "phone", phone, "country", "1");
        RegisterPwdActivity register = Ui.open(RegisterPwdActivity.class, "phone", phone, "code", sBackend.smsCode(phone));
        Ui.type(register, R.id.edt_pwd, "123456");
        Ui.type(register, R.id.edt_confirm_pwd, "123456");
        TestBackend.click(register, R.id.tv_confirm_login);
        Ui.next(register, UserMsgNameActivity.class);
    }

    private static SchoolMsgActivity lastStep(String schoolType) {
        // The extras the stage screen would pass. schoolType "1" and "0" give the two modes of the
        // final screen tested below.
        return Ui.open(SchoolMsgActivity.class, "name", "小留", "birth", "2001-02-03", "sex", "1", "schoolType", schoolType);
    }

    /** 地区选美国、马萨诸塞州和第 city 个城市 */
    private static void pickArea(SchoolMsgActivity school, int city) {
        TestBackend.click(school, R.id.tv_now_area);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog view holds three NumberPicker wheels in order. Setting their values clicks
        // nothing, so the positive button is what applies them.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(1);
        ((NumberPicker) wheels.getChildAt(1)).setValue(1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(city);
        clickDialog(picker);
    }

    private static void clickDialog(AlertDialog dialog) {
        // TestBackend.click idles the looper, so the dialog's button handler has run by the time
        // this returns.
        TestBackend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // 资料向导：昵称、生日、性别、阶段
    @Test
    public void wizardPassesNicknameBirthdayGenderAndStageScreenByScreen() {
        // Baseline: the whole walk through the first four steps must not add a create_user_info
        // call.
        int calls = sBackend.calls("user/create_user_info").size();
        UserMsgNameActivity name = Ui.open(UserMsgNameActivity.class);
        assertEquals("1/5", Ui.text(name, R.id.center_title));
        TestBackend.click(name, R.id.tv_next_step);
        Ui.toast("请填写您的昵称");
        // The nickname field is checked visible after tv_click, before typing into it.
        TestBackend.click(name, R.id.tv_click);
        assertEquals(View.VISIBLE, name.findViewById(R.id.edt_nickName).getVisibility());
        Ui.type(name, R.id.edt_nickName, "小留");
        TestBackend.click(name, R.id.tv_next_step);

        UserMsgBirthActivity birth = Ui.follow(name, UserMsgBirthActivity.class);
        TestBackend.click(birth, R.id.tv_next_step);
        Ui.toast("请选择您的生日");
        TestBackend.click(birth, R.id.tv_birth);
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dateDialog).getView()).updateDate(2001, 1, 3);
        clickDialog(dateDialog);
        assertEquals("2001-02-03", Ui.text(birth, R.id.tv_birth));
        TestBackend.click(birth, R.id.tv_next_step);

        UserMsgGenderActivity gender = Ui.follow(birth, UserMsgGenderActivity.class);
        assertEquals("3/5", Ui.text(gender, R.id.center_title));
        TestBackend.click(gender, R.id.tv_next_step);
        Ui.toast("请选择您的性别");
        // Choosing rbtn_girl yields sex "1" in the extras checked at the end.
        TestBackend.click(gender, R.id.rbtn_girl);
        TestBackend.click(gender, R.id.tv_next_step);

        UserMsgStageActivity stage = Ui.follow(gender, UserMsgStageActivity.class);
        assertEquals("你目前的阶段是？", Ui.text(stage, R.id.tv_page_title));
        // On the stage screen rbtn_boy is the already-abroad option, and it yields schoolType "1".
        assertEquals("已在国外", Ui.text(stage, R.id.rbtn_boy));
        TestBackend.click(stage, R.id.rbtn_boy);
        TestBackend.click(stage, R.id.tv_next_step);

        Intent last = Ui.next(stage, SchoolMsgActivity.class);
        assertEquals("小留", last.getStringExtra("name"));
        assertEquals("2001-02-03", last.getStringExtra("birth"));
        assertEquals("1", last.getStringExtra("sex"));
        assertEquals("1", last.getStringExtra("schoolType"));
        assertEquals(calls, sBackend.calls("user/create_user_info").size());
    }

    // 资料向导最后一步：地区和学校
    @Test
    public void lastStepStoresPickedRegionAndSchoolSavesLoginAndOpensMain() {
        String phone = TestBackend.newPhone();
        registerInApp(phone);
        SchoolMsgActivity school = lastStep("1");
        assertEquals("5/5", Ui.text(school, R.id.center_title));
        // With no area picked, both the next step and the school field are refused.
        TestBackend.click(school, R.id.tv_next_step);
        Ui.toast("请选择地区");
        TestBackend.click(school, R.id.tv_now_school);
        Ui.toast("请选择地区...");

        // 先选波士顿和波士顿大学，再改选剑桥：选过的学校作废，要重新选
        pickArea(school, 0);
        TestBackend.click(school, R.id.tv_now_school);
        Ui.loaded();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("波士顿大学", Ui.text(school, R.id.tv_now_school));
        pickArea(school, 1);
        assertEquals("美国马萨诸塞州剑桥", Ui.text(school, R.id.tv_now_area));
        assertEquals("计划去哪所学校？", Ui.text(school, R.id.tv_now_school));
        TestBackend.click(school, R.id.tv_next_step);
        Ui.toast("请选择学校");

        TestBackend.click(school, R.id.tv_now_school);
        // The school menu for the current city is loaded through user/school_list, whose last r_id
        // is checked below.
        Ui.loaded();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("麻省理工学院", shadowOf(menu).getAdapter().getItem(1));
        shadowOf(menu).clickOnItem(1);
        assertEquals("麻省理工学院", Ui.text(school, R.id.tv_now_school));
        TestBackend.click(school, R.id.tv_next_step);

        Ui.next(school, MainActivity.class);
        Ui.toast("保存成功");
        Store.User user = sBackend.store().userByPhone(phone);
        assertEquals("小留", user.name);
        assertEquals("2001-02-03", user.birthday);
        assertEquals("1", user.sex);
        assertEquals("1", user.isAbroad);
        // The stored regionId joins the three picked ids with commas, and the school list was last
        // requested for the deepest one, 222.
        assertEquals("2,22,222", user.regionId);
        assertEquals("222", sBackend.calls("user/school_list").get(sBackend.calls("user/school_list").size() - 1).get("r_id"));
        // Read back through user/user_info with the token the app saved, which also shows this
        // step saved the login.
        assertEquals("麻省理工学院", TestBackend.post("user/user_info", LiuXueApplication.mPreferenceProvider.getToken())
                .getAsJsonObject().get("school").getAsString());
        assertEquals("小留", LiuXueApplication.mPreferenceProvider.getRealName());
    }

    @Test
    public void skippingLastStepWhilePlanningStoresProfileWithoutSchool() {
        String phone = TestBackend.newPhone();
        registerInApp(phone);
        // schoolType "0" changes the area prompt and hides the email verification entry.
        SchoolMsgActivity school = lastStep("0");
        assertEquals("计划去哪里学习？", Ui.text(school, R.id.tv_now_area));
        assertEquals(View.GONE, school.findViewById(R.id.tv_auth).getVisibility());

        // Skipping still saves the profile and the login, but no school.
        TestBackend.click(school, R.id.tv_jump_this);

        Ui.next(school, MainActivity.class);
        Store.User user = sBackend.store().userByPhone(phone);
        assertEquals("小留", user.name);
        assertEquals("0", user.isAbroad);
        // The token the app saved belongs to this new user.
        assertNull(user.schoolId);
        assertEquals(String.valueOf(user.id), Ui.userIdOf(LiuXueApplication.mPreferenceProvider.getToken()));
    }

    /**
     * Shared by both email tests. It waits for the popup, requests a code, types the code the
     * backend emailed and confirms, then returns the popup for further checks.
     */
    private static PopupWindow verifyEmail(String email) {
        TestBackend.await(() -> Ui.popup() != null && Ui.popup().isShowing());
        PopupWindow popup = Ui.popup();
        View root = popup.getContentView();
        Ui.type(root, R.id.edt_auth_email, email);
        TestBackend.click(root.findViewById(R.id.tv_auth_email_get_code));
        Ui.toast("验证码已发送至邮箱");
        Ui.type(root, R.id.edt_auth_email_code, sBackend.emailCode(email));
        TestBackend.click(root.findViewById(R.id.tv_auth_email_confirm));
        Ui.toast("邮箱认证成功");
        return popup;
    }

    // 学校邮箱认证（向导最后一步）
    @Test
    public void schoolEmailIsVerifiedFromWizardWithTheEmailedCode() {
        String phone = TestBackend.newPhone();
        registerInApp(phone);
        SchoolMsgActivity school = lastStep("1");
        String email = phone + "@ucl.ac.uk";

        TestBackend.click(school, R.id.tv_auth);
        TestBackend.await(() -> Ui.popup() != null && Ui.popup().isShowing());
        View root = Ui.popup().getContentView();
        Ui.type(root, R.id.edt_auth_email, email);
        // A code other than the emailed one is tried before any code has been requested, and it
        // must be refused.
        Ui.type(root, R.id.edt_auth_email_code, "000000");
        TestBackend.click(root.findViewById(R.id.tv_auth_email_confirm));
        Ui.toast("验证码错误");
        verifyEmail(email);

        Store.User user = sBackend.store().userByPhone(phone);
        assertEquals(email, user.email);
        // The auth_email call carried this user's phone, which ties the email to the account.
        assertEquals(phone, sBackend.calls("user/auth_email").get(sBackend.calls("user/auth_email").size() - 1).get("phone"));
    }

    // 学校邮箱认证（我的）
    @Test
    public void schoolEmailIsVerifiedFromMineAndThenReportedVerified() {
        String phone = TestBackend.newPhone();
        LoginInfoBean me = TestBackend.loggedIn(phone, "认证");
        MainActivity main = Ui.open(MainActivity.class);
        // Opens the mine tab and lets it load before the verification entry is clicked.
        TestBackend.click(main, R.id.rb_main_mine);
        Ui.loaded();

        TestBackend.click(main, R.id.llyt_mine_approve);
        PopupWindow popup = verifyEmail(phone + "@mit.edu");
        // After success the explanation text is visible and the popup has closed.
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.tv_auth_email_explain).getVisibility());

        assertFalse(popup.isShowing());
        // The backend now reports type "2" for this user's email. A second click reuses the same
        // popup object instead of creating a new one.
        assertEquals("2", TestBackend.post("user/is_auth_email", me.getToken()).getAsJsonObject().get("type").getAsString());
        TestBackend.click(main, R.id.llyt_mine_approve);
        Ui.toast("邮箱已认证");
        assertSame(popup, Ui.popup());
    }
}
