/*
 * Loads the survey items for a GetUserSurveyView. The presenter shows progress and asks its own
 * GetUserSurveyModel for the survey, using a freshly built BaseVo as the request. It then hides
 * progress and forwards either the SurveyItemsBean or the failure message. Nothing from the view
 * is sent, and nothing from the reply is kept in the presenter.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.personalcenter.dto.SurveyItemsBean;
import com.prileno.shared.personalcenter.model.GetUserSurveyModel;
import com.prileno.shared.personalcenter.model.GetUserSurveyModelImpl;
import com.prileno.shared.personalcenter.view.GetUserSurveyView;

public class GetUserSurveyPresenterImpl implements GetUserSurveyPresenter{
    private GetUserSurveyView getUserSurveyView;
    private GetUserSurveyModel getUserSurveyModel;

    public GetUserSurveyPresenterImpl(GetUserSurveyView getUserSurveyView) {
        this.getUserSurveyView = getUserSurveyView;
        getUserSurveyModel = new GetUserSurveyModelImpl();
    }

    @Override
    public void getUserSurvey() {
        getUserSurveyView.showProgress();
        // A new anonymous listener is created per call, so each reply is tied only to the view and
        // not to any presenter state.
        getUserSurveyModel.getUserSurvey(new BaseVo(), new GetUserSurveyModelImpl.GetUserSurveyListener() {
            @Override
            public void getUserSurveySuccess(SurveyItemsBean bean) {
                getUserSurveyView.hideProgress();
                getUserSurveyView.getUserSurveySuccess(bean);
            }

            @Override
            public void getUserSurveyFailure(String s) {
                getUserSurveyView.hideProgress();
                getUserSurveyView.getUserSurveyFailure(s);
            }
        });
    }
}
