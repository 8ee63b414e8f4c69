/*
 * Holds a second-level reply: ids, author name and pic, content, create_time and a list of
 * ThirdCommentBean replies below it.
 */
package com.ixvera.liuxuejun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as are its nested UserBean and ThirdCommentBean, so the graph can go through Java
 * serialization if the List instances used are serializable too.
 */
public class SecondCommentBean implements Serializable {

    private int id;
    private int uid;
    private UserBean user;
    private String content;
    private String create_time;
    /**
     * ThirdCommentBean has no reply list of its own, so nesting stops one level below this.
     */
    private List<ThirdCommentBean> reply_list;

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

    public List<ThirdCommentBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ThirdCommentBean> reply_list) {
        this.reply_list = reply_list;
    }

    /**
     * Also reused by ThirdCommentBean for its user field.
     */
    public static class UserBean implements Serializable {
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
