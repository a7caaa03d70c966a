package com.prileno.shared.login.presenter;

/**
 * 業務層 - 註冊 Presenter接口
 */

public interface RegisterPresenter {

    /**
     * Reads the form from the view and starts the registration request.
     */
    void register();
}
