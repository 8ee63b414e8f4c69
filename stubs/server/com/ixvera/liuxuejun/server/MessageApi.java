// Replacement of the app's backend for the tests and the start: people and messages
// (search, friend requests and their answers, friend list, delete, blacklist, recommended people,
// IM names, other users' home info, system notices, activity reminders).
package com.ixvera.liuxuejun.server;

import com.ixvera.liuxuejun.server.Backend.Reply;
import com.ixvera.liuxuejun.server.Backend.Req;
import com.ixvera.liuxuejun.server.Store.Dynamic;
import com.ixvera.liuxuejun.server.Store.FriendApply;
import com.ixvera.liuxuejun.server.Store.Notice;
import com.ixvera.liuxuejun.server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.ixvera.liuxuejun.server.Backend.obj;

class MessageApi {

    private final Backend backend;
    private final Store store;

    private MessageApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static MessageApi register(Backend backend) {
        MessageApi api = new MessageApi(backend);
        backend.route("user/search_friend", api::searchFriend);
        backend.route("user/add_friend", api::addFriend);
        backend.route("user/apply_friend_list", api::applyList);
        backend.route("user/accept_friend", req -> api.answerApply(req, true));
        backend.route("user/refuse_friend", req -> api.answerApply(req, false));
        backend.route("user/delete_friend", api::deleteFriend);
        backend.route("user/black_friend", api::blackFriend);
        backend.route("user/black_del", api::blackDel);
        backend.route("user/black_list", api::blackList);
        backend.route("user/my_friend_list", api::friendList);
        backend.route("user/invitation_list", api::recommended);
        backend.route("user/im_user_info", api::imUserInfo);
        backend.route("user/he_user_info", api::heUserInfo);
        backend.route("user/system_news_list", api::systemList);
        backend.route("user/news_detail", api::newsDetail);
        backend.route("user/news_del", api::newsDel);
        backend.route("user/dynamic", api::dynamicList);
        return api;
    }

    /** 我的好友，按成为用户的先后 */
    List<User> friends(User me) {
        List<User> list = new ArrayList<>();
        for (User u : store.users) {
            if (store.areFriends(me.id, u.id)) {
                list.add(u);
            }
        }
        return list;
    }

    /** 按 ID 或手机号找人：PersonBean + is_friend */
    private Reply searchFriend(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String keyword = req.p("keyword");
        if (keyword == null) {
            return Reply.fail(0, "请输入ID/手机号");
        }
        for (User u : store.users) {
            if (u.name != null && (keyword.equals(u.userId) || keyword.equals(u.phone))) {
                Map<String, Object> data = backend.mine.person(u);
                data.put("username", u.hxUsername);
                data.put("is_friend", store.areFriends(me.id, u.id));
                return Reply.ok("获取成功", data);
            }
        }
        return Reply.fail(0, "未找到该用户");
    }

    /** 申请加 apply_id 为好友，commit 验证信息；对方也申请过我时直接成为好友 */
    private Reply addFriend(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        User to = store.user(req.i("apply_id", 0));
        if (to == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (to.id == me.id) {
            return Reply.fail(0, "不能添加自己为好友");
        }
        if (store.areFriends(me.id, to.id)) {
            return Reply.fail(0, "你们已经是好友了");
        }
        if (to.blacklist.contains(me.id)) {
            return Reply.fail(0, "对方拒绝添加好友");
        }
        for (FriendApply a : store.applies) {
            if ("0".equals(a.status) && a.fromUid == to.id && a.toUid == me.id) {
                a.status = "1";
                store.setFriends(me.id, to.id, true);
                me.blacklist.remove(to.id);
                store.notice(to.id, "好友申请已通过", me.name + " 已成为你的好友");
                return Reply.ok("你们已成为好友", null);
            }
        }
        FriendApply apply = null;
        for (FriendApply a : store.applies) {
            if ("0".equals(a.status) && a.fromUid == me.id && a.toUid == to.id) {
                apply = a;
            }
        }
        if (apply == null) {
            apply = new FriendApply();
            apply.id = store.nextId();
            apply.fromUid = me.id;
            apply.toUid = to.id;
            store.applies.add(apply);
        }
        apply.commit = req.p("commit");
        apply.createdAt = Backend.now();
        return Reply.ok("好友申请已发送", null);
    }

    /** 发给我、还没处理的好友申请，新的在前（NewFriendBean） */
    private Reply applyList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (FriendApply a : store.applies) {
            if (a.toUid == me.id && "0".equals(a.status)) {
                User from = store.user(a.fromUid);
                data.add(0, obj("id", String.valueOf(a.id), "uid", String.valueOf(from.id), "name", from.name,
                        "pic", from.pic, "commit", Backend.text(a.commit), "status", a.status, "created_at", a.createdAt));
            }
        }
        return Reply.ok("获取成功", Backend.page(req, data));
    }

