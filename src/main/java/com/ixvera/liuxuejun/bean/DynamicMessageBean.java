/*
 * Wraps a single description string, which stays null until setDescription is called.
 */
package com.ixvera.liuxuejun.bean;

public class DynamicMessageBean {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
