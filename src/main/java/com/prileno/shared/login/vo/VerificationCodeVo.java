/*
 * Request body for sending an SMS code: the target mobile, the validity in seconds (for example 60
 * for one minute), and the business type naming the flow the code is for.
 */
package com.prileno.shared.login.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 業務層 - 驗證碼 请求参数
 */
public class VerificationCodeVo extends BaseVo {

    private String mobile;

    /** 有效期(秒) */
    private int expiration;

    /** REGISTER / LOGIN_MOBILE / RESET_PASSWD / BIND_BANKCARD */
    private String bizType;

    public VerificationCodeVo(String mobile, int expiration, String bizType) {
        this.mobile = mobile;
        this.expiration = expiration;
        this.bizType = bizType;
    }
}
