/*
 * Holds one worry's detail record: its id and poster uid, text fields, creation time, status, type
 * and photo, plus a nested user summary and a nested order that carries its own user summary.
 * Every accessor only stores or returns a field, with no validation, copying or defaults. Unset
 * strings and nested objects stay null and unset ints stay 0, so readers must check for null
 * before going into user, order or order's userX.
 */
package com.ixvera.liuxuejun.bean;

public class WorriesDetailsBean {

    private int id;
    private int uid;
    private String title;
    private String content;
    /**
     * Kept as raw text; nothing here parses or formats it, so any date handling is left to the
     * code that reads it.
     */
    private String created_at;
    /**
     * Status and type are free Strings rather than enums, so any value is accepted and comparisons
     * must match the exact text.
     */
    private String status;
    private String type;
    /**
     * A single String; nothing in this class splits it or checks it.
     */
    private String photo;
    private UserBean user;
    private OrderBean order;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Has the same three String fields as UserXBean but is a separate type, so an instance of one
     * cannot be assigned where the other is expected.
     */
    public static class UserBean {
        private String name;
        private String username;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * The order id is text while jid is an int, which reads as 0 when it was never set.
     */
    public static class OrderBean {
        private String order_id;
        private int jid;
        /**
         * Null until set; code reading the order's user must check it separately from the order
         * itself.
         */
        private UserXBean userX;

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

        public UserXBean getUserX() {
            return userX;
        }

        public void setUserX(UserXBean userX) {
            this.userX = userX;
        }
    }

    /**
     * Mirrors UserBean field for field, but is reached only through OrderBean's userX.
     */
    public static class UserXBean {
        private String name;
        private String username;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