    /** 同意 / 拒绝申请 id */
    private Reply answerApply(Req req, boolean agree) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        FriendApply apply = null;
        for (FriendApply a : store.applies) {
            if (a.id == req.i("id", 0) && a.toUid == me.id) {
                apply = a;
            }
        }
        if (apply == null) {
            return Reply.fail(0, "申请不存在");
        }
        if (!"0".equals(apply.status)) {
            return Reply.fail(0, "该申请已处理");
        }
        apply.status = agree ? "1" : "2";
        if (agree) {
            store.setFriends(me.id, apply.fromUid, true);
            me.blacklist.remove(apply.fromUid);
            store.notice(apply.fromUid, "好友申请已通过", me.name + " 同意了你的好友申请");
            return Reply.ok("已添加好友", null);
        }
        store.notice(apply.fromUid, "好友申请未通过", me.name + " 拒绝了你的好友申请");
        return Reply.ok("已拒绝", null);
    }

    private Reply deleteFriend(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        int fid = req.i("fid", 0);
        if (!store.areFriends(me.id, fid)) {
            return Reply.fail(0, "你们还不是好友");
        }
        store.setFriends(me.id, fid, false);
        return Reply.ok("已删除好友", null);
    }

    /** 拉黑：同时解除好友，对方不能再申请加我 */
    private Reply blackFriend(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        User u = store.user(req.i("fid", 0));
        if (u == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (u.id == me.id) {
            return Reply.fail(0, "不能拉黑自己");
        }
        me.blacklist.add(u.id);
        store.setFriends(me.id, u.id, false);
        return Reply.ok("已拉黑", null);
    }

    private Reply blackDel(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        if (!me.blacklist.remove(req.i("fid", 0))) {
            return Reply.fail(0, "该用户不在黑名单中");
        }
        return Reply.ok("已移出黑名单", null);
    }

    /** 黑名单（PrivacySettingBean） */
    private Reply blackList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id : me.blacklist) {
            User u = store.user(id);
            data.add(obj("id", u.id, "name", u.name, "pic", u.pic));
        }
        return Reply.ok("获取成功", Backend.page(req, data));
    }

    /** 好友列表（InviteBean + username） */
    private Reply friendList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (User u : Backend.page(req, friends(me))) {
            data.add(store.brief(u));
        }
        return Reply.ok("获取成功", data);
    }

    /** 推荐的人：资料完整、不是我和好友、没有互相拉黑；第 1 页重新打乱（"换一批"），后面的页沿用这次的顺序 */
    private Reply recommended(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Integer> candidates = new ArrayList<>();
        for (User u : store.users) {
            if (u.name != null && u.id != me.id && !store.areFriends(me.id, u.id)
                    && !me.blacklist.contains(u.id) && !u.blacklist.contains(me.id)) {
                candidates.add(u.id);
            }
        }
        if (req.i("page", 1) <= 1) {
            Collections.shuffle(candidates);
            me.recommendOrder = candidates;
        } else {
            List<Integer> order = new ArrayList<>(me.recommendOrder);
            order.retainAll(candidates);
            candidates.removeAll(order);
            order.addAll(candidates);
            candidates = order;
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id : Backend.page(req, candidates)) {
            data.add(store.brief(store.user(id)));
        }
        return Reply.ok("获取成功", data);
    }

    /** IM 用户名（逗号分隔，可带结尾逗号）→ [HxUserBean {id, username, name, pic, is_friend}] */
    private Reply imUserInfo(Req req) {
        User me = store.userByToken(req.token);
        List<Map<String, Object>> data = new ArrayList<>();
        for (String name : Backend.text(req.p("im_id")).split(",")) {
            User u = store.userByKey(name.trim());
            if (u != null && u.hxUsername.equals(name.trim())) {
                data.add(obj("id", String.valueOf(u.id), "username", u.hxUsername, "name", u.name, "pic", u.pic,
                        "is_friend", me != null && store.areFriends(me.id, u.id)));
            }
        }
        return Reply.ok("获取成功", data);
    }

    /** 他人主页 OtherPersonBean */
    private Reply heUserInfo(Req req) {
        User u = store.user(req.i("uid", 0));
        if (u == null) {
            return Reply.fail(0, "用户不存在");
        }
        User me = store.userByToken(req.token);
        Map<String, Object> data = backend.mine.person(u);
        data.put("username", u.hxUsername);
        data.put("email_auth", u.emailState == 2 ? "1" : "0");
        data.put("is_friend", me != null && store.areFriends(me.id, u.id));
        return Reply.ok("获取成功", data);
    }

    private Map<String, Object> noticeBean(Notice n) {
        return obj("id", n.id, "title", n.title, "content", n.content, "is_read", n.read, "created_at", n.createdAt);
    }

    private Notice myNotice(Req req, User me) {
        for (Notice n : store.notices) {
            if (n.id == req.i("id", 0) && n.uid == me.id) {
                return n;
            }
        }
        return null;
    }

    /** 系统通知（SystemMsgBean），新的在前 */
    private Reply systemList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Notice n : store.notices) {
            if (n.uid == me.id) {
                data.add(0, noticeBean(n));
            }
        }
        return Reply.ok("获取成功", Backend.page(req, data));
    }

    /** 读一条通知：标为已读并返回它 */
    private Reply newsDetail(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Notice n = myNotice(req, me);
        if (n == null) {
            return Reply.fail(0, "消息不存在");
        }
        n.read = true;
        return Reply.ok("获取成功", noticeBean(n));
    }

    private Reply newsDel(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Notice n = myNotice(req, me);
        if (n == null) {
            return Reply.fail(0, "消息不存在");
        }
        store.notices.remove(n);
        return Reply.ok("删除成功", null);
    }

    /** 动态提醒（DynamicMessageBean），新的在前 */
    private Reply dynamicList(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Dynamic d : store.dynamics) {
            if (d.uid == me.id) {
                User from = store.user(d.fromUid);
                data.add(0, obj("id", d.id, "uid", from.id, "name", from.name, "pic", from.pic, "type", d.type,
                        "pid", d.targetId, "description", d.description, "created_at", d.createdAt));
            }
        }
        return Reply.ok("获取成功", Backend.page(req, data));
    }
}
