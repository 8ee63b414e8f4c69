/*
 * Holds one user's question together with its answers: a uid, title, created_at and a list of
 * nested AnswerBean entries. The answer list is kept as given, with no count field tied to it.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class OtherResponseBean {

    private int uid;
    private String title;
    private String created_at;
    /**
     * setAnswer stores the list reference, so the bean and the caller share one list.
     */
    private List<AnswerBean> answer;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    /**
     * Each answer has an int id, content, a zan string, an is_fabulous flag and a create_time; it
     * is a separate type from the other nested answer and user classes.
     */
    public static class AnswerBean {
        private int id;
        private String content;
        /**
         * zan is a String while is_fabulous is a boolean, so the two are not kept in step by this
         * class.
         */
        private String zan;
        private boolean is_fabulous;
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public boolean isIs_fabulous() {
            return is_fabulous;
        }

        public void setIs_fabulous(boolean is_fabulous) {
            this.is_fabulous = is_fabulous;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
