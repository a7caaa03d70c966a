/*
 * Presenter contract for a user-info update action.
 */
package com.prileno.shared.personalcenter.presenter;

public interface UpdateUserInfoPresenter {
    void getUpdateUserInfo();
}
