/*
 * Wraps a list of coupon records that stays null until set; because it is Serializable, the list
 * elements must be serializable too.
 */
package com.prileno.shared.personalcenter.dto;

import java.io.Serializable;
import java.util.List;

public class CouponCodeDto implements Serializable{

    private List<CouponRecordDto> coupons;

    public List<CouponRecordDto> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponRecordDto> coupons) {
        this.coupons = coupons;
    }
}
