/*
 * Describes one collected item: a pid, a title, a list of named topics, a money reward and
 * collection and answer counts. The counts are independent ints that read 0 until set.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class MyCollectBean {

    private int pid;
    private String title;
    /**
     * setTopic keeps the caller's list without copying, and getTopic hands back that same
     * reference.
     */
    private List<TopicBean> topic;
    private int money_reward;
    private int collection_num;
    private int answer_num;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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

    /**
     * Separate nested topic type from HomeBean.TopicBean; the two cannot be assigned to each other
     * despite identical fields.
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
