// Replacement of the app's backend for the tests and the start: "me"
// (profile, avatar and cover, wallet, bill list, recharge orders and payment parameters, honour level and
// grades, friends' ranking, recommend link, my posts / participations / browsing / likes / collections and
// their deletes, feedback, field and topic settings, customer-service phone, version, push id, help pages).
package com.ixvera.liuxuejun.server;

import com.ixvera.liuxuejun.server.Backend.Reply;
import com.ixvera.liuxuejun.server.Backend.Req;
import com.ixvera.liuxuejun.server.Store.Bill;
import com.ixvera.liuxuejun.server.Store.Comment;
import com.ixvera.liuxuejun.server.Store.Mark;
import com.ixvera.liuxuejun.server.Store.Order;
import com.ixvera.liuxuejun.server.Store.PayOrder;
import com.ixvera.liuxuejun.server.Store.Question;
import com.ixvera.liuxuejun.server.Store.User;
import com.ixvera.liuxuejun.server.Store.Worry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import static com.ixvera.liuxuejun.server.Backend.obj;
import static com.ixvera.liuxuejun.server.Backend.text;

class MineApi {

    /** 充值档位：描述、价格（元）、星星数 */
    private static final String[][] RECHARGE = {
            {"60星星", "6.00", "60"}, {"300星星", "30.00", "300"}, {"680星星", "68.00", "680"}, {"1280星星", "128.00", "1280"}};
    /** 学养等级：达到的解忧次数、名称 */
    private static final int[] LEVEL_HELPED = {0, 1, 5, 15, 30, 60};
    private static final String[] LEVEL_NAMES = {"初来乍到", "小有帮助", "热心学长", "解忧达人", "留学导师", "留学君大使"};
    private static final String[][] FEEDBACK_TYPES = {
            {"功能建议", "请描述你希望增加或改进的功能"}, {"使用问题", "请描述你遇到的问题和操作步骤"},
            {"内容投诉", "请描述需要处理的内容和原因"}, {"其他", "请输入你的意见或建议"}};
    private static final String CUSTOMER_PHONE = "400-820-6688";
    private static final String VERSION = "1.0.0";

    private final Backend backend;
    private final Store store;

    private MineApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static MineApi register(Backend backend) {
        MineApi api = new MineApi(backend);
        backend.route("user/user_info", api.me(api::person));
        backend.route("user/level_user_info", api.me(api::person));
        backend.route("user/edit_user_info", api::editUserInfo);
        backend.route("user/edit_pic", req -> api.editImage(req, "pic"));
        backend.route("user/edit_user_img", req -> api.editImage(req, "img"));
        backend.route("user/user_money", api.me(u -> obj("money", Backend.money(u.money))));
        backend.route("", api::billList);
        backend.route("pay/recharge_list", api::rechargeList);
        backend.route("pay/generate_order", api::generateOrder);
        backend.route("pay/ali_pay", req -> api.pay(req, "ali"));
        backend.route("pay/wechat_pay", req -> api.pay(req, "wechat"));
        backend.route("user/level_list", api::levelList);
        backend.route("user/friend_level_list", api::friendLevelList);
        backend.route("user/recommend_friend", api::recommendFriend);
        backend.route("user/my_send_problem", api::myQuestions);
        backend.route("user/my_send_article", api::myWorries);
        backend.route("user/my_participate_in_problem", api::partnerQuestions);
        backend.route("user/my_participate_in_article", api::partnerWorries);
        backend.route("user/browse_log", api::browseLog);
        backend.route("user/browse_del", api::browseDel);
        backend.route("user/del_data", api::delData);
        backend.route("user/my_fabulous_list", api::myLikes);
        backend.route("user/my_received_fabulous", api::receivedLikes);
        backend.route("user/collection_log", api::collectionLog);
        backend.route("user/collection_del", api::collectionDel);
        backend.route("user/feedback_type", api::feedbackTypes);
        backend.route("user/feedback", api::feedback);
        backend.route("user/field", api.me(u -> obj("field", u.field)));
        backend.route("user/good_at_field", api::setField);
        backend.route("user/tag", api.me(u -> obj("tag", u.tag)));
        backend.route("user/set_up_tag", api::setTag);
        backend.route("user/add_push_rid", api::addPushRid);
        backend.route("system/customer_service_phone", req -> Reply.ok("获取成功", obj("phone", CUSTOMER_PHONE)));
        backend.route("system/app_version", req -> Reply.ok("获取成功",
                obj("version", VERSION, "content", "当前已是最新版本", "url", "")));
        backend.route("system/free", api::freePage);
        backend.route("share/invite", api::invitePage);
        return api;
    }

