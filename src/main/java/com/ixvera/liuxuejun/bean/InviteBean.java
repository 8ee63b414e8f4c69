/*
 * Holds one invitable user: an int id, a string user_id, a display name, a pic and a username,
 * each read and written directly.
 */
package com.ixvera.liuxuejun.bean;

public class InviteBean {

    private int id;
    /**
     * user_id is a String while id is an int, so the two are separate identifiers and are not
     * converted into each other.
     */
    private String user_id;
    private String name;
    private String pic;
    private String username;//环信用户名

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
