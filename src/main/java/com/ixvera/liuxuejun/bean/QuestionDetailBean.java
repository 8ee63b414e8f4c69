/*
 * Holds a question's detail: its author as a nested UserBean, title, content, created_at, photo,
 * an answer count, a collected flag and a list of ResponseDetailsBean answers. Each answer may
 * carry nested second-level replies, which may in turn carry third-level ones.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class QuestionDetailBean {

    /**
     * This UserBean is the nested type below, with an int id, not the one in ResponseDetailsBean
     * or LoginInfoBean.
     */
    private UserBean user;
    private String title;
    private String content;
    private String created_at;
    private String photo;
    /**
     * answer_num is stored on its own, so it can differ from the size of the answer list.
     */
    private int answer_num;
    private boolean is_collection;
    /**
     * The list is kept by reference, and each element's reply_list leads to SecondCommentBean
     * entries.
     */
    private List<ResponseDetailsBean> answer;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public List<ResponseDetailsBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<ResponseDetailsBean> answer) {
        this.answer = answer;
    }

    /**
     * Nested author type with an int id; the other UserBean classes in this package have different
     * fields and types.
     */
    public static class UserBean {
        private int id;
        private String name;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }
}
