/*
 * View supplying a spot id, the chosen survey items as a JSON array and free-text advice, and
 * showing submission results.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;

import org.json.JSONArray;

public interface SubmitUserSurveyView extends BaseView {

    String spotId();

    JSONArray choiceItems();

    String advice();

    void submitUserSurveySuccess(String msg);

    void submitUserSurveyFailure(String msg);

}
