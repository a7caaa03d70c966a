/*
 * Returns the order number created by a car pickup and the fee due in fen. For example, 1250 means
 * 12.50 yuan.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 用车操作结果(carsharing/pickup)
 */
public class UseCarDto implements Serializable {

    private String orderNo;
    /** 需支付金额(分) */
    private int realFee;

    public String getOrderNo() {
        return orderNo;
    }

    public int getRealFee() {
        return realFee;
    }
}
