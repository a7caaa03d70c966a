/*
 * Declares the password reset call, which reports to a listener and returns a cancellable
 * subscription.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.login.vo.ForgetVo;

import io.reactivex.disposables.Disposable;

/**
 * 业务层 - 忘记密码 Model实现接口
 */

public interface ForgetModel {

    Disposable forget(final ForgetVo params, final ForgetModelImpl.ForgetListener listener);
}
