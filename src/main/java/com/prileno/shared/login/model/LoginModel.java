/*
 * Declares the login call, which reports to a listener and returns a cancellable subscription.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.login.vo.LoginVo;

import io.reactivex.disposables.Disposable;

/**
 * 业务层 - 登录 Model实现接口
 */

public interface LoginModel {

    Disposable login(final LoginVo params, final LoginModelImpl.LoginListener listener);
}
