// Replacement of the app's backend for the tests and the start: worries (paid help posts) and their orders
// (publish with the daily free quota or 5 stars, feed / search with the audience rule, detail, take, end,
// order again, rate, pay a reward, order lists, complaint reasons and complaints).
package com.ixvera.liuxuejun.server;

import com.ixvera.liuxuejun.server.Backend.Reply;
import com.ixvera.liuxuejun.server.Backend.Req;
import com.ixvera.liuxuejun.server.Store.Order;
import com.ixvera.liuxuejun.server.Store.User;
import com.ixvera.liuxuejun.server.Store.Worry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.ixvera.liuxuejun.server.Backend.obj;
import static com.ixvera.liuxuejun.server.Backend.text;

class WorriesApi {

    static final int FREE_PER_DAY = 3;
    static final int PRICE = 5;
    private static final String[] COMPLAINT_TYPES = {"色情低俗", "辱骂攻击", "广告骚扰", "欺诈骗钱", "违法违规", "其他"};

    private final Store store;

    private WorriesApi(Store store) {
        this.store = store;
    }

    static WorriesApi register(Backend backend) {
        WorriesApi api = new WorriesApi(backend.store);
        backend.route("user/send_article", api::sendArticle);
        backend.route("user/article_list", api::articleList);
        backend.route("user/first_article", api::firstArticle);
        backend.route("user/get_number", api::freeNumber);
        backend.route("user/receipt", api::receipt);
        backend.route("user/statement", api::statement);
        backend.route("user/again_order", api::againOrder);
        backend.route("user/score", api::score);
        backend.route("user/pay_money", api::payMoney);
        backend.route("user/get_order", api::getOrder);
        backend.route("user/user_order_list", api::userOrderList);
        backend.route("user/complaint_type", api::complaintTypes);
        backend.route("user/complaint", api::complaint);
        return api;
    }

    /** 烦恼卡片 WorriesBean：烦恼首页、搜索、我的发布 / 参与 / 浏览共用 */
    Map<String, Object> worryBean(Worry w) {
        User u = store.user(w.uid);
        return obj("id", String.valueOf(w.id), "aid", w.id, "uid", w.uid, "type", w.type, "status", w.status,
                "title", w.title, "content", text(w.content), "money_reward", w.moneyReward, "photo", w.photo,
                "created_at", w.createdAt, "pic", u.pic,
                "user", obj("name", u.name, "username", u.hxUsername, "pic", u.pic, "sex", text(u.sex)));
    }

    /** 发布时设的可接单人群：性别（"-1" 不限）、地区（选到的最后一级须在用户的地区里） */
    boolean canTake(Worry w, User u) {
        boolean anySex = w.ruleSex == null || "-1".equals(w.ruleSex);
        boolean anyRegion = w.ruleRegionId == null || "-1".equals(w.ruleRegionId);
        if (u == null) {
            return anySex && anyRegion;
        }
        if (!anySex && !w.ruleSex.equals(u.sex)) {
            return false;
        }
        if (!anyRegion) {
            String[] rule = w.ruleRegionId.split(",");
            return u.regionId != null && Arrays.asList(u.regionId.split(",")).contains(rule[rule.length - 1].trim());
        }
        return true;
    }

    /** 今天还剩的免费发布次数 */
    int freeLeft(User u) {
        String today = Backend.now().substring(0, 10);
        int used = 0;
        for (String day : u.worryDates) {
            used += day.equals(today) ? 1 : 0;
        }
        return Math.max(0, FREE_PER_DAY - used);
    }

    /** 删烦恼：连同浏览记录和邀请（订单留作记录） */
    void deleteWorry(Worry w) {
        store.browses.removeIf(m -> m.type == 1 && m.targetId == w.id);
        store.invitations.removeIf(i -> i.type == 1 && i.targetId == w.id);
        store.worries.remove(w);
    }

