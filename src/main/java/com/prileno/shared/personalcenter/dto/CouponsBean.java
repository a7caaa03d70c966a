/*
 * Holds a coupon record list, null until set; Java serialization of it needs the list elements to
 * be Serializable too.
 */
package com.prileno.shared.personalcenter.dto;

import java.io.Serializable;
import java.util.List;

public class CouponsBean implements Serializable {
    private List<CouponRecordDto> coupons;

    public List<CouponRecordDto> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponRecordDto> coupons) {
        this.coupons = coupons;
    }

}
