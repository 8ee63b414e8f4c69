/*
 * Holds an order identifier as text and a numeric jid, with plain getters and setters and no
 * checks.
 */
package com.ixvera.liuxuejun.bean;

public class AgainOrderBean {

    private String order_id;
    private int jid;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getJid() {
        return jid;
    }

    public void setJid(int jid) {
        this.jid = jid;
    }
}
