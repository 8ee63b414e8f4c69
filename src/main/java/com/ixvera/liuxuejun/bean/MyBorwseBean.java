/*
 * Holds one browsing-history row: an int aid, an a_type string, a title and content.
 */
package com.ixvera.liuxuejun.bean;

public class MyBorwseBean {

    private int aid;
    /**
     * a_type is free text; nothing here restricts or maps its values, and it starts null.
     */
    private String a_type;
    private String title;
    private String content;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getA_type() {
        return a_type;
    }

    public void setA_type(String a_type) {
        this.a_type = a_type;
    }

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
}
