/*
 * Holds one answer on a question: ids, the author's name and pic, content, create_time, a zan
 * string, an is_fabulous flag and a list of SecondCommentBean replies. It starts a three-level
 * reply chain.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class ResponseDetailsBean {

    private int id;
    /**
     * uid is the author's numeric id, while user carries only name and pic, so the two are set
     * separately.
     */
    private int uid;
    private UserBean user;
    private String content;
    private String create_time;
    /**
     * zan is a String, so counts from it need parsing.
     */
    private String zan;
    private boolean is_fabulous;
    /**
     * The replies here are SecondCommentBean, whose own reply_list holds ThirdCommentBean entries.
     */
    private List<SecondCommentBean> reply_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public List<SecondCommentBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<SecondCommentBean> reply_list) {
        this.reply_list = reply_list;
    }

    /**
     * Nested author type with only name and pic; it is not Serializable, unlike
     * SecondCommentBean.UserBean.
     */
    public static class UserBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
