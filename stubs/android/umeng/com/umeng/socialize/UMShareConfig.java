// Stand-in for Umeng share/sign-in (com.umeng.socialize), not served by any registry:
// the real setting only changes how the real SDK authorises; the stand-in keeps nothing.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
