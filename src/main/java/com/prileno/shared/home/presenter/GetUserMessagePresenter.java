/*
 * Declares a load of the next message page and a reload from page one.
 */
package com.prileno.shared.home.presenter;

public interface GetUserMessagePresenter {
    void getUserMessage();
    void getUserMessageRefresh();
}
