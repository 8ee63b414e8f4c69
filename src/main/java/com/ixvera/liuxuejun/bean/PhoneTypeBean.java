/*
 * Plain data holder for one phone-type entry: a numeric id, two country-name strings and a prefix
 * string, each read and written through its own getter and setter with no checks.
 */
package com.ixvera.liuxuejun.bean;

public class PhoneTypeBean {

    /**
     * Until a setter runs, id stays 0 and the String fields stay null.
     */
    private int id;
    private String en_country;
    private String cn_country;
    private String prefix;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEn_country() {
        return en_country;
    }

    public void setEn_country(String en_country) {
        this.en_country = en_country;
    }

    public String getCn_country() {
        return cn_country;
    }

    public void setCn_country(String cn_country) {
        this.cn_country = cn_country;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
