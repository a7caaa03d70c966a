/*
 * Declares upgradeVersion, the single call that starts an app version check.
 */
package com.prileno.shared.home.presenter;

/**
 * 描述：App升级上位机方法定义
 */

public interface UpgradeVersionPresenter {

    void upgradeVersion();
}
