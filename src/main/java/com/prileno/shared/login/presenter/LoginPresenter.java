package com.prileno.shared.login.presenter;

/**
 * 業務層 - 登錄 Presenter接口
 */

public interface LoginPresenter {

    /**
     * Reads credentials from the view and starts the login request.
     */
    void login();

}
