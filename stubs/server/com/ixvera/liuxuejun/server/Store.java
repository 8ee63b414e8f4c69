// Replacement of the app's backend for the tests and the start: the data in memory
// (users, login tokens, SMS / e-mail codes, stored files) and the small reference data seeded at start.
package com.ixvera.liuxuejun.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private static final SecureRandom RANDOM = new SecureRandom();
    static final String DEFAULT_PIC = "/uploads/default_pic.png";

    /** 用户：app 发来的都存在这里 */
    public static class User {
        public int id;
        public String userId;          // 展示用的 6 位 ID
        public String phone;
        public String country;         // 发短信时带的国家 id
        public String password;
        public String name;            // null = 资料未完善
        public String pic = DEFAULT_PIC;
        public String sex;
        public String birthday;
        public String isAbroad;
        public String schoolId;
        public String regionId;        // 逗号分隔的地区 id
        public String planSchoolId;
        public String planRegionId;
        public String wxOpenid;
        public String qqOpenid;
        public String hxUsername;      // IM 用户名
        public String hxPassword;      // IM 密码
        public String email;           // 已认证的学校邮箱
        public String pendingEmail;    // 已发验证码、未认证的邮箱
        public int emailState = -1;    // -1 未提交，1 已发验证码未认证，2 已认证
        public String createdAt;
    }

    static class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class School {
        final int id;
        final String name;
        final String regionId;

        School(int id, String name, String regionId) {
            this.id = id;
            this.name = name;
            this.regionId = regionId;
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> smsCountries = new HashMap<>();
    final Map<String, String> emailCodes = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();

    final List<Map<String, Object>> countries = new ArrayList<>();
    final List<Map<String, Object>> regions = new ArrayList<>();
    final Map<String, String> regionParents = new HashMap<>();
    final List<School> schools = new ArrayList<>();

    Store() {
        // 默认头像：1x1 灰色 PNG
        files.put(DEFAULT_PIC, new StoredFile("image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGO4BwAAxADDe0k5sAAAAABJRU5ErkJggg==")));

        country(1, "中国", "China", "+86");
        country(2, "中国香港", "Hong Kong", "+852");
        country(3, "中国台湾", "Taiwan", "+886");
        country(4, "美国", "United States", "+1");
        country(5, "英国", "United Kingdom", "+44");
        country(6, "澳大利亚", "Australia", "+61");
        country(7, "日本", "Japan", "+81");

        regions.add(region(null, "-1", "不限"));
        Map<String, Object> cn = region(null, "1", "中国");
        Map<String, Object> bj = region(cn, "11", "北京");
        region(bj, "111", "海淀区");
        region(bj, "112", "朝阳区");
        Map<String, Object> sh = region(cn, "12", "上海");
        region(sh, "121", "杨浦区");
        region(sh, "122", "徐汇区");
        Map<String, Object> us = region(null, "2", "美国");
        Map<String, Object> ca = region(us, "21", "加利福尼亚州");
        region(ca, "211", "洛杉矶");
        region(ca, "212", "旧金山湾区");
        Map<String, Object> ma = region(us, "22", "马萨诸塞州");
        region(ma, "221", "波士顿");
        region(ma, "222", "剑桥");
        Map<String, Object> uk = region(null, "3", "英国");
        Map<String, Object> en = region(uk, "31", "英格兰");
        region(en, "311", "伦敦");
        region(en, "312", "牛津");
        regions.add(cn);
        regions.add(us);
        regions.add(uk);

        school("北京大学", "111");
        school("清华大学", "111");
        school("对外经济贸易大学", "112");
        school("复旦大学", "121");
        school("上海交通大学", "122");
        school("加州大学洛杉矶分校", "211");
        school("南加州大学", "211");
        school("斯坦福大学", "212");
        school("波士顿大学", "221");
        school("哈佛大学", "222");
        school("麻省理工学院", "222");
        school("伦敦大学学院", "311");
        school("帝国理工学院", "311");
        school("牛津大学", "312");
    }

    private void country(int id, String cn, String en, String prefix) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("en_country", en);
        c.put("cn_country", cn);
        c.put("prefix", prefix);
        countries.add(c);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> region(Map<String, Object> parent, String id, String name) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("name", name);
        r.put("child", new ArrayList<Map<String, Object>>());
        if (parent != null) {
            ((List<Map<String, Object>>) parent.get("child")).add(r);
            regionParents.put(id, (String) parent.get("id"));
        }
        return r;
    }

    private void school(String name, String regionId) {
        schools.add(new School(schools.size() + 1, name, regionId));
    }

    /** 学校所在地区是 regionId 或其下级 */
    boolean schoolIn(School school, String regionId) {
        for (String r = school.regionId; r != null; r = regionParents.get(r)) {
            if (r.equals(regionId)) {
                return true;
            }
        }
        return false;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** type "0" 微信，"1" QQ */
    public User userByOpenid(String type, String openid) {
        for (User u : users) {
            if (openid.equals("0".equals(type) ? u.wxOpenid : u.qqOpenid)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User addUser(String phone) {
        User u = new User();
        u.id = users.size() + 1;
        u.userId = String.valueOf(100000 + u.id);
        u.phone = phone;
        u.country = smsCountries.get(phone);
        u.hxUsername = "lxj" + u.userId;
        u.hxPassword = random(12);
        u.createdAt = Backend.now();
        users.add(u);
        return u;
    }

    String newToken(User user) {
        String token = random(32);
        tokens.put(token, user);
        return token;
    }

    String newSmsCode(String phone, String country) {
        String code = digits6();
        smsCodes.put(phone, code);
        if (country != null) {
            smsCountries.put(phone, country);
        }
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    String newEmailCode(String email) {
        String code = digits6();
        emailCodes.put(email, code);
        System.out.println("[backend] e-mail code for " + email + ": " + code);
        return code;
    }

    private static String digits6() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    static String random(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
