/*
 * Lets a presenter read each login input from the screen, matching the LoginVo fields one to one.
 * It then reports success with the LoginDto or failure with a message.
 */
package com.prileno.shared.login.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.login.dto.LoginDto;

/**
 * 業務層 - 登錄 View接口
 */
public interface LoginView extends BaseView {

    String loginName();

    /** 短信登录时为空 */
    String loginPasswd();

    /** 密码登录时为空 */
    String loginSmscode();

    String deviceDesc();

    String registrationId();

    String loginChannel();

    String apiVersion();

    void loginSuccess(LoginDto loginDto);

    void loginFailure(String msg);
}
