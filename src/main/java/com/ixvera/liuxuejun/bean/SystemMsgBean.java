/*
 * Holds one system message: a title, content and created_at text.
 */
package com.ixvera.liuxuejun.bean;

public class SystemMsgBean {

    private String title;
    private String content;
    /**
     * created_at is a String, so ordering by time needs parsing.
     */
    private String created_at;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
