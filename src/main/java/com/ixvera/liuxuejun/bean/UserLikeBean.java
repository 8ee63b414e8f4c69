/*
 * Holds one liked entry: pid and aid ints, a title and a list of nested AnswerBean items, each
 * with uid, name, content and a zan string.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class UserLikeBean {

    private int pid;
    private int aid;
    private String title;
    /**
     * setAnswer stores the caller's list reference, and getAnswer returns that same list.
     */
    private List<AnswerBean> answer;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    /**
     * Nested answer type with a uid and name inline, unlike answer types that wrap the author in a
     * UserBean.
     */
    public static class AnswerBean {
        private int uid;
        private String name;
        private String content;
        private String zan;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }
    }
}
