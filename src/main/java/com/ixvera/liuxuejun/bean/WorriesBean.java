/*
 * Holds one listed entry: a string id, aid and uid ints, type and status text, a title, a
 * money_reward string, a photo, created_at, a pic and a nested UserBean with name, username, pic
 * and sex. Every field is stored as given; no method checks or derives values.
 */
package com.ixvera.liuxuejun.bean;

public class WorriesBean {

    /**
     * id is a String while aid and uid are ints, so the three are compared in different ways.
     */
    private String id;
    private int aid;
    private int uid;
    private String type;
    private String status;
    private String title;
    /**
     * money_reward is a String here but an int in HomeBean and MyCollectBean, so moving values
     * between them needs conversion.
     */
    private String money_reward;
    private String photo;
    private String created_at;
    private String pic;
    /**
     * pic here is separate from user.pic; setting one leaves the other unchanged.
     */
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney_reward() {
        return money_reward;
    }

    public void setMoney_reward(String money_reward) {
        this.money_reward = money_reward;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Nested author type with a username and sex, a different class from the other UserBean types
     * in this package.
     */
    public static class UserBean {
        private String name;
        private String username;
        private String pic;
        private String sex;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
