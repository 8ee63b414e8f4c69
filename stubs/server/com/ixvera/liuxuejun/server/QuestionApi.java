// Replacement of the app's backend for the tests and the start: questions and answers
// (topics, feed and search, publish, detail with answers / comments / replies, likes, collections,
// delete comment), invitations to answer or to help, reports, image upload and the share pages.
package com.ixvera.liuxuejun.server;

import com.ixvera.liuxuejun.server.Backend.Reply;
import com.ixvera.liuxuejun.server.Backend.Req;
import com.ixvera.liuxuejun.server.Backend.Upload;
import com.ixvera.liuxuejun.server.Store.Comment;
import com.ixvera.liuxuejun.server.Store.Invitation;
import com.ixvera.liuxuejun.server.Store.Question;
import com.ixvera.liuxuejun.server.Store.User;
import com.ixvera.liuxuejun.server.Store.Worry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ixvera.liuxuejun.server.Backend.esc;
import static com.ixvera.liuxuejun.server.Backend.obj;
import static com.ixvera.liuxuejun.server.Backend.text;

class QuestionApi {

    private final Backend backend;
    private final Store store;

    private QuestionApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static QuestionApi register(Backend backend) {
        QuestionApi api = new QuestionApi(backend);
        backend.route("user/topic", req -> Reply.ok("获取成功", api.store.topics));
        backend.route("user/problem_list", api::problemList);
        backend.route("user/send_problem", api::sendProblem);
        backend.route("user/first_problem", api::firstProblem);
        backend.route("user/answer", api::answer);
        backend.route("user/answer_invitation", api::answerInvitation);
        backend.route("user/fabulous_answer", api::fabulous);
        backend.route("user/collection", api::collection);
        backend.route("user/del_comment", api::delComment);
        backend.route("user/invitation", api::invite);
        backend.route("user/invitation_problem_list", api::invitedQuestions);
        backend.route("user/invitation_article_list", api::invitedWorries);
        backend.route("user/invitation_num", api::invitationNum);
        backend.route("user/report", api::report);
        backend.route("upload", api::upload);
        backend.route("share/problem", api::shareProblem);
        backend.route("share/article", api::shareArticle);
        return api;
    }

    /** 问题卡片 HomeBean：首页、搜索、我的发布 / 参与 / 浏览共用 */
    Map<String, Object> homeBean(Question q, User viewer) {
        List<Map<String, Object>> topic = new ArrayList<>();
        for (String id : q.topicIds) {
            topic.add(obj("id", Integer.parseInt(id), "name", store.topicName(id)));
        }
        return obj("id", q.id, "aid", q.id, "uid", q.uid, "title", q.title, "content", text(q.content),
                "topic", topic, "money_reward", q.moneyReward,
                "collection_num", store.count(store.collections, q.id), "answer_num", children(q.id, 0).size(),
                "is_collection", viewer != null && store.mark(store.collections, viewer.id, q.id, 0) != null,
                "photo", q.photo, "created_at", q.createdAt);
    }

    /** 一条回答 / 评论 / 回复，带点赞数和下一层（新的在前） */
    Map<String, Object> commentBean(Comment c, User viewer, int depth) {
        User u = store.user(c.uid);
        Map<String, Object> m = obj("id", c.id, "uid", c.uid, "user", obj("name", u.name, "pic", u.pic),
                "uname", text(c.uname), "content", c.content, "create_time", c.createdAt,
                "zan", String.valueOf(store.count(store.likes, c.id)),
                "is_fabulous", viewer != null && store.mark(store.likes, viewer.id, c.id, 0) != null);
        if (depth < 2) {
            List<Map<String, Object>> replies = new ArrayList<>();
            List<Comment> list = children(c.qid, c.id);
            Collections.reverse(list);
            for (Comment r : list) {
                replies.add(commentBean(r, viewer, depth + 1));
            }
            m.put("reply_list", replies);
        }
        return m;
    }

