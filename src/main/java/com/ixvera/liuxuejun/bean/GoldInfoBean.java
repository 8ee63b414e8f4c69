/*
 * Pairs a description with a money amount, and both start null until set.
 */
package com.ixvera.liuxuejun.bean;

public class GoldInfoBean {

    private String description;
    /**
     * money is a String, so any arithmetic needs parsing by the caller.
     */
    private String money;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
