/*
 * Holds a list of file strings, kept by reference and null until set.
 */
package com.ixvera.liuxuejun.bean;

import java.util.List;

public class UploadImageBean {

    private List<String> file;

    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }
}
