/*
 * Request parameters for binding a card. All eight strings are set once in the constructor, and
 * there are no getters or setters, so an instance cannot change after it is built.
 */
package com.prileno.shared.user.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 绑定银行卡 请求参数
 */
public class AddBankCardVo extends BaseVo {

    private String realName;

    private String bankType;

    private String bankNumber;

    private String idNumber;

    /** 发送到银行预留手机的验证码 */
    private String verificationCode;

    private String bankMobile;

    private String bankName;

    private String bankPlace;

    /**
     * All parameters are strings in a fixed position, so swapping two arguments still compiles.
     * Keep each call in this exact order, for example bankMobile after verificationCode and
     * bankPlace last.
     */
    public AddBankCardVo(String realName, String bankType, String bankNumber, String idNumber, String verificationCode, String bankMobile, String bankName, String bankPlace) {
        this.realName = realName;
        this.bankType = bankType;
        this.bankNumber = bankNumber;
        this.idNumber = idNumber;
        this.verificationCode = verificationCode;
        this.bankMobile = bankMobile;
        this.bankName = bankName;
        this.bankPlace = bankPlace;
    }
}