    /** 两人之间的订单，新的在前 */
    List<Order> ordersBetween(User a, User b) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders) {
            if ((o.fid == a.id && o.jid == b.id) || (o.fid == b.id && o.jid == a.id)) {
                list.add(0, o);
            }
        }
        return list;
    }

    Map<String, Object> orderBean(Order o) {
        Worry w = store.worry(o.worryId);
        return obj("order_id", o.orderId, "fid", o.fid, "jid", o.jid, "status", o.status, "is_again", o.isAgain,
                "aid", o.worryId, "title", w != null ? w.title : o.worryId == 0 ? "再次下单" : "烦恼已删除", "good", o.good, "created_at", o.createdAt);
    }

    private Order newOrder(int worryId, int fid, int jid, String isAgain) {
        Order o = new Order();
        o.orderId = Backend.now().replaceAll("\\D", "") + store.nextId();
        o.worryId = worryId;
        o.fid = fid;
        o.jid = jid;
        o.isAgain = isAgain;
        o.createdAt = Backend.now();
        store.orders.add(o);
        return o;
    }

    private void end(Order o) {
        o.status = "2";
        Worry w = store.worry(o.worryId);
        if (w != null) {
            w.status = "2";
        }
    }

    /** 订单参与者才能看到；否则 null */
    private Order myOrder(Req req, User me) {
        Order o = store.order(text(req.p("order_id")));
        return o != null && (o.fid == me.id || o.jid == me.id) ? o : null;
    }

    private Reply sendArticle(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String title = req.p("title");
        if (title == null) {
            return Reply.fail(0, "请输入标题");
        }
        int type = req.i("type", 0);
        if (type < 1 || type > 3) {
            return Reply.fail(0, "烦恼类型不正确");
        }
        String reward = null;
        if (req.p("money_reward") != null) {
            int stars = req.i("money_reward", -1);
            if (stars < 0) {
                return Reply.fail(0, "悬赏星星数不正确");
            }
            reward = Backend.money(stars);
        }
        if (freeLeft(me) == 0) {
            if (me.money < PRICE) {
                return Reply.fail(0, "星星不足，请先充值");
            }
            store.bill(me, -PRICE, "发布烦恼");
        }
        Worry w = new Worry();
        w.id = store.nextId();
        w.uid = me.id;
        w.type = String.valueOf(type);
        w.title = title;
        w.content = req.p("content");
        w.moneyReward = reward;
        w.photo = req.p("photo");
        w.longitude = req.p("longitude");
        w.latitude = req.p("latitude");
        w.ruleSex = req.p("rule_sex") == null ? "-1" : req.p("rule_sex");
        w.ruleRegionId = req.p("rule_region_id") == null ? "-1" : req.p("rule_region_id");
        w.createdAt = Backend.now();
        store.worries.add(w);
        me.worryDates.add(w.createdAt.substring(0, 10));
        return Reply.ok("发布成功", obj("id", w.id));
    }

    /** 新的在前；title 关键字、type 类别可选；只列我能接的和我自己发的 */
    private Reply articleList(Req req) {
        User me = store.userByToken(req.token);
        String words = req.p("title");
        String type = req.p("type");
        List<Worry> list = new ArrayList<>();
        for (Worry w : store.worries) {
            if ((words == null || w.title.contains(words) || text(w.content).contains(words))
                    && (type == null || type.equals(w.type))
                    && ((me != null && w.uid == me.id) || canTake(w, me))) {
                list.add(0, w);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Worry w : Backend.page(req, list)) {
            data.add(worryBean(w));
        }
        return Reply.ok("获取成功", data);
    }

    /** 详情（WorriesDetailsBean）：接单后带 order，接单人在 order.userX；看过的记入浏览记录 */
    private Reply firstArticle(Req req) {
        Worry w = store.worry(req.i("aid", 0));
        if (w == null) {
            return Reply.fail(0, "烦恼不存在");
        }
        User me = store.userByToken(req.token);
        if (me != null) {
            store.touch(store.browses, me.id, w.id, 1);
        }
        Map<String, Object> data = worryBean(w);
        data.put("id", w.id);
        Order o = store.orderOfWorry(w.id);
        Map<String, Object> order = null;
        if (o != null) {
            User taker = store.user(o.jid);
            order = orderBean(o);
            order.put("userX", obj("name", taker.name, "username", taker.hxUsername, "pic", taker.pic));
        }
        data.put("order", order);
        return Reply.ok("获取成功", data);
    }

    private Reply freeNumber(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        return Reply.ok("获取成功", obj("number", freeLeft(me)));
    }

    /** 接单：type "1"，fid 发帖人，pid 烦恼 id */
    private Reply receipt(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Worry w = store.worry(req.i("pid", 0));
        if (w == null) {
            return Reply.fail(0, "烦恼不存在");
        }
        if (w.uid == me.id) {
            return Reply.fail(0, "不能接自己发布的烦恼");
        }
        if (!"0".equals(w.status)) {
            return Reply.fail(0, "该烦恼已被接单");
        }
        if (!canTake(w, me)) {
            return Reply.fail(0, "您不符合该烦恼的接单条件");
        }
        Order o = newOrder(w.id, w.uid, me.id, "0");
        w.status = "1";
        store.notice(w.uid, "烦恼已被接单", "你的烦恼「" + w.title + "」已被 " + me.name + " 接单");
        return Reply.ok("接单成功", obj("order_id", o.orderId, "jid", me.id));
    }

    /** 结单：订单双方都可以 */
    private Reply statement(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Order o = myOrder(req, me);
        if (o == null) {
            return Reply.fail(0, "订单不存在");
        }
        if (!"1".equals(o.status)) {
            return Reply.fail(0, "订单已结束");
        }
        end(o);
        store.notice(o.fid == me.id ? o.jid : o.fid, "订单已结束", me.name + " 已结单，订单号 " + o.orderId);
        return Reply.ok("结单成功", null);
    }

    /** 和聊天对象 uuid（IM 用户名）再次下单：须有过订单、且没有进行中的 */
    private Reply againOrder(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        User other = store.userByKey(req.p("uuid"));
        if (other == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (other.id == me.id) {
            return Reply.fail(0, "不能给自己下单");
        }
        List<Order> between = ordersBetween(me, other);
        if (between.isEmpty()) {
            return Reply.fail(0, "你们之间还没有过订单");
        }
        for (Order o : between) {
            if ("1".equals(o.status)) {
                return Reply.fail(0, "你们之间已有进行中的订单");
            }
        }
        Order o = newOrder(0, me.id, other.id, "1");
        store.notice(other.id, "新的订单", me.name + " 向你再次下单，订单号 " + o.orderId);
        return Reply.ok("下单成功", obj("order_id", o.orderId, "jid", other.id));
    }

    /** 评价接单人：只有下单人（fid）可以，一单一次；还在进行的订单评价后即结束 */
    private Reply score(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Order o = myOrder(req, me);
        if (o == null) {
            return Reply.fail(0, "订单不存在");
        }
        if (o.fid != me.id) {
            return Reply.fail(0, "只有下单人可以评价");
        }
        if (o.good != null) {
            return Reply.fail(0, "已经评价过了");
        }
        float good;
        try {
            good = Float.parseFloat(text(req.p("good")));
        } catch (NumberFormatException e) {
            good = -1;
        }
        if (good < 0 || good > 5) {
            return Reply.fail(0, "请选择评分");
        }
        if ("1".equals(o.status)) {
            end(o);
        }
        o.good = good;
        store.notice(o.jid, "收到新评价", me.name + " 给了你" + Math.round(good) + "星评价");
        return Reply.ok("评价成功", null);
    }

    /** 给订单另一方支付酬金：order_id，money（星星） */
    private Reply payMoney(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Order o = myOrder(req, me);
        if (o == null) {
            return Reply.fail(0, "订单不存在");
        }
        int money = req.i("money", 0);
        if (money <= 0) {
            return Reply.fail(0, "请输入酬金");
        }
        if (me.money < money) {
            return Reply.fail(0, "星星不足，请先充值");
        }
        User other = store.user(o.fid == me.id ? o.jid : o.fid);
        store.bill(me, -money, "支付酬金");
        store.bill(other, money, "收到酬金");
        return Reply.ok("支付成功", null);
    }

    /** 和聊天对象 uuid 的订单：{is_again_order 可否再次下单 "1"/"0", data:[订单]} */
    private Reply getOrder(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        User other = store.userByKey(req.p("uuid"));
        if (other == null) {
            return Reply.fail(0, "用户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        boolean active = false;
        for (Order o : ordersBetween(me, other)) {
            list.add(orderBean(o));
            active |= "1".equals(o.status);
        }
        return Reply.ok("获取成功", obj("is_again_order", !list.isEmpty() && !active ? "1" : "0", "data", list));
    }

    /** 我的订单（下单的和接单的），新的在前，带对方 user */
    private Reply userOrderList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Order> mine = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.fid == me.id || o.jid == me.id) {
                mine.add(0, o);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Order o : Backend.page(req, mine)) {
            Map<String, Object> m = orderBean(o);
            m.put("user", store.brief(store.user(o.fid == me.id ? o.jid : o.fid)));
            data.add(m);
        }
        return Reply.ok("获取成功", data);
    }

    private Reply complaintTypes(Req req) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < COMPLAINT_TYPES.length; i++) {
            data.add(obj("id", String.valueOf(i + 1), "name", COMPLAINT_TYPES[i]));
        }
        return Reply.ok("获取成功", data);
    }

    /** 投诉用户：cover_id 用户 id 或 IM 用户名，cid 原因 id（或文字） */
    private Reply complaint(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        User target = store.userByKey(req.p("cover_id"));
        if (target == null) {
            return Reply.fail(0, "投诉对象不存在");
        }
        if (target.id == me.id) {
            return Reply.fail(0, "不能投诉自己");
        }
        String cid = req.p("cid");
        if (cid == null) {
            return Reply.fail(0, "请选择投诉原因");
        }
        int index = cid.matches("\\d+") ? Integer.parseInt(cid) - 1 : -1;
        String reason = index >= 0 && index < COMPLAINT_TYPES.length ? COMPLAINT_TYPES[index] : cid;
        store.report(me, "complaint", cid, target.id, reason);
        return Reply.ok("投诉成功", null);
    }
}
