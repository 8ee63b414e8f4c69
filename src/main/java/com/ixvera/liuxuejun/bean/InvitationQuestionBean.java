/*
 * Holds one invitation record: three int identifiers, a name, a pic and a title.
 */
package com.ixvera.liuxuejun.bean;

public class InvitationQuestionBean {

    /**
     * i_id, pid and uid are unrelated ints here; nothing links them, and each reads 0 until its
     * setter runs.
     */
    private int i_id;
    private int pid;
    private int uid;
    private String name;
    private String pic;
    private String title;

    public int getI_id() {
        return i_id;
    }

    public void setI_id(int i_id) {
        this.i_id = i_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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
}
