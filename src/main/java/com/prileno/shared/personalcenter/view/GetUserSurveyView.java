/*
 * View that receives survey items to display, or a failure message when loading them fails.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.personalcenter.dto.SurveyItemsBean;

public interface GetUserSurveyView extends BaseView {

    void getUserSurveySuccess(SurveyItemsBean surveyItemsBean);

    void getUserSurveyFailure(String msg);

}
