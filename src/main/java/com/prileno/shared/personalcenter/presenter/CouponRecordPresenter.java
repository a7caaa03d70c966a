/*
 * Presenter contract for paged coupon records: load the next page or restart from the first.
 */
package com.prileno.shared.personalcenter.presenter;

public interface CouponRecordPresenter {
    void couponRecord();//加载
    void couponRecordRefresh();//刷新
}
