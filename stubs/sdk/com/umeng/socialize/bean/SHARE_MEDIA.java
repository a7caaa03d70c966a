// Stands in for Umeng share's SHARE_MEDIA platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"), WEIXIN("微信"), WEIXIN_CIRCLE("微信");

    /** The app a share to this platform goes through. */
    final String appName;

    SHARE_MEDIA(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
