/*
 * Declares the survey submission: a SubmitUserSurveyVo goes in, and the listener receives the
 * server's message.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.personalcenter.vo.SubmitUserSurveyVo;

import io.reactivex.disposables.Disposable;

public interface SubmitUserSurveyModel {
    Disposable submitUserSurvey(SubmitUserSurveyVo vo, SubmitUserSurveyModelmpl.SubmitUserSurveyListener listener);
}
