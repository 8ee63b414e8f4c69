/*
 * Holds one grade entry: an int level plus a name and description, set and read through plain
 * accessors. Level reads 0 until set.
 */
package com.ixvera.liuxuejun.bean;

public class HonorGradeBean {

    private int level;
    private String name;
    private String description;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
