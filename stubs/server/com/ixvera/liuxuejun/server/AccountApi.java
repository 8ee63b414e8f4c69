// Replacement of the app's backend for the tests and the start: the account endpoints
// (country list, register, login by password / SMS / WeChat / QQ, bind phone, reset password,
// profile wizard with regions and schools, school e-mail verification, registration agreement page).
package com.ixvera.liuxuejun.server;

import com.ixvera.liuxuejun.server.Backend.Reply;
import com.ixvera.liuxuejun.server.Backend.Req;
import com.ixvera.liuxuejun.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountApi {

    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        AccountApi api = new AccountApi(backend.store);
        backend.route("user/country_list", req -> Reply.ok("获取成功", api.store.countries));
        backend.route("user/is_register", api::isRegister);
        backend.route("user/send_short_msg", api::sendShortMsg);
        backend.route("user/register", api::register);
        backend.route("user/login", api::login);
        backend.route("user/short_msg_login", api::shortMsgLogin);
        backend.route("user/forget_user_password", api::forgetPassword);
        backend.route("user/wx_login", req -> api.thirdLogin(req.p("wxopenid"), "0"));
        backend.route("user/qq_login", req -> api.thirdLogin(req.p("qqopenid"), "1"));
        backend.route("user/bind_phone", api::bindPhone);
        backend.route("user/create_user_info", api::createUserInfo);
        backend.route("user/region_list", req -> Reply.ok("获取成功", api.store.regions));
        backend.route("user/school_list", api::schoolList);
        backend.route("user/send_email", api::sendEmail);
        backend.route("user/auth_email", api::authEmail);
        backend.route("user/is_auth_email", api::isAuthEmail);
        backend.route("system/register_agreement", req -> Reply.page("注册协议",
                "<p>欢迎使用留学君。注册即表示您同意遵守本协议。</p>"
                        + "<p>一、您应使用本人手机号注册，并妥善保管账号和密码。</p>"
                        + "<p>二、您发布的问题、回答和分享应真实、合法，不得侵犯他人权益。</p>"
                        + "<p>三、我们依法保护您的个人信息，仅在提供服务所必需的范围内使用。</p>"));
    }

    /** 登录类接口的返回：token + 用户 */
    private Map<String, Object> loginInfo(User u, String token) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(u.id));
        user.put("user_id", u.userId);
        user.put("name", u.name);
        user.put("pic", u.pic);
        user.put("username", u.hxUsername);
        user.put("hx_password", u.hxPassword);
        user.put("phone", u.phone);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("token", token);
        info.put("user", user);
        return info;
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(store.smsCodes.get(phone));
    }

    private Reply isRegister(Req req) {
        String phone = req.p("phone");
        if (phone == null) {
            return Reply.fail(0, "请输入手机号");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail(-1, "该手机号已注册");
        }
        return Reply.ok("该手机号未注册", null);
    }

    private Reply sendShortMsg(Req req) {
        String phone = req.p("phone");
        if (phone == null) {
            return Reply.fail(0, "请输入手机号");
        }
        if (!phone.matches("\\d{5,15}")) {
            return Reply.fail(0, "请输入正确的手机号");
        }
        store.newSmsCode(phone, req.p("country"));
        return Reply.ok("验证码已发送", null);
    }

    private Reply register(Req req) {
        String phone = req.p("phone");
        String password = req.p("password");
        if (phone == null) {
            return Reply.fail(0, "请输入手机号");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail(0, "该手机号已注册");
        }
        if (!codeOk(phone, req.p("code"))) {
            return Reply.fail(0, "验证码错误");
        }
        if (password == null || password.length() < 6) {
            return Reply.fail(0, "密码至少六位");
        }
        store.smsCodes.remove(phone);
        User u = store.addUser(phone);
        u.password = password;
        return Reply.ok("注册成功", loginInfo(u, store.newToken(u)));
    }

    private Reply login(Req req) {
        User u = store.userByPhone(req.p("phone"));
        String password = req.p("password");
        if (u == null || u.password == null || !u.password.equals(password)) {
            return Reply.fail(0, "账号或密码错误");
        }
        return Reply.ok("登录成功", loginInfo(u, store.newToken(u)));
    }

    private Reply shortMsgLogin(Req req) {
        String phone = req.p("phone");
        if (phone == null) {
            return Reply.fail(0, "请输入手机号");
        }
        if (!codeOk(phone, req.p("code"))) {
            return Reply.fail(0, "验证码错误");
        }
        User u = store.userByPhone(phone);
        if (u == null) {
            return Reply.fail(0, "该手机号未注册");
        }
        store.smsCodes.remove(phone);
        return Reply.ok("登录成功", loginInfo(u, store.newToken(u)));
    }

    private Reply forgetPassword(Req req) {
        String phone = req.p("phone");
        String password = req.p("password");
        if (phone == null) {
            return Reply.fail(0, "请输入手机号");
        }
        User u = store.userByPhone(phone);
        if (u == null) {
            return Reply.fail(0, "该手机号未注册");
        }
        if (!codeOk(phone, req.p("code"))) {
            return Reply.fail(0, "验证码错误");
        }
        if (password == null || password.length() < 6) {
            return Reply.fail(0, "密码至少六位");
        }
        if (!password.equals(req.p("repassword"))) {
            return Reply.fail(0, "两次密码不一致");
        }
        store.smsCodes.remove(phone);
        u.password = password;
        return Reply.ok("密码修改成功", null);
    }

    /** type "0" 微信，"1" QQ；未绑定时 code 0 */
    private Reply thirdLogin(String openid, String type) {
        if (openid == null) {
            return Reply.fail(0, "授权信息缺失");
        }
        User u = store.userByOpenid(type, openid);
        if (u == null) {
            return Reply.fail(0, "该账号未绑定手机号");
        }
        return Reply.ok("登录成功", loginInfo(u, store.newToken(u)));
    }

    /** 三方账号绑定手机号：phone, code, openid, type（"0" 微信 / "1" QQ），也认 wxopenid / qqopenid */
    private Reply bindPhone(Req req) {
        String phone = req.p("phone");
        String openid = req.p("openid");
        String type = req.p("type");
        if (openid == null && req.p("wxopenid") != null) {
            openid = req.p("wxopenid");
            type = "0";
        } else if (openid == null && req.p("qqopenid") != null) {
            openid = req.p("qqopenid");
            type = "1";
        }
        if (phone == null) {
            return Reply.fail(0, "请输入手机号");
        }
        if (openid == null) {
            return Reply.fail(0, "授权信息缺失");
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.fail(0, "绑定类型错误");
        }
        if (!codeOk(phone, req.p("code"))) {
            return Reply.fail(0, "验证码错误");
        }
        String platform = "0".equals(type) ? "微信" : "QQ";
        User bound = store.userByOpenid(type, openid);
        User u = store.userByPhone(phone);
        if (bound != null && bound != u) {
            return Reply.fail(0, "该" + platform + "已绑定其他手机号");
        }
        String old = u == null ? null : "0".equals(type) ? u.wxOpenid : u.qqOpenid;
        if (old != null && !old.equals(openid)) {
            return Reply.fail(0, "该手机号已绑定其他" + platform + "账号");
        }
        store.smsCodes.remove(phone);
        if (u == null) {
            u = store.addUser(phone);
        }
        if (req.p("country") != null) {
            u.country = req.p("country");
        }
        if ("0".equals(type)) {
            u.wxOpenid = openid;
        } else {
            u.qqOpenid = openid;
        }
        return Reply.ok("绑定成功", loginInfo(u, store.newToken(u)));
    }

    /** 完善资料：按 phone 找用户（向导中还没有 token），没有 phone 时按 token */
    private Reply createUserInfo(Req req) {
        String phone = req.p("phone");
        User u = phone != null ? store.userByPhone(phone) : store.userByToken(req.token);
        if (u == null) {
            return Reply.fail(0, "用户不存在");
        }
        String name = req.p("name");
        if (name == null) {
            return Reply.fail(0, "请输入昵称");
        }
        u.name = name;
        if (req.p("birthday") != null) {
            u.birthday = req.p("birthday");
        }
        if (req.p("sex") != null) {
            u.sex = req.p("sex");
        }
        if (req.p("is_abroad") != null) {
            u.isAbroad = req.p("is_abroad");
        }
        if (req.p("school_id") != null) {
            u.schoolId = req.p("school_id");
        }
        if (req.p("region_id") != null) {
            u.regionId = req.p("region_id");
        }
        if (req.p("plan_school_id") != null) {
            u.planSchoolId = req.p("plan_school_id");
        }
        if (req.p("plan_region_id") != null) {
            u.planRegionId = req.p("plan_region_id");
        }
        String token = store.userByToken(req.token) == u ? req.token : store.newToken(u);
        return Reply.ok("保存成功", loginInfo(u, token));
    }

    private Reply schoolList(Req req) {
        String regionId = req.p("r_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.School s : store.schools) {
            if (regionId != null && store.schoolIn(s, regionId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("name", s.name);
                list.add(m);
            }
        }
        return Reply.ok("获取成功", list);
    }

    /** 邮箱认证的用户：有 phone 按 phone，否则按 token */
    private User emailUser(Req req) {
        String phone = req.p("phone");
        return phone != null ? store.userByPhone(phone) : store.userByToken(req.token);
    }

    private Reply sendEmail(Req req) {
        String email = req.p("email");
        if (email == null) {
            return Reply.fail(0, "请输入邮箱");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(0, "请输入正确的邮箱");
        }
        store.newEmailCode(email);
        User u = emailUser(req);
        if (u != null && u.emailState != 2) {
            u.pendingEmail = email;
            u.emailState = 1;
        }
        return Reply.ok("验证码已发送至邮箱", null);
    }

    private Reply authEmail(Req req) {
        String email = req.p("email");
        String code = req.p("code");
        if (email == null) {
            return Reply.fail(0, "请输入邮箱");
        }
        if (code == null || !code.equals(store.emailCodes.get(email))) {
            return Reply.fail(0, "验证码错误");
        }
        User u = emailUser(req);
        if (u == null) {
            return Reply.fail(0, "用户不存在");
        }
        store.emailCodes.remove(email);
        u.email = email;
        u.pendingEmail = null;
        u.emailState = 2;
        return Reply.ok("邮箱认证成功", null);
    }

    private Reply isAuthEmail(Req req) {
        User u = store.userByToken(req.token);
        if (u == null) {
            return Reply.fail(0, "请先登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", String.valueOf(u.emailState));
        return Reply.ok(u.emailState == 2 ? "邮箱已认证" : "邮箱未认证", data);
    }
}
