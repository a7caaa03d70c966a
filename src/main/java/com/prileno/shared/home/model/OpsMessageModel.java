/*
 * Declares an operation on a message described by an OpsMessageVo, with the outcome reported
 * through OpsMessageModelImpl's listener.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.home.vo.OpsMessageVo;

import io.reactivex.disposables.Disposable;

public interface OpsMessageModel {
    Disposable opsMessage(OpsMessageVo vo, OpsMessageModelImpl.OpsMessageListener listener);
}