    interface View {
        Map<String, Object> of(User me);
    }

    /** 只需登录、按当前用户给数据的接口 */
    private Backend.Handler me(View view) {
        return req -> {
            User me = store.userByToken(req.token);
            return me == null ? Reply.login() : Reply.ok("获取成功", view.of(me));
        };
    }

    /** 个人资料 PersonBean（我的、他人主页、排行、搜索共用） */
    Map<String, Object> person(User u) {
        String schoolId = u.schoolId != null ? u.schoolId : u.planSchoolId;
        Store.School school = store.school(schoolId);
        List<Map<String, Object>> region = new ArrayList<>();
        String regionIds = u.regionId != null ? u.regionId : u.planRegionId;
        for (String id : text(regionIds).split(",")) {
            String name = store.regionName(id.trim());
            if (name != null) {
                region.add(obj("id", id.trim(), "name", name));
            }
        }
        return obj("id", String.valueOf(u.id), "user_id", u.userId, "name", u.name, "pic", u.pic, "img", u.img,
                "sex", text(u.sex), "birthday", text(u.birthday), "is_abroad", text(u.isAbroad),
                "school", school == null ? "" : school.name, "school_id", text(schoolId), "region", region,
                "level", level(u), "article_num", helped(u), "article_good", goodRate(u), "url", null);
    }

    /** 解忧次数：作为接单人已结束的订单 */
    int helped(User u) {
        int n = 0;
        for (Order o : store.orders) {
            n += o.jid == u.id && "2".equals(o.status) ? 1 : 0;
        }
        return n;
    }

    /** 好评率（4 星及以上占已评价的百分比），没有评价时 "0" */
    String goodRate(User u) {
        int rated = 0;
        int good = 0;
        for (Order o : store.orders) {
            if (o.jid == u.id && o.good != null) {
                rated++;
                good += o.good >= 4 ? 1 : 0;
            }
        }
        return String.valueOf(rated == 0 ? 0 : Math.round(100f * good / rated));
    }

    int level(User u) {
        int helped = helped(u);
        int level = 1;
        for (int i = 0; i < LEVEL_HELPED.length; i++) {
            if (helped >= LEVEL_HELPED[i]) {
                level = i + 1;
            }
        }
        return level;
    }

    /** 修改资料：sex, name, birthday, is_abroad, school_id，空的不改 */
    private Reply editUserInfo(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String schoolId = req.p("school_id");
        if (schoolId != null && store.school(schoolId) == null) {
            return Reply.fail(0, "学校不存在");
        }
        if (req.p("name") != null) {
            me.name = req.p("name");
        }
        if (req.p("sex") != null) {
            me.sex = req.p("sex");
        }
        if (req.p("birthday") != null) {
            me.birthday = req.p("birthday");
        }
        if (req.p("is_abroad") != null) {
            me.isAbroad = req.p("is_abroad");
        }
        if (schoolId != null) {
            me.schoolId = schoolId;
        }
        return Reply.ok("修改成功", null);
    }

