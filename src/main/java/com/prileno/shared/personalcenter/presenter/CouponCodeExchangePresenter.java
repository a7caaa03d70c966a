/*
 * Presenter contract for redeeming an exchange code for coupons.
 */
package com.prileno.shared.personalcenter.presenter;

public interface CouponCodeExchangePresenter {
    void couponCodeExchange();
}
