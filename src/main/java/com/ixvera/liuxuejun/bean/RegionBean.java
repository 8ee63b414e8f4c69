/*
 * Builds a tree of regions: each node has an id, a name and a child list of the same type. A node
 * whose child list is null or empty has nothing below it.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class RegionBean {

    private String id;
    private String name;
    private List<RegionBean> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RegionBean> getChild() {
        return child;
    }

    public void setChild(List<RegionBean> child) {
        this.child = child;
    }
}
