/*
 * Holds one piece of text together with a flag saying whether that text is a label.
 */
package com.ixvera.liuxuejun.bean;

public class HomeLabelBean {
    private String content;
    private boolean isLabel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLabel() {
        return isLabel;
    }

    /**
     * The setter writes the isLabel field; the getter pair is named isLabel rather than
     * getIsLabel.
     */
    public void setLabel(boolean label) {
        isLabel = label;
    }
}
