/*
 * Declares the registration call, which reports to a listener and returns a cancellable
 * subscription.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.login.vo.RegisterVo;

import io.reactivex.disposables.Disposable;

/**
 * 業務層 - 註冊 Model實現接口
 */

public interface RegisterModel {

    Disposable register(final RegisterVo params, final RegisterModelImpl.RegisterListener listener);

}
