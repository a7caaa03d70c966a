/*
 * Presenter contract for submitting a filled-in user survey.
 */
package com.prileno.shared.personalcenter.presenter;

public interface SubmitUserSurveyPresenter {
    void submitUserSurvey();
}
