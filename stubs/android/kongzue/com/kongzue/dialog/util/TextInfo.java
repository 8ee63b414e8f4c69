// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served by any registry: text style of
// dialog texts (only the font color is used).
package com.kongzue.dialog.util;

public class TextInfo {

    private Integer fontColor;

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** null 表示未设置 */
    public Integer getFontColor() {
        return fontColor;
    }
}
