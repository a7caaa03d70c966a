/*
 * Request body for registration. The three-argument constructor leaves promote null for users
 * without a referrer, and the four-argument one chains to it and then sets promote.
 */
package com.prileno.shared.login.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 業務層 - 註冊 请求参数
 */
public class RegisterVo extends BaseVo {

    private String mobile;

    /** 密码MD5 */
    private String passwd;

    private String smscode;

    /** 推荐人手机号 */
    private String promote;

    public RegisterVo(String mobile, String passwd, String smscode) {
        this.mobile = mobile;
        this.passwd = passwd;
        this.smscode = smscode;
    }

    public RegisterVo(String mobile, String passwd, String smscode, String promote) {
        this(mobile, passwd, smscode);
        this.promote = promote;
    }
}
