/*
 * Declares the logout request, taking a BaseVo and returning a cancellable Disposable.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.base.BaseVo;

import io.reactivex.disposables.Disposable;

public interface LogoutModel {
    Disposable logout(BaseVo vo, LogoutModelImpl.LogoutListener listener);
}
