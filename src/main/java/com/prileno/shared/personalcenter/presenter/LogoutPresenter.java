/*
 * Presenter contract for logging the user out.
 */
package com.prileno.shared.personalcenter.presenter;

public interface LogoutPresenter {
    void logout();
}