    /** 头像 pic / 封面 img：上传后的站内路径 */
    private Reply editImage(Req req, String key) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String path = req.p(key);
        if (path == null) {
            return Reply.fail(0, "请先上传图片");
        }
        if ("pic".equals(key)) {
            me.pic = path;
            return Reply.ok("头像修改成功", null);
        }
        me.img = path;
        return Reply.ok("封面修改成功", null);
    }

    /** 星星账单（MyCheckBean），新的在前；POST /api/ 本身 */
    private Reply billList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Bill bill : store.bills) {
            if (bill.uid == me.id) {
                String amount = (bill.amount > 0 ? "+" : "-") + Backend.money(Math.abs(bill.amount));
                data.add(0, obj("id", bill.id, "operation_money", amount, "description", bill.description,
                        "updated_at", bill.createdAt));
            }
        }
        return Reply.ok("获取成功", Backend.page(req, data));
    }

    /** 充值档位（GoldInfoBean + id、stars） */
    private Reply rechargeList(Req req) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < RECHARGE.length; i++) {
            data.add(obj("id", i + 1, "description", RECHARGE[i][0], "money", RECHARGE[i][1],
                    "stars", Integer.parseInt(RECHARGE[i][2])));
        }
        return Reply.ok("获取成功", data);
    }

    /** 生成充值订单：money（档位价格，如 "6.00"）或档位 id；订单未支付，data {order_id, …} */
    private Reply generateOrder(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        int index = req.i("id", 0) - 1;
        double money;
        try {
            money = Double.parseDouble(text(req.p("money")));
        } catch (NumberFormatException e) {
            money = -1;
        }
        for (int i = 0; index < 0 && i < RECHARGE.length; i++) {
            if (Double.parseDouble(RECHARGE[i][1]) == money) {
                index = i;
            }
        }
        if (index < 0 || index >= RECHARGE.length) {
            return Reply.fail(0, "请选择充值金额");
        }
        PayOrder o = new PayOrder();
        o.orderNo = "PAY" + Backend.now().replaceAll("\\D", "") + store.nextId();
        o.uid = me.id;
        o.money = RECHARGE[index][1];
        o.stars = Integer.parseInt(RECHARGE[index][2]);
        o.createdAt = Backend.now();
        store.payOrders.add(o);
        return Reply.ok("订单已生成", obj("order_id", o.orderNo, "money", o.money, "stars", o.stars,
                "description", RECHARGE[index][0]));
    }

    private PayOrder payOrder(String orderNo) {
        for (PayOrder o : store.payOrders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** 支付宝 / 微信的调起参数；只给参数，不记为已支付 */
    private Reply pay(Req req, String channel) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String orderNo = req.p("order_id") != null ? req.p("order_id") : req.p("order_no");
        PayOrder o = payOrder(text(orderNo));
        if (o == null || o.uid != me.id) {
            return Reply.fail(0, "订单不存在");
        }
        if (o.paid) {
            return Reply.fail(0, "订单已支付");
        }
        o.channel = channel;
        String nonce = Store.random(16);
        if ("ali".equals(channel)) {
            // The sign is a random string rather than an RSA2 signature over these parameters, so
            // a real Alipay client would fail to verify it, and nothing here contacts Alipay.
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + o.createdAt
                    + "&biz_content={\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.money
                    + "\",\"subject\":\"留学君充值" + o.stars + "星星\"}&sign_type=RSA2&sign=" + nonce;
            return Reply.ok("获取成功", obj("order_id", o.orderNo, "pay_info", info));
        }
        // The sign is random rather than computed from these fields with a merchant key, so WeChat
        // Pay would reject these parameters. Here an order is marked paid by markPaid, not by this
        // call.
        return Reply.ok("获取成功", obj("order_id", o.orderNo, "appid", "wx0000000000000000", "partnerid", "1900000000",
                "prepayid", "wx" + o.orderNo, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Store.random(32).toUpperCase()));
    }

    void markPaid(String orderNo) {
        PayOrder o = payOrder(orderNo);
        if (o == null) {
            throw new IllegalArgumentException("no pay order " + orderNo);
        }
        if (!o.paid) {
            o.paid = true;
            store.bill(store.user(o.uid), o.stars, "充值" + o.stars + "星星");
            store.notice(o.uid, "充值成功", "你已成功充值" + o.money + "元，获得" + o.stars + "星星");
        }
    }

    /** 学养等级表（HonorGradeBean） */
    private Reply levelList(Req req) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < LEVEL_NAMES.length; i++) {
            data.add(obj("level", i + 1, "name", LEVEL_NAMES[i], "description",
                    LEVEL_HELPED[i] == 0 ? "注册即可获得" : "累计解忧" + LEVEL_HELPED[i] + "次"));
        }
        return Reply.ok("获取成功", data);
    }

    /** 我和好友按解忧次数排名（PersonBean） */
    private Reply friendLevelList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<User> users = backend.messages.friends(me);
        users.add(me);
        users.sort(Comparator.comparingInt((User u) -> -helped(u)).thenComparingInt(u -> u.id));
        List<Map<String, Object>> data = new ArrayList<>();
        for (User u : users) {
            data.add(person(u));
        }
        return Reply.ok("获取成功", data);
    }

    /** 推荐给好友：我的资料 + 邀请链接 url */
    private Reply recommendFriend(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Map<String, Object> data = person(me);
        data.put("url", backend.url() + "/api/share/invite?code=" + me.userId);
        return Reply.ok("获取成功", data);
    }

    /** 列表的主人：传了 uid 用 uid，否则当前用户 */
    private User owner(Req req) {
        return req.p("uid") != null ? store.user(req.i("uid", 0)) : store.userByToken(req.token);
    }

    private Reply myQuestions(Req req) {
        User owner = owner(req);
        if (owner == null) {
            return Reply.fail(0, "用户不存在");
        }
        User me = store.userByToken(req.token);
        List<Question> list = new ArrayList<>();
        for (Question q : store.questions) {
            if (q.uid == owner.id) {
                list.add(0, q);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Question q : Backend.page(req, list)) {
            data.add(backend.questions.homeBean(q, me));
        }
        return Reply.ok("获取成功", data);
    }

    private Reply myWorries(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Worry> list = new ArrayList<>();
        for (Worry w : store.worries) {
            if (w.uid == me.id) {
                list.add(0, w);
            }
        }
        return worryList(req, list);
    }

    private Reply worryList(Req req, List<Worry> list) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Worry w : Backend.page(req, list)) {
            data.add(backend.worries.worryBean(w));
        }
        return Reply.ok("获取成功", data);
    }

    /**
     * 参与（回答、评论）过的问题，最近参与的在前：HomeBean 加上 OtherResponseBean 的
     * uid（参与者）、created_at（最近一次参与）、answer（他在该问题下的回答 / 评论，新的在前）
     */
    private Reply partnerQuestions(Req req) {
        User owner = owner(req);
        if (owner == null) {
            return Reply.fail(0, "用户不存在");
        }
        User me = store.userByToken(req.token);
        List<Integer> qids = new ArrayList<>();
        List<Comment> comments = new ArrayList<>(store.comments);
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            boolean hidden = owner == me && owner.hiddenQuestions.contains(c.qid);
            if (c.uid == owner.id && !hidden && !qids.contains(c.qid)) {
                qids.add(c.qid);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int qid : Backend.page(req, qids)) {
            List<Map<String, Object>> answer = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment c = comments.get(i);
                if (c.qid == qid && c.uid == owner.id) {
                    answer.add(backend.questions.commentBean(c, me, 2));
                }
            }
            Map<String, Object> m = backend.questions.homeBean(store.question(qid), me);
            m.put("uid", owner.id);
            m.put("created_at", answer.get(0).get("create_time"));
            m.put("answer", answer);
            data.add(m);
        }
        return Reply.ok("获取成功", data);
    }

    /** 我接过单的烦恼，最近的在前 */
    private Reply partnerWorries(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Worry> list = new ArrayList<>();
        for (Order o : store.orders) {
            Worry w = store.worry(o.worryId);
            if (o.jid == me.id && w != null && !me.hiddenWorries.contains(w.id) && !list.contains(w)) {
                list.add(0, w);
            }
        }
        return worryList(req, list);
    }

    /** 我的浏览（type 0 问题，1 烦恼），最近的在前；行的 id 和 aid 都是问题 / 烦恼 id，a_type 为烦恼类别（问题 "0"） */
    private List<Mark> browses(User me, int type) {
        List<Mark> list = new ArrayList<>();
        for (Mark m : store.browses) {
            if (m.uid == me.id && m.type == type) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong(m -> -m.seq));
        return list;
    }

    private Reply browseLog(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        int type = req.i("type", 0) == 1 ? 1 : 0;
        List<Map<String, Object>> data = new ArrayList<>();
        for (Mark m : Backend.page(req, browses(me, type))) {
            Worry w = store.worry(m.targetId);
            Map<String, Object> bean = type == 0
                    ? backend.questions.homeBean(store.question(m.targetId), me) : backend.worries.worryBean(w);
            bean.put("a_type", type == 0 ? "0" : w.type);
            data.add(bean);
        }
        return Reply.ok("获取成功", data);
    }

    /** 清空浏览记录：传 type 只清该类 */
    private Reply browseDel(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String type = req.p("type");
        store.browses.removeIf(m -> m.uid == me.id && (type == null || String.valueOf(m.type).equals(type)));
        return Reply.ok("已清空浏览记录", null);
    }

    /** 删除：1 我的问题，2 我的烦恼，4 / 5 从"我参与的"移除，6 / 7 删浏览记录（id 为问题 / 烦恼 id） */
    private Reply delData(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        int id = req.i("id", 0);
        switch (text(req.p("type"))) {
            case "1":
                Question q = store.question(id);
                if (q == null || q.uid != me.id) {
                    return Reply.fail(0, "只能删除自己的问题");
                }
                backend.questions.deleteQuestion(q);
                break;
            case "2":
                Worry w = store.worry(id);
                if (w == null || w.uid != me.id) {
                    return Reply.fail(0, "只能删除自己的烦恼");
                }
                if ("1".equals(w.status)) {
                    return Reply.fail(0, "订单进行中，不能删除");
                }
                backend.worries.deleteWorry(w);
                break;
            case "4":
                me.hiddenQuestions.add(id);
                break;
            case "5":
                me.hiddenWorries.add(id);
                break;
            case "6":
            case "7":
                Mark m = store.mark(store.browses, me.id, id, "6".equals(req.p("type")) ? 0 : 1);
                if (m == null) {
                    return Reply.fail(0, "记录不存在");
                }
                store.browses.remove(m);
                break;
            default:
                return Reply.fail(0, "删除类型不正确");
        }
        return Reply.ok("删除成功", null);
    }

    /** 点赞列表的一行 UserLikeBean：问题、回答，answer[0] 是回答内容和 name / uid */
    private Map<String, Object> likeBean(Comment c, User shown) {
        return obj("pid", c.qid, "aid", c.id, "title", store.question(c.qid).title,
                "answer", List.of(obj("uid", shown.id, "name", shown.name, "pic", shown.pic, "content", c.content,
                        "zan", String.valueOf(store.count(store.likes, c.id)))));
    }

    /** 我赞过的回答（name 为回答者），最近的在前 */
    private Reply myLikes(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Mark m : store.likes) {
            Comment c = store.comment(m.targetId);
            if (m.uid == me.id) {
                data.add(0, likeBean(c, store.user(c.uid)));
            }
        }
        return Reply.ok("获取成功", Backend.page(req, data));
    }

    /** uid 收到的赞（name 为点赞的人），最近的在前 */
    private Reply receivedLikes(Req req) {
        User owner = owner(req);
        if (owner == null) {
            return Reply.fail(0, "用户不存在");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Mark m : store.likes) {
            Comment c = store.comment(m.targetId);
            if (c.uid == owner.id && m.uid != owner.id) {
                data.add(0, likeBean(c, store.user(m.uid)));
            }
        }
        return Reply.ok("获取成功", Backend.page(req, data));
    }

    /** 我的收藏（MyCollectBean = HomeBean + pid），最近收藏的在前 */
    private Reply collectionLog(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Mark m : store.collections) {
            if (m.uid == me.id) {
                Map<String, Object> bean = backend.questions.homeBean(store.question(m.targetId), me);
                bean.put("pid", m.targetId);
                all.add(0, bean);
            }
        }
        return Reply.ok("获取成功", Backend.page(req, all));
    }

    private Reply collectionDel(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        int pid = req.p("pid") != null ? req.i("pid", 0) : req.i("id", 0);
        Mark m = store.mark(store.collections, me.id, pid, 0);
        if (m == null) {
            return Reply.fail(0, "未收藏该问题");
        }
        store.collections.remove(m);
        return Reply.ok("已取消收藏", null);
    }

    private Reply feedbackTypes(Req req) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < FEEDBACK_TYPES.length; i++) {
            data.add(obj("id", i + 1, "name", FEEDBACK_TYPES[i][0], "content", FEEDBACK_TYPES[i][1]));
        }
        return Reply.ok("获取成功", data);
    }

    /** 意见反馈：fid 类型 id，content 不超过 400 字 */
    private Reply feedback(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        int fid = req.i("fid", 0);
        if (fid < 1 || fid > FEEDBACK_TYPES.length) {
            return Reply.fail(0, "请选择反馈类型");
        }
        String content = req.p("content");
        if (content == null) {
            return Reply.fail(0, "请输入反馈内容");
        }
        if (content.length() > 400) {
            return Reply.fail(0, "反馈内容不能超过400字");
        }
        store.report(me, "feedback", String.valueOf(fid), 0, content);
        store.notice(me.id, "感谢反馈", "我们已收到你的" + FEEDBACK_TYPES[fid - 1][0] + "反馈，会尽快处理");
        return Reply.ok("反馈成功", null);
    }

    /** 逗号分隔的 id，去重排序；有不合法的返回 null */
    private static String ids(String raw, Predicate<String> valid) {
        TreeSet<Integer> set = new TreeSet<>();
        for (String id : text(raw).split(",")) {
            if (!id.trim().isEmpty()) {
                if (!valid.test(id.trim())) {
                    return null;
                }
                set.add(Integer.parseInt(id.trim()));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int id : set) {
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
    }

    /** 擅长领域：1 学习，2 生活，3 树洞，至少一个 */
    private Reply setField(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String field = ids(req.p("field"), id -> id.matches("[123]"));
        if (field == null) {
            return Reply.fail(0, "领域不正确");
        }
        if (field.isEmpty()) {
            return Reply.fail(0, "请至少选择一个领域");
        }
        me.field = field;
        return Reply.ok("设置成功", null);
    }

    /** 关注的话题：话题 id，最多 4 个 */
    private Reply setTag(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String tag = ids(req.p("tag"), id -> id.matches("\\d+") && store.topicName(id) != null);
        if (tag == null) {
            return Reply.fail(0, "话题不存在");
        }
        if (!tag.isEmpty() && tag.split(",").length > 4) {
            return Reply.fail(0, "最多选择4个话题");
        }
        me.tag = tag;
        return Reply.ok("设置成功", null);
    }

    /** JPush 注册 id：按 app 发来的 phone 找人，没有 phone 时按 token */
    private Reply addPushRid(Req req) {
        User u = req.p("phone") != null ? store.userByPhone(req.p("phone")) : store.userByToken(req.token);
        if (u == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (req.p("rid") == null) {
            return Reply.fail(0, "推送id为空");
        }
        u.pushRid = req.p("rid");
        return Reply.ok("绑定成功", null);
    }

    /** 免费次数说明页；id 为用户 id 时显示他今天还剩几次 */
    private Reply freePage(Req req) {
        User u = store.user(req.i("id", 0));
        String left = u == null ? "" : "<p>" + Backend.esc(u.name) + "，你今天还剩 " + backend.worries.freeLeft(u) + " 次免费机会</p>";
        return Reply.page("免费说明", "<p>每天可以免费发布" + WorriesApi.FREE_PER_DAY + "次烦恼，超过后每次消耗"
                + WorriesApi.PRICE + "个星星。</p><p>星星可在“我的钱包”中充值获得，帮别人解忧也能收到酬金。</p>" + left);
    }

    /** 推荐链接打开的邀请页 */
    private Reply invitePage(Req req) {
        User inviter = null;
        for (User u : store.users) {
            if (u.userId.equals(req.p("code"))) {
                inviter = u;
            }
        }
        String who = inviter == null || inviter.name == null ? "你的朋友" : Backend.esc(inviter.name);
        return Reply.page("加入留学君", "<p>" + who + " 邀请你加入留学君</p><p>留学问答、解忧互助，下载留学君一起交流。</p>");
    }
}
