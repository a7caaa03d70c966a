/*
 * Supplies the registration inputs, including an optional referrer mobile, and receives the
 * outcome as a success or failure message.
 */
package com.prileno.shared.login.view;

import com.prileno.shared.base.BaseView;

/**
 * 業務層 - 註冊 View接口
 */
public interface RegisterView extends BaseView {

    String mobile();

    String passwd();

    String smscode();

    /** 推荐人手机号,可为空 */
    String promote();

    void getRegisterSuccess(String msg);

    void getRegisterFailure(String msg);
}
