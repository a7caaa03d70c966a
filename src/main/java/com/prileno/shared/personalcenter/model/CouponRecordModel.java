/*
 * Declares the coupon-record query; the listener receives either the results or a failure message.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.personalcenter.vo.CouponRecordVo;

import io.reactivex.disposables.Disposable;

public interface CouponRecordModel {
    Disposable couponRecord(CouponRecordVo vo, CouponRecordModelImpl.CouponRecordListener listener);
}
