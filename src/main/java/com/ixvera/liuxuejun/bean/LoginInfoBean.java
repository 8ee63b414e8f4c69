/*
 * Holds the result of a login: a token string and a nested UserBean with the user's ids, name,
 * pic, username, hx_password and phone. The two top-level fields are independent; setting the user
 * does not change the token.
 */
package com.ixvera.liuxuejun.bean;

public class LoginInfoBean {

    private String token;
    /**
     * setUser stores the given object itself, so later edits to that UserBean are visible through
     * getUser.
     */
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Every field of this nested type is a String, including id, so numeric ids must be parsed by
     * callers.
     */
    public static class UserBean {
        private String id;
        private String user_id;
        private String name;
        private String pic;
        private String username;
        /**
         * hx_password is stored and returned as given, with no hashing or masking in this class.
         */
        private String hx_password;
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHx_password() {
            return hx_password;
        }

        public void setHx_password(String hx_password) {
            this.hx_password = hx_password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
