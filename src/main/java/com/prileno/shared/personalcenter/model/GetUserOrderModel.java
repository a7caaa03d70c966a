/*
 * Declares the user-order query; callers pass a UserOrderVo and cancel through the returned
 * Disposable.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.personalcenter.vo.UserOrderVo;

import io.reactivex.disposables.Disposable;

public interface GetUserOrderModel {
    Disposable getUserOrder(UserOrderVo vo, GetUserOrderModelImpl.GetUserOrderListener listener);
}
