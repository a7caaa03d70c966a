/*
 * Logs the user out for a LogoutView. A BaseVo request goes to a LogoutModel that the presenter
 * creates, and the resulting string or error message is forwarded. Each outcome hides progress
 * first.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.personalcenter.model.LogoutModel;
import com.prileno.shared.personalcenter.model.LogoutModelImpl;
import com.prileno.shared.personalcenter.view.LogoutView;

public class LogoutPresenterImpl implements LogoutPresenter {
    private LogoutView logoutView;
    private LogoutModel logoutModel;

    public LogoutPresenterImpl(LogoutView logoutView) {
        this.logoutView = logoutView;
        logoutModel = new LogoutModelImpl();
    }

    @Override
    public void logout() {
        logoutView.showProgress();
        // The success string is passed on as it is; any cleanup after logout is left to the view.
        logoutModel.logout(new BaseVo(), new LogoutModelImpl.LogoutListener() {
            @Override
            public void logoutSuccess(String s) {
                logoutView.hideProgress();
                logoutView.logoutSuccess(s);
            }

            @Override
            public void logoutFailure(String s) {
                logoutView.hideProgress();
                logoutView.logoutFailure(s);
            }
        });
    }
}
