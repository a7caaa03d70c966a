/*
 * Lets a presenter read the mobile number, new password and SMS code from the screen, then report
 * the reset result as a message.
 */
package com.prileno.shared.login.view;

import com.prileno.shared.base.BaseView;

/**
 * 业务层 - 忘记密码 View接口
 */
public interface ForgetView extends BaseView {

    String mobile();

    String passwd();

    String smscode();

    void getForgetSuccess(String msg);

    void getForgetFailure(String msg);
}
