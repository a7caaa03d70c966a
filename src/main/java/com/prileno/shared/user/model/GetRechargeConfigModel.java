/*
 * Contract for loading recharge configuration, reporting to GetRechargeConfigModelImpl's listener
 * and returning a cancellable Disposable.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.base.BaseVo;

import io.reactivex.disposables.Disposable;

/**
 * 获取充值配置类
 */
public interface GetRechargeConfigModel {

    Disposable getRechargeConfig(BaseVo vo, GetRechargeConfigModelImpl.GetRechargeConfigListener listener);
}
