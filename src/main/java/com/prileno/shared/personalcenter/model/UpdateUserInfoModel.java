/*
 * Declares the user-info update, returning a Disposable; the listener receives either a UserDto or
 * a message.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.personalcenter.vo.UpdateUserInfoVo;

import io.reactivex.disposables.Disposable;

public interface UpdateUserInfoModel {
    Disposable updateUserInfo(UpdateUserInfoVo vo, UpdateUserInfoModelImpl.UpdateUserInfoListener listener);
}
