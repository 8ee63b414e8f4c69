/*
 * Holds the signed-in user's profile: text ids, name, pic, img, sex, birthday, abroad flag, school
 * and school id, a region tree, level, article count, article_good and a url. Values are stored as
 * given, with no checks linking fields, such as school to school_id.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class PersonBean {

    /**
     * id and user_id are both Strings and are separate values; nothing here derives one from the
     * other.
     */
    private String id;
    private String user_id;
    private String name;
    private String pic;
    private String img;
    private String sex;
    private String birthday;
    private String is_abroad;
    private String school;
    /**
     * school_id is stored apart from school, so changing one through its setter leaves the other
     * as it was.
     */
    private String school_id;
    /**
     * Region nodes can nest through their child lists, so this list is the top of a tree.
     */
    private List<RegionBean> region;
    private int level;
    /**
     * article_num is an int that reads 0 until set, while article_good is a String.
     */
    private int article_num;
    private String article_good;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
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

    public int getArticle_num() {
        return article_num;
    }

    public void setArticle_num(int article_num) {
        this.article_num = article_num;
    }

    public String getArticle_good() {
        return article_good;
    }

    public void setArticle_good(String article_good) {
        this.article_good = article_good;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
