/*
 * Single entry point for asking that the recharge configuration be loaded.
 */
package com.prileno.shared.user.presenter;

public interface GetRechargeConfigPresenter {
    void getRechargeConfig();
}
