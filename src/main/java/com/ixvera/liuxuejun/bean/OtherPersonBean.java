/*
 * Holds another user's profile: name, username, pic, img, sex, is_abroad, school, a region list,
 * an int level, an email_auth string and an is_friend flag. All values are stored as given; the
 * string flags such as is_abroad and email_auth are not converted to booleans. The region list is
 * a tree of RegionBean nodes.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class OtherPersonBean {

    private String name;
    private String username;
    private String pic;
    private String img;
    private String sex;
    /**
     * is_abroad is a String while is_friend is a boolean, so the two flags are read in different
     * ways.
     */
    private String is_abroad;
    private String school;
    /**
     * Each RegionBean may carry its own child list, so this field can hold a nested tree rather
     * than a flat list.
     */
    private List<RegionBean> region;
    private int level;
    private String email_auth;
    /**
     * is_friend defaults to false until set.
     */
    private boolean is_friend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIs_abroad() {
        return is_abroad;
    }

    public void setIs_abroad(String is_abroad) {
        this.is_abroad = is_abroad;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public List<RegionBean> getRegion() {
        return region;
    }

    public void setRegion(List<RegionBean> region) {
        this.region = region;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getEmail_auth() {
        return email_auth;
    }

    public void setEmail_auth(String email_auth) {
        this.email_auth = email_auth;
    }

    public boolean isIs_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }
}
