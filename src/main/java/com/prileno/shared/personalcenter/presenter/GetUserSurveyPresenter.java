/*
 * Presenter contract for loading the survey items.
 */
package com.prileno.shared.personalcenter.presenter;

public interface GetUserSurveyPresenter {
    void getUserSurvey();
}
