/*
 * Carries the expiration value of an issued verification code, which starts at 120 until
 * setExpiration changes it.
 */
package com.prileno.shared.login.dto;

import java.io.Serializable;

/**
 * 业务层 - 验证码 Dto实现
 */

public class VerificationCodeDto implements Serializable {


    private Integer expiration = 120;

    public Integer getExpiration() {
        return expiration;
    }

    public void setExpiration(Integer expiration) {
        this.expiration = expiration;
    }
}
