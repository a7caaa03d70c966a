/*
 * Collects the survey answers from a SubmitUserSurveyView into one JSON object. The object is
 * serialized into a SubmitUserSurveyVo and sent through a model the presenter creates. Progress is
 * shown before the JSON is built, and each callback hides it before forwarding the result.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.personalcenter.model.SubmitUserSurveyModel;
import com.prileno.shared.personalcenter.model.SubmitUserSurveyModelmpl;
import com.prileno.shared.personalcenter.view.SubmitUserSurveyView;
import com.prileno.shared.personalcenter.vo.SubmitUserSurveyVo;
import com.prileno.shared.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitUserSurveyPresenterImpl implements  SubmitUserSurveyPresenter{
    private SubmitUserSurveyView submitUserSurveyView;
    private SubmitUserSurveyModel submitUserSurveyModel;

    public SubmitUserSurveyPresenterImpl(SubmitUserSurveyView submitUserSurveyView) {
        this.submitUserSurveyView = submitUserSurveyView;
        submitUserSurveyModel = new SubmitUserSurveyModelmpl();
    }

    @Override
    public void submitUserSurvey() {
        submitUserSurveyView.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // spotId is optional: it is added only when the view returns a non-empty string, and
            // it is sent as a number, so "12" becomes "spotId":12.
            if(StringUtils.hasLength(submitUserSurveyView.spotId())){
                // A non-numeric spotId makes Integer.valueOf throw NumberFormatException, which
                // the JSONException catch below does not handle.
                jsonObject.put("spotId",Integer.valueOf(submitUserSurveyView.spotId()));
            }
            // choiceItems and advice are always put, whatever values the view returns.
            jsonObject.put("choiceItems",submitUserSurveyView.choiceItems());
            jsonObject.put("advice",submitUserSurveyView.advice());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The model receives the JSON as a single string, not as separate fields.
        SubmitUserSurveyVo submitUserSurveyVo = new SubmitUserSurveyVo(jsonObject.toString());
        submitUserSurveyModel.submitUserSurvey(submitUserSurveyVo, new SubmitUserSurveyModelmpl.SubmitUserSurveyListener() {
            @Override
            public void submitUserSurveySuccess(String submitUserSurveyResponse) {
                submitUserSurveyView.hideProgress();
                submitUserSurveyView.submitUserSurveySuccess(submitUserSurveyResponse);
            }

            @Override
            public void submitUserSurveyFailure(String msg) {
                submitUserSurveyView.hideProgress();
                submitUserSurveyView.submitUserSurveyFailure(msg);
            }
        });
    }
}
