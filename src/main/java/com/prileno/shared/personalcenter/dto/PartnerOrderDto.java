/*
 * Carries a partner fee order's number, fee and payment order string, read through getters only.
 */
package com.prileno.shared.personalcenter.dto;

import java.io.Serializable;

/**
 * 合伙人费用订单(copartner/copartnerOrder)
 */
public class PartnerOrderDto implements Serializable {

    private String orderNo;
    /** 金额(分) */
    private int totalFee;
    /** 服务端签名的支付宝订单串 */
    private String orderInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
