/*
 * Holds one incoming friend request, with all of its fields kept as Strings.
 */
package com.ixvera.liuxuejun.bean;

/**
 * 好友申请
 */
public class NewFriendBean {

    /**
     * id and uid are Strings, so equality checks need equals rather than ==.
     */
    private String id;//申请id
    private String uid;//申请人id
    private String name;
    private String pic;
    private String commit;//验证信息
    private String status;//0.待处理 1.已同意 2.已拒绝

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCommit() {
        return commit;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
