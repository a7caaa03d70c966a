/*
 * Request body for a password reset: the mobile number, new password and SMS code, all set once in
 * the constructor.
 */
package com.prileno.shared.login.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 业务层 - 忘记密码 请求参数
 */
public class ForgetVo extends BaseVo {

    private String mobile;

    /** 新密码MD5 */
    private String passwd;

    private String smscode;

    public ForgetVo(String mobile, String passwd, String smscode) {
        this.mobile = mobile;
        this.passwd = passwd;
        this.smscode = smscode;
    }
}
