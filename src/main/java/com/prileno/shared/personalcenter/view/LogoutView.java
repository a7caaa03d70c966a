/*
 * View callbacks that report the outcome of a logout request as a message.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;

public interface LogoutView extends BaseView {
    void logoutSuccess(String msg);

    void logoutFailure(String msg);
}
