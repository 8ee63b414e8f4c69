/*
 * Holds a third-level reply: its author, a uname string, content and create_time.
 */
package com.ixvera.liuxuejun.bean;

import java.io.Serializable;

public class ThirdCommentBean implements Serializable {

    /**
     * Reuses SecondCommentBean.UserBean, so both reply levels share one author type with name and
     * pic.
     */
    private SecondCommentBean.UserBean user;
    /**
     * uname is a separate string from user's name; nothing sets one from the other.
     */
    private String uname;
    private String content;
    private String create_time;

    public SecondCommentBean.UserBean getUser() {
        return user;
    }

    public void setUser(SecondCommentBean.UserBean user) {
        this.user = user;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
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
}
