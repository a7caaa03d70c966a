/*
 * Declares how to load a user's message records, with results delivered through
 * GetUserMessageModelImpl's nested listener.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.home.vo.MessageVo;

import io.reactivex.disposables.Disposable;

public interface GetUserMessageModel {
    Disposable getUserMessage(MessageVo vo, GetUserMessageModelImpl.GetUserMessageListener listener);
}
