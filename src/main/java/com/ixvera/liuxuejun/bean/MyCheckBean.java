/*
 * Holds one account-statement row: the operation amount, a description and an update time.
 */
package com.ixvera.liuxuejun.bean;

public class MyCheckBean {

    /**
     * operation_money and updated_at are both Strings, so sums and time ordering need parsing by
     * the caller.
     */
    private String operation_money;
    private String description;
    private String updated_at;

    public String getOperation_money() {
        return operation_money;
    }

    public void setOperation_money(String operation_money) {
        this.operation_money = operation_money;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
