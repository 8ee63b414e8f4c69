// Replacement of the app's backend for the tests and the start: the data in memory
// (users, login tokens, SMS / e-mail codes, stored files, questions and comments, worries and orders,
// friendships, invitations, notices, wallets) and the small reference data seeded at start.
package com.ixvera.liuxuejun.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        public String img;             // 主页封面
        public String field = "";      // 擅长领域 "1,2,3"
        public String tag = "";        // 关注的话题 id，逗号分隔
        public String pushRid;         // JPush registration id
        public int money;              // 星星余额
        public final List<String> worryDates = new ArrayList<>();         // 每次发布烦恼的日期 yyyy-MM-dd
        public final Set<Integer> hiddenQuestions = new HashSet<>();      // 从"我参与的问题"里删掉的
        public final Set<Integer> hiddenWorries = new HashSet<>();        // 从"我参与的烦恼"里删掉的
        public final Set<Integer> blacklist = new LinkedHashSet<>();      // 我拉黑的用户 id
        List<Integer> recommendOrder = new ArrayList<>();                 // "换一批"：最近一次打乱的推荐顺序
    }

    /** 问题 */
    public static class Question {
        public int id;
        public int uid;
        public String title;
        public String content;
        public String photo;               // 逗号分隔的图片路径，无则 null
        public List<String> topicIds = new ArrayList<>();
        public int moneyReward;
        public String createdAt;
    }

    /** 回答（parentId 0）、对回答的评论、对评论的回复：一张表 */
    public static class Comment {
        public int id;
        public int qid;
        public int parentId;
        public int uid;
        public String uname;               // 回复对象的昵称
        public String content;
        public String createdAt;
    }

    /** 烦恼（解忧帖）；status "0" 待接单，"1" 进行中，"2" 已结束 */
    public static class Worry {
        public int id;
        public int uid;
        public String type;                // "1" 学习，"2" 树洞（语音），"3" 生活
        public String title;
        public String content;
        public String moneyReward;         // 悬赏星星，无则 null
        public String photo;
        public String longitude;
        public String latitude;
        public String ruleSex;             // "-1" 不限
        public String ruleRegionId;        // "-1" 不限，否则逗号分隔的各级地区 id
        public String status = "0";
        public String createdAt;
    }

    /** 解忧订单：fid 发帖人（求助者），jid 接单人 */
    public static class Order {
        public String orderId;
        public int worryId;                // 再次下单时为 0
        public int fid;
        public int jid;
        public String status = "1";        // "1" 进行中，"2" 已结束
        public String isAgain = "0";
        public Float good;                 // 评分，未评为 null
        public String createdAt;
    }

    /** 邀请回答 / 邀请解忧；type 0 问题，1 烦恼 */
    public static class Invitation {
        public int id;
        public int fromUid;
        public int toUid;
        public int type;
        public int targetId;
        public boolean done;               // 已用邀请回答过
        public String createdAt;
    }

    /** 好友申请；status "0" 待处理，"1" 已同意，"2" 已拒绝 */
    public static class FriendApply {
        public int id;
        public int fromUid;
        public int toUid;
        public String commit;
        public String status = "0";
        public String createdAt;
    }

    /** 系统通知 */
    public static class Notice {
        public int id;
        public int uid;
        public String title;
        public String content;
        public boolean read;
        public String createdAt;
    }

    /** 动态提醒：别人回答、回复、点赞、收藏、邀请了我 */
    public static class Dynamic {
        public int id;
        public int uid;
        public int fromUid;
        public String type;                // "answer" "reply" "fabulous" "collection" "invitation"
        public int targetId;
        public String description;
        public String createdAt;
    }

    /** 星星账单 */
    public static class Bill {
        public int id;
        public int uid;
        public int amount;                 // 正为收入，负为支出
        public String description;
        public String createdAt;
    }

    /** 充值订单：生成后未支付，只有测试调用 Backend.markPaid 才算支付 */
    public static class PayOrder {
        public String orderNo;
        public int uid;
        public int stars;
        public String money;
        public String channel;             // 最近一次请求的支付方式 "ali" / "wechat"
        public boolean paid;
        public String createdAt;
    }

    /** 点赞 / 收藏 / 浏览：谁对哪个对象，seq 越大越新 */
    public static class Mark {
        public final int uid;
        public final int targetId;
        public final int type;             // 浏览：0 问题，1 烦恼；其它为 0
        public long seq;
        public String createdAt;

        Mark(int uid, int targetId, int type) {
            this.uid = uid;
            this.targetId = targetId;
            this.type = type;
        }
    }

    /** 举报（type 0 问题 / 1 烦恼）、投诉（用户）、意见反馈 */
    public static class Report {
        public int uid;
        public String kind;                // "report" "complaint" "feedback"
        public String type;
        public int targetId;
        public String content;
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
    final List<Map<String, Object>> topics = new ArrayList<>();

    public final List<Question> questions = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Worry> worries = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Invitation> invitations = new ArrayList<>();
    public final List<FriendApply> applies = new ArrayList<>();
    public final Set<String> friendships = new HashSet<>();     // "小id-大id"
    public final List<Notice> notices = new ArrayList<>();
    public final List<Dynamic> dynamics = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<PayOrder> payOrders = new ArrayList<>();
    public final List<Mark> likes = new ArrayList<>();          // 点赞回答：targetId = 评论 id
    public final List<Mark> collections = new ArrayList<>();    // 收藏问题：targetId = 问题 id
    public final List<Mark> browses = new ArrayList<>();        // 浏览记录
    public final List<Report> reports = new ArrayList<>();
    private int nextId = 1;
    private long seq;

    Store() {
        // 默认头像：64x64 灰色 PNG
        files.put(DEFAULT_PIC, new StoredFile("image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAAAAACPAi4CAAAAKklEQVR42u3MQREAAAwCIPvnMaAh9ttBANKjCAQCgUAgEAgEAoFAIPgeDGujQKasN4DIAAAAAElFTkSuQmCC")));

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

        String[] topicNames = {"留学申请", "语言考试", "签证", "选校选专业", "奖学金", "住宿租房", "生活日常", "学习课程", "求职实习", "旅行"};
        for (int i = 0; i < topicNames.length; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", i + 1);
            t.put("name", topicNames[i]);
            topics.add(t);
        }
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

    int nextId() {
        return nextId++;
    }

    long nextSeq() {
        return ++seq;
    }

    /** 地区 id → 名称（在树里找） */
    String regionName(String id) {
        return regionName(regions, id);
    }

    @SuppressWarnings("unchecked")
    private String regionName(List<Map<String, Object>> level, String id) {
        for (Map<String, Object> r : level) {
            if (id.equals(r.get("id"))) {
                return (String) r.get("name");
            }
            String name = regionName((List<Map<String, Object>>) r.get("child"), id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    School school(String id) {
        for (School s : schools) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    String topicName(String id) {
        for (Map<String, Object> t : topics) {
            if (String.valueOf(t.get("id")).equals(id)) {
                return (String) t.get("name");
            }
        }
        return null;
    }

    public User user(int id) {
        return id >= 1 && id <= users.size() ? users.get(id - 1) : null;
    }

    /** 列表里显示的用户：id、昵称、头像、IM 用户名 */
    Map<String, Object> brief(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("user_id", u.userId);
        m.put("name", u.name);
        m.put("pic", u.pic);
        m.put("username", u.hxUsername);
        return m;
    }

    /** 用户 id 或 IM 用户名 */
    User userByKey(String key) {
        if (key == null) {
            return null;
        }
        for (User u : users) {
            if (key.equals(u.hxUsername) || key.equals(String.valueOf(u.id))) {
                return u;
            }
        }
        return null;
    }

    public Question question(int id) {
        for (Question q : questions) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    public Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Worry worry(int id) {
        for (Worry w : worries) {
            if (w.id == id) {
                return w;
            }
        }
        return null;
    }

    public Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    Order orderOfWorry(int worryId) {
        for (Order o : orders) {
            if (o.worryId == worryId) {
                return o;
            }
        }
        return null;
    }

    public boolean areFriends(int a, int b) {
        return friendships.contains(Math.min(a, b) + "-" + Math.max(a, b));
    }

    void setFriends(int a, int b, boolean friends) {
        String key = Math.min(a, b) + "-" + Math.max(a, b);
        if (friends) {
            friendships.add(key);
        } else {
            friendships.remove(key);
        }
    }

    Mark mark(List<Mark> marks, int uid, int targetId, int type) {
        for (Mark m : marks) {
            if (m.uid == uid && m.targetId == targetId && m.type == type) {
                return m;
            }
        }
        return null;
    }

    /** 点赞、收藏：有则取消，无则加上；返回加上后是否存在 */
    boolean toggle(List<Mark> marks, int uid, int targetId) {
        Mark m = mark(marks, uid, targetId, 0);
        if (m != null) {
            marks.remove(m);
            return false;
        }
        touch(marks, uid, targetId, 0);
        return true;
    }

    /** 加一条记录，已有则刷新时间 */
    void touch(List<Mark> marks, int uid, int targetId, int type) {
        Mark m = mark(marks, uid, targetId, type);
        if (m == null) {
            m = new Mark(uid, targetId, type);
            marks.add(m);
        }
        m.seq = nextSeq();
        m.createdAt = Backend.now();
    }

    int count(List<Mark> marks, int targetId) {
        int n = 0;
        for (Mark m : marks) {
            if (m.targetId == targetId) {
                n++;
            }
        }
        return n;
    }

    void notice(int uid, String title, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.uid = uid;
        n.title = title;
        n.content = content;
        n.createdAt = Backend.now();
        notices.add(n);
    }

    void dynamic(int uid, User from, String type, int targetId, String description) {
        if (from.id == uid) {
            return;
        }
        Dynamic d = new Dynamic();
        d.id = nextId();
        d.uid = uid;
        d.fromUid = from.id;
        d.type = type;
        d.targetId = targetId;
        d.description = from.name + description;
        d.createdAt = Backend.now();
        dynamics.add(d);
    }

    /** 星星收支：改余额并记一笔账 */
    void bill(User u, int amount, String description) {
        u.money += amount;
        Bill b = new Bill();
        b.id = nextId();
        b.uid = u.id;
        b.amount = amount;
        b.description = description;
        b.createdAt = Backend.now();
        bills.add(b);
    }

    void report(User u, String kind, String type, int targetId, String content) {
        Report r = new Report();
        r.uid = u.id;
        r.kind = kind;
        r.type = type;
        r.targetId = targetId;
        r.content = content;
        r.createdAt = Backend.now();
        reports.add(r);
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
        // Nothing is sent to the phone. The code is only printed to standard output and returned,
        // whereas a real SMS service delivers it as a text message, so a test or a tester must
        // read it from here.
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    String newEmailCode(String email) {
        String code = digits6();
        emailCodes.put(email, code);
        // No mail is sent either. The code is only printed and returned, whereas a real mail
        // service delivers it to the inbox.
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
