/*
 * Receives recharge options as a list of RechargeConfigBean.RechargeConfigDto items when loading
 * works, or a message when it fails.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.RechargeConfigBean;

import java.util.List;

/**
 * 充值配置
 */
public interface GetRechargeConfigView extends BaseView {

    void getRechargeConfigSucccess(List<RechargeConfigBean.RechargeConfigDto> recharges);

    void getRechargeConfigFailure(String message);
}
