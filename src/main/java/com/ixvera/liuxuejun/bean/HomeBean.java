/*
 * Describes one listed question-like item: ids, a title, a list of named topics, a money reward,
 * collection and answer counts, whether it is collected, and a photo. The counts and the
 * is_collection flag are stored values only; no method here updates one when another changes. All
 * state is set and read through paired accessors with no checks.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class HomeBean {

    private int id;
    private int aid;
    private String title;
    /**
     * setTopic keeps the caller's list reference rather than a copy, so changes made later through
     * getTopic or the original list show up in both places.
     */
    private List<TopicBean> topic;
    private int money_reward;
    private int collection_num;
    private int answer_num;
    /**
     * The accessor is named isIs_collection because it follows the boolean getter convention
     * applied to a field already starting with is_.
     */
    private boolean is_collection;
    private String photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public int getMoney_reward() {
        return money_reward;
    }

    public void setMoney_reward(int money_reward) {
        this.money_reward = money_reward;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Nested topic type holding only a name; it is a different class from MyCollectBean.TopicBean
     * even though the shape is the same.
     */
    public static class TopicBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
