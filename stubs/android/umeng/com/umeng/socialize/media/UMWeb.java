// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served by any registry:
// a web link to share (url, and title/description/thumbnail from BaseMediaObject).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
