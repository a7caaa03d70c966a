/*
 * Holds one coupon's display data: name, background colour, validity dates, usage condition text
 * and amount. It exposes getters only, and nothing in the class sets the fields. It is
 * Serializable, so it can travel in an intent extra.
 */
package com.prileno.shared.personalcenter.dto;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponRecordDto implements Serializable {

    private String name;
    /** 背景色 "#RRGGBB" */
    private String bgcolor;
    private String startDate;
    private String endDate;
    private String usageConditionText;
    /** 优惠金额(分) */
    private int discountAmount;

    public String getName() {
        return name;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUsageConditionText() {
        return usageConditionText;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }
}
