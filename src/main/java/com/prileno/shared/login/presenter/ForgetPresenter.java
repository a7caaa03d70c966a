package com.prileno.shared.login.presenter;

/**
 * 业务层 - 忘记密码 Presenter接口
 */

public interface ForgetPresenter {

    /**
     * Reads the form from the view and starts the reset-password request.
     */
    void forget();
}
