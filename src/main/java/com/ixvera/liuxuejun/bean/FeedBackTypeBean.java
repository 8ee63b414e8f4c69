/*
 * Holds one selectable entry with an int id, a name and content text, plus a select flag that
 * callers read and write.
 */
package com.ixvera.liuxuejun.bean;

public class FeedBackTypeBean {

    private int id;
    private String name;
    private String content;
    /**
     * select defaults to false and changes only through setSelect; no other field is touched when
     * it flips.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
