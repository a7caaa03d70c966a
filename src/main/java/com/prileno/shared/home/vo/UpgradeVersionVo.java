/*
 * Request value object that carries the device operating system name for an upgrade-version check.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

public class UpgradeVersionVo extends BaseVo{

    private String deviceOS;

    /**
     * No default is applied, so a null deviceOS is stored as given.
     */
    public UpgradeVersionVo(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }
}
