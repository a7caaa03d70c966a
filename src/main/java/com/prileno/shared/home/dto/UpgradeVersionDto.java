/*
 * Describes the latest Android release: its build number, download link, notes page path and
 * forced flag. The primitive fields default to 0 and false when absent, so a missing forceUpgrade
 * reads as not forced.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

public class UpgradeVersionDto implements Serializable {

    /** 最新版本号,与versionCode比较 */
    private int build;
    private String downloadUrl;
    /** 更新说明页面路径 */
    private String desc;
    private boolean forceUpgrade;

    public int getBuild() {
        return build;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }
}
