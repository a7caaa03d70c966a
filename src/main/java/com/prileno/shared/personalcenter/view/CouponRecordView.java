/*
 * View listing coupon records by usage status, with separate callbacks for results, failure and no
 * more to load.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.personalcenter.dto.CouponRecordDto;

import java.util.List;

public interface CouponRecordView extends BaseView {

    String usageStatus();

    void couponRecordSuccess(List<CouponRecordDto> data);

    void couponRecordFailure(String string);

    void couponRecordNoMore(String string);
}
