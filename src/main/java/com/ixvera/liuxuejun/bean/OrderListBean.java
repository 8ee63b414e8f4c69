/*
 * Holds one order row: a string order_id, two int ids fid and jid, and string status and is_again
 * fields.
 */
package com.ixvera.liuxuejun.bean;

public class OrderListBean {

    private String order_id;
    private int fid;
    private int jid;
    private String status;
    /**
     * is_again is a String, not a boolean, so callers compare it as text.
     */
    private String is_again;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getJid() {
        return jid;
    }

    public void setJid(int jid) {
        this.jid = jid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_again() {
        return is_again;
    }

    public void setIs_again(String is_again) {
        this.is_again = is_again;
    }
}
