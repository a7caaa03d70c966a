/*
 * Serializable holder for a deposit amount as an int and a raw-typed gift coupon list.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;
import java.util.List;

public class PledgeAmountInfoDto implements Serializable {

    private int pledgeAmount;
    /**
     * A raw List, so the element type is not checked and readers must cast each element.
     */
    private List giftCoupons;

    public int getPledgeAmount() {
        return pledgeAmount;
    }

    public void setPledgeAmount(int pledgeAmount) {
        this.pledgeAmount = pledgeAmount;
    }

    public List getGiftCoupons() {
        return giftCoupons;
    }

    public void setGiftCoupons(List giftCoupons) {
        this.giftCoupons = giftCoupons;
    }
}
