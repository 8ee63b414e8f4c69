/*
 * Carries one record of user, display and state data as mutable properties: two numeric ids, a
 * name, a pic, a title, a type and a status. Each setter stores its argument unchanged and each
 * getter returns it.
 */
package com.ixvera.liuxuejun.bean;

public class AllaySorrowBean {

    /**
     * aid and uid are separate ints that read as 0 until set, so 0 cannot be told apart from
     * "never assigned".
     */
    private int aid;
    private int uid;
    private String name;
    private String pic;
    private String title;
    /**
     * type and status are Strings, so callers compare them as text; nothing here limits which
     * values they may hold.
     */
    private String type;
    private String status;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
