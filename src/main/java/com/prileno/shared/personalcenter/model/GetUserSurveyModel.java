/*
 * Declares the survey fetch: a BaseVo goes in and a cancellable Disposable comes out.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.base.BaseVo;

import io.reactivex.disposables.Disposable;

public interface GetUserSurveyModel {
    Disposable getUserSurvey(BaseVo vo, GetUserSurveyModelImpl.GetUserSurveyListener listener);
}
