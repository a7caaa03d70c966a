/*
 * Declares the coupon-code exchange request: success delivers a coupon list, failure a message,
 * and the returned Disposable cancels it.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.personalcenter.vo.CouponCodeExchangeVo;

import io.reactivex.disposables.Disposable;

public interface CouponCodeExchangeModel {
    Disposable couponCodeExchange(CouponCodeExchangeVo vo, CouponCodeExchangeModelImpl.CouponCodeExchangeListener listener);
}
