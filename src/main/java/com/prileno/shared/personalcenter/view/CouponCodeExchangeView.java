/*
 * View for redeeming a coupon code: it supplies the code and shows the resulting coupon records or
 * a failure message.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.personalcenter.dto.CouponRecordDto;

import java.util.List;

public interface CouponCodeExchangeView extends BaseView {

    String exCode();

    void couponCodeExchangeSuccess(List<CouponRecordDto> data);

    void couponCodeExchangeFailure(String string);
}
