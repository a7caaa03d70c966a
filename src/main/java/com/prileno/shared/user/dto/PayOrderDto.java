/*
 * Read-only pending order exposed through getters alone; Serializable lets it travel inside an
 * intent.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;

/**
 * 待支付订单(充值、押金)
 */
public class PayOrderDto implements Serializable {

    private String orderNo;
    /** 支付金额(分) */
    private int realFee;

    public String getOrderNo() {
        return orderNo;
    }

    public int getRealFee() {
        return realFee;
    }
}
