/*
 * Constant key names for a web page's settings: whether its content is HTML text, its title, its
 * url, and whether the title is shown.
 */
package com.ixvera.liuxuejun.config;

public class NormalWebViewConfig {

    /**
     * 页面链接链接，是否为纯文本内容
     */
    public static final String IS_HTML_TEXT = "isHtmlText";

    /**
     * 页面链接网页标题
     */
    public static final String TITLE = "title";

    /**
     * 页面链接网页url
     */
    public static final String URL = "url";

    /**
     * 是否显示标题
     */
    public static final String IS_SHOW_TITLE = "isShowTitle";
}