    /** 某问题下 parentId 的直接下级，按发布先后 */
    List<Comment> children(int qid, int parentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : store.comments) {
            if (c.qid == qid && c.parentId == parentId) {
                list.add(c);
            }
        }
        return list;
    }

    /** 删问题：连同回答、点赞、收藏、浏览、邀请 */
    void deleteQuestion(Question q) {
        for (Comment c : new ArrayList<>(store.comments)) {
            if (c.qid == q.id) {
                deleteComment(c);
            }
        }
        store.collections.removeIf(m -> m.targetId == q.id);
        store.browses.removeIf(m -> m.type == 0 && m.targetId == q.id);
        store.invitations.removeIf(i -> i.type == 0 && i.targetId == q.id);
        store.questions.remove(q);
    }

    private void deleteComment(Comment c) {
        for (Comment child : children(c.qid, c.id)) {
            deleteComment(child);
        }
        store.likes.removeIf(m -> m.targetId == c.id);
        store.comments.remove(c);
    }

    private Comment addComment(User me, int qid, int parentId, String uname, String content) {
        Comment c = new Comment();
        c.id = store.nextId();
        c.qid = qid;
        c.parentId = parentId;
        c.uid = me.id;
        c.uname = uname;
        c.content = content;
        c.createdAt = Backend.now();
        store.comments.add(c);
        return c;
    }

    private Comment addAnswer(User me, Question q, String content) {
        Comment c = addComment(me, q.id, 0, null, content);
        store.dynamic(q.uid, me, "answer", q.id, " 回答了你的问题「" + q.title + "」");
        return c;
    }

    /** type "1" 推荐（关注的话题在前，再按时间），"0" 精选（回答 + 收藏多的在前）；problem 关键字，t_id 话题 */
    private Reply problemList(Req req) {
        User viewer = store.userByToken(req.token);
        if (viewer == null) {
            viewer = store.user(req.i("uid", 0));
        }
        String words = req.p("problem");
        String topicId = req.p("t_id");
        List<Question> list = new ArrayList<>();
        for (Question q : store.questions) {
            if ((words == null || q.title.contains(words) || text(q.content).contains(words))
                    && (topicId == null || q.topicIds.contains(topicId))) {
                list.add(q);
            }
        }
        Collections.reverse(list);
        if ("0".equals(req.p("type"))) {
            list.sort(Comparator.comparingInt(q -> -(children(q.id, 0).size() + store.count(store.collections, q.id))));
        } else if (viewer != null && !viewer.tag.isEmpty()) {
            Set<String> tags = new HashSet<>(Arrays.asList(viewer.tag.split(",")));
            list.sort(Comparator.comparingInt(q -> Collections.disjoint(tags, q.topicIds) ? 1 : 0));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Question q : Backend.page(req, list)) {
            data.add(homeBean(q, viewer));
        }
        return Reply.ok("获取成功", data);
    }

    private Reply sendProblem(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String title = req.p("title");
        if (title == null) {
            return Reply.fail(0, "请输入问题标题");
        }
        String topicIds = req.p("t_id");
        if (topicIds == null) {
            return Reply.fail(0, "请选择话题");
        }
        List<String> topics = new ArrayList<>();
        for (String id : topicIds.split(",")) {
            if (store.topicName(id.trim()) == null) {
                return Reply.fail(0, "话题不存在");
            }
            if (!topics.contains(id.trim())) {
                topics.add(id.trim());
            }
        }
        if (topics.size() > 3) {
            return Reply.fail(0, "最多选择3个话题");
        }
        int reward = req.i("money_reward", -1);
        if (req.p("money_reward") == null) {
            reward = 0;
        } else if (reward < 0) {
            return Reply.fail(0, "悬赏星星数不正确");
        }
        Question q = new Question();
        q.id = store.nextId();
        q.uid = me.id;
        q.title = title;
        q.content = req.p("content");
        q.photo = req.p("photo");
        q.topicIds = topics;
        q.moneyReward = reward;
        q.createdAt = Backend.now();
        store.questions.add(q);
        return Reply.ok("发布成功", obj("id", q.id));
    }

    /** 详情：sort "1" 按时间（新的在前），否则默认（赞多的在前，同赞按先后）；看过的记入浏览记录 */
    private Reply firstProblem(Req req) {
        Question q = store.question(req.i("pid", 0));
        if (q == null) {
            return Reply.fail(0, "问题不存在");
        }
        User me = store.userByToken(req.token);
        if (me != null) {
            store.touch(store.browses, me.id, q.id, 0);
        }
        List<Comment> answers = children(q.id, 0);
        if ("1".equals(req.p("sort"))) {
            Collections.reverse(answers);
        } else {
            answers.sort(Comparator.comparingInt(c -> -store.count(store.likes, c.id)));
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Comment c : answers) {
            answer.add(commentBean(c, me, 0));
        }
        Map<String, Object> data = homeBean(q, me);
        data.put("user", store.brief(store.user(q.uid)));
        data.put("answer", answer);
        return Reply.ok("获取成功", data);
    }

    /** type "" 回答问题 pid；type "2" 回复回答 / 评论 pid（对第三层的回复挂在第二层下） */
    private Reply answer(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String content = req.p("content");
        if (content == null) {
            return Reply.fail(0, "请输入回答内容");
        }
        if ("2".equals(req.p("type"))) {
            Comment parent = store.comment(req.i("pid", 0));
            if (parent == null) {
                return Reply.fail(0, "评论不存在");
            }
            Comment grand = store.comment(parent.parentId);
            if (grand != null && grand.parentId != 0) {
                parent = grand;
            }
            String uname = req.p("uname") != null ? req.p("uname") : store.user(parent.uid).name;
            Comment c = addComment(me, parent.qid, parent.id, uname, content);
            store.dynamic(parent.uid, me, "reply", parent.qid, " 回复了你：" + content);
            return Reply.ok("回复成功", obj("id", c.id));
        }
        Question q = store.question(req.i("pid", 0));
        if (q == null) {
            return Reply.fail(0, "问题不存在");
        }
        return Reply.ok("回答成功", obj("id", addAnswer(me, q, content).id));
    }

    private Reply answerInvitation(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Invitation inv = invitation(req.i("i_id", 0));
        if (inv == null || inv.toUid != me.id || inv.type != 0) {
            return Reply.fail(0, "邀请不存在");
        }
        Question q = store.question(inv.targetId);
        if (q == null) {
            return Reply.fail(0, "问题不存在");
        }
        String content = req.p("content");
        if (content == null) {
            return Reply.fail(0, "请输入回答内容");
        }
        Comment c = addAnswer(me, q, content);
        inv.done = true;
        return Reply.ok("回答成功", obj("id", c.id));
    }

    private Reply fabulous(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Comment c = store.comment(req.i("aid", 0));
        if (c == null) {
            return Reply.fail(0, "回答不存在");
        }
        boolean on = store.toggle(store.likes, me.id, c.id);
        if (on) {
            store.dynamic(c.uid, me, "fabulous", c.qid, " 赞了你的回答：" + c.content);
        }
        return Reply.ok(on ? "点赞成功" : "已取消点赞",
                obj("is_fabulous", on, "zan", String.valueOf(store.count(store.likes, c.id))));
    }

    private Reply collection(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Question q = store.question(req.i("pid", 0));
        if (q == null) {
            return Reply.fail(0, "问题不存在");
        }
        boolean on = store.toggle(store.collections, me.id, q.id);
        if (on) {
            store.dynamic(q.uid, me, "collection", q.id, " 收藏了你的问题「" + q.title + "」");
        }
        return Reply.ok(on ? "收藏成功" : "已取消收藏",
                obj("is_collection", on, "collection_num", store.count(store.collections, q.id)));
    }

    private Reply delComment(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        Comment c = store.comment(req.i("id", 0));
        if (c == null) {
            return Reply.fail(0, "评论不存在");
        }
        if (c.uid != me.id) {
            return Reply.fail(0, "只能删除自己的评论");
        }
        deleteComment(c);
        return Reply.ok("删除成功", null);
    }

    private Invitation invitation(int id) {
        for (Invitation i : store.invitations) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    /** 邀请 invitation_id 回答问题（type 0）或帮忙解忧（type 1）pid */
    private Reply invite(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        User to = store.user(req.i("invitation_id", 0));
        if (to == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (to.id == me.id) {
            return Reply.fail(0, "不能邀请自己");
        }
        int type = req.i("type", 0) == 1 ? 1 : 0;
        int targetId = req.i("pid", 0);
        String description;
        if (type == 0) {
            Question q = store.question(targetId);
            if (q == null) {
                return Reply.fail(0, "问题不存在");
            }
            if (q.uid == to.id) {
                return Reply.fail(0, "不能邀请提问者本人");
            }
            description = " 邀请你回答「" + q.title + "」";
        } else {
            Worry w = store.worry(targetId);
            if (w == null) {
                return Reply.fail(0, "烦恼不存在");
            }
            if (w.uid == to.id) {
                return Reply.fail(0, "不能邀请发布者本人");
            }
            if (!"0".equals(w.status)) {
                return Reply.fail(0, "该烦恼已被接单");
            }
            if (!backend.worries.canTake(w, to)) {
                return Reply.fail(0, "对方不符合接单条件");
            }
            description = " 邀请你帮忙解忧「" + w.title + "」";
        }
        for (Invitation i : store.invitations) {
            if (i.fromUid == me.id && i.toUid == to.id && i.type == type && i.targetId == targetId) {
                return Reply.fail(0, "已经邀请过TA了");
            }
        }
        Invitation inv = new Invitation();
        inv.id = store.nextId();
        inv.fromUid = me.id;
        inv.toUid = to.id;
        inv.type = type;
        inv.targetId = targetId;
        inv.createdAt = Backend.now();
        store.invitations.add(inv);
        store.dynamic(to.id, me, "invitation", targetId, description);
        return Reply.ok("邀请成功", null);
    }

    /** 发给我的邀请，新的在前；问题邀请只算未回答的 */
    private List<Invitation> invitedMe(User me, int type) {
        List<Invitation> list = new ArrayList<>();
        for (Invitation i : store.invitations) {
            if (i.toUid == me.id && i.type == type && !i.done) {
                list.add(0, i);
            }
        }
        return list;
    }

    private Reply invitedQuestions(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Invitation i : Backend.page(req, invitedMe(me, 0))) {
            User from = store.user(i.fromUid);
            data.add(obj("i_id", i.id, "pid", i.targetId, "uid", from.id, "name", from.name, "pic", from.pic,
                    "title", store.question(i.targetId).title, "created_at", i.createdAt));
        }
        return Reply.ok("获取成功", data);
    }

    private Reply invitedWorries(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Invitation i : Backend.page(req, invitedMe(me, 1))) {
            User from = store.user(i.fromUid);
            Worry w = store.worry(i.targetId);
            data.add(obj("i_id", i.id, "aid", w.id, "uid", from.id, "name", from.name, "pic", from.pic,
                    "title", w.title, "type", w.type, "status", w.status, "created_at", i.createdAt));
        }
        return Reply.ok("获取成功", data);
    }

    /** type "0" 未回答的问题邀请，"1" 还在等人接的烦恼邀请，不传为两者之和 */
    private Reply invitationNum(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String type = req.p("type");
        int num = 0;
        if (!"1".equals(type)) {
            num += invitedMe(me, 0).size();
        }
        if (!"0".equals(type)) {
            for (Invitation i : invitedMe(me, 1)) {
                num += "0".equals(store.worry(i.targetId).status) ? 1 : 0;
            }
        }
        return Reply.ok("获取成功", obj("invitation_num", num));
    }

    /** 举报：type "0" 问题，"1" 烦恼 */
    private Reply report(Req req) {
        User me = store.userByToken(req.token);
        if (me == null) {
            return Reply.login();
        }
        String type = "1".equals(req.p("type")) ? "1" : "0";
        int id = req.i("pid", 0);
        if ("0".equals(type) ? store.question(id) == null : store.worry(id) == null) {
            return Reply.fail(0, "举报的内容不存在");
        }
        store.report(me, "report", type, id, req.p("content"));
        return Reply.ok("举报成功", null);
    }

    /** 图片上传：multipart 的每个 file[]，按顺序返回站内路径 */
    private Reply upload(Req req) {
        if (store.userByToken(req.token) == null) {
            return Reply.login();
        }
        List<Upload> files = new ArrayList<>(req.files("file[]"));
        files.addAll(req.files("file"));
        if (files.isEmpty()) {
            return Reply.fail(0, "请选择图片");
        }
        List<String> paths = new ArrayList<>();
        for (Upload f : files) {
            String name = f.fileName.toLowerCase();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String type = f.contentType.startsWith("image/") ? f.contentType
                    : ".png".equals(ext) ? "image/png" : ".gif".equals(ext) ? "image/gif" : "image/jpeg";
            String path = "/uploads/" + Store.random(16) + ext;
            store.files.put(path, new Store.StoredFile(type, f.bytes));
            paths.add(path);
        }
        return Reply.ok("上传成功", obj("file", paths));
    }

    private Reply shareProblem(Req req) {
        Question q = store.question(req.i("pid", 0));
        if (q == null) {
            return Reply.page("问题不存在", "<p>该问题已被删除</p>");
        }
        StringBuilder html = new StringBuilder("<p>" + esc(store.user(q.uid).name) + " 提问</p><p>" + esc(q.content) + "</p>");
        List<Comment> answers = children(q.id, 0);
        html.append("<p>").append(answers.size()).append("个回答</p>");
        for (Comment c : answers) {
            html.append("<p><b>").append(esc(store.user(c.uid).name)).append("：</b>").append(esc(c.content)).append("</p>");
        }
        html.append("<p>下载留学君，查看更多回答</p>");
        return Reply.page(esc(q.title), html.toString());
    }

    private Reply shareArticle(Req req) {
        Worry w = store.worry(req.i("aid", 0));
        if (w == null) {
            return Reply.page("烦恼不存在", "<p>该烦恼已被删除</p>");
        }
        String status = "0".equals(w.status) ? "等待接单" : "1".equals(w.status) ? "正在进行" : "已结束";
        return Reply.page(esc(w.title), "<p>" + esc(store.user(w.uid).name) + " 的烦恼</p><p>" + esc(w.content)
                + "</p><p>" + status + "</p><p>下载留学君，帮TA解忧</p>");
    }
}
