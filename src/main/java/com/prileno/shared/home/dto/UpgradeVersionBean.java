/*
 * Holds upgrade information keyed by platform. Only the Android entry, an UpgradeVersionDto, is
 * present here.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 版本升级(sysSetting/upgradeVersion)
 */
public class UpgradeVersionBean implements Serializable {

    private UpgradeVersionDto android;

    public UpgradeVersionDto getAndroid() {
        return android;
    }
}
