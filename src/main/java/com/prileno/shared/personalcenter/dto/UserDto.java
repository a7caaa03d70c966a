/*
 * User profile data: mobile, avatar, wallet balance and identity auth status. Only the auth status
 * has a setter; the other fields are read-only once filled.
 */
package com.prileno.shared.personalcenter.dto;

import com.prileno.shared.user.dto.UserIdentityInfoDto;

import java.io.Serializable;

/**
 * 用户信息(user/center/getUserInfo),以json保存在 user_<mobile>/userInfo
 */
public class UserDto implements Serializable {

    /** 手机号,即登录名 */
    private String mobile;
    private String avatar;
    /** 钱包余额(分) */
    private int walletBalance;
    /** 身份认证状态 */
    private UserIdentityInfoDto.Status identityAuthStatus;

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    public UserIdentityInfoDto.Status getIdentityAuthStatus() {
        return identityAuthStatus;
    }

    public void setIdentityAuthStatus(UserIdentityInfoDto.Status identityAuthStatus) {
        this.identityAuthStatus = identityAuthStatus;
    }
}
