/*
 * Request that carries a single exchange code, set once in the constructor, with no getter or
 * setter.
 */
package com.prileno.shared.personalcenter.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 兑换码兑换优惠券 请求参数
 */
public class CouponCodeExchangeVo extends BaseVo {

    private String exCode;

    public CouponCodeExchangeVo(String exCode) {
        this.exCode = exCode;
    }
}
