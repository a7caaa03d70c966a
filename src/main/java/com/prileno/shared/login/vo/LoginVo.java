/*
 * Request body for login by password or by SMS code, with all seven fields set in one constructor.
 * Only loginName has a getter.
 */
package com.prileno.shared.login.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 業務層 - 登錄 请求参数
 */
public class LoginVo extends BaseVo {

    private String loginName;

    /** 密码MD5,短信登录时为空 */
    private String passwd;

    /** 短信验证码,密码登录时为空 */
    private String smscode;

    private String deviceDesc;

    private String registrationId;

    /** LOGIN_BY_USERNAME_PWD / LOGIN_BY_MOBILE */
    private String loginChannel;

    private String apiVersion;

    /**
     * Mind the argument order. passwd comes before smscode and both are Strings, so swapping them
     * still compiles but sends each value in the other's field.
     */
    public LoginVo(String loginName, String passwd, String smscode, String deviceDesc, String registrationId, String loginChannel, String apiVersion) {
        this.loginName = loginName;
        this.passwd = passwd;
        this.smscode = smscode;
        this.deviceDesc = deviceDesc;
        this.registrationId = registrationId;
        this.loginChannel = loginChannel;
        this.apiVersion = apiVersion;
    }

    public String getLoginName() {
        return loginName;
    }
}
