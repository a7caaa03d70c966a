/*
 * Loads the survey questions through a presenter into a list that a RecyclerView adapter shows,
 * and lets the user answer them and pick a spot before submitting. On submit it first checks that
 * every question has a choice with type 1. It then builds a JSON array of {itemId, choiceIds}
 * objects and stores it in itemArray. The submit presenter reads its input back through the view
 * callbacks spotId(), choiceItems() and advice(), so these fields must be set before
 * submitUserSurvey() is called. The spot comes from NearbySpotActivity, started for a result. A
 * successful submit opens SubmitSurveyActivity and closes this screen.
 */
package com.prileno.shared.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.activity.NearbySpotActivity;
import com.prileno.shared.personalcenter.adapter.SatisfactionSurveyAdapter;
import com.prileno.shared.personalcenter.dto.SurveyItemsBean;
import com.prileno.shared.personalcenter.presenter.GetUserSurveyPresenter;
import com.prileno.shared.personalcenter.presenter.GetUserSurveyPresenterImpl;
import com.prileno.shared.personalcenter.presenter.SubmitUserSurveyPresenter;
import com.prileno.shared.personalcenter.presenter.SubmitUserSurveyPresenterImpl;
import com.prileno.shared.personalcenter.view.GetUserSurveyView;
import com.prileno.shared.personalcenter.view.SubmitUserSurveyView;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SatisfactionSurveyActivity extends BaseActivity implements View.OnClickListener, GetUserSurveyView,
        SubmitUserSurveyView {


    /**
     * Both presenters are built with this activity as their view, so their results come back
     * through the callback methods below.
     */
    private GetUserSurveyPresenter getUserSurveyPresenter = new GetUserSurveyPresenterImpl(this);
    private SubmitUserSurveyPresenter submitUserSurveyPresenter = new SubmitUserSurveyPresenterImpl(this);

    @BindView(R.id.rv_satisfaction)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.sv_survey)
    NestedScrollView mScrollView;
    @BindView(R.id.rl_select_node)
    RelativeLayout rl_select_node;
    @BindView(R.id.tv_node)
    TextView tv_node;

    /**
     * The adapter holds this same list instance, so it is only ever changed in place and never
     * reassigned.
     */
    private List<SurveyItemsBean.SurveyItemsDto> list;
    private SatisfactionSurveyAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced with a fresh array on each valid submit; choiceItems() hands it to the submit
     * presenter.
     */
    private JSONArray itemArray = new JSONArray();
    /**
     * Field rather than local, so onClick resets it to true before each check.
     */
    private boolean isSelectAll = true;
    /**
     * Stays null until a spot is picked in NearbySpotActivity; the submit presenter reads it
     * through spotId().
     */
    private String spotId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(SatisfactionSurveyActivity.class, savedInstanceState);
        // Registers with CSApplication's activity list; onDestroy removes it again, so the two
        // calls must stay paired.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_satisfaction_survey);
    }

    @Override
    protected void init() {
        setTitle("满意度调查");
        btn_submit.setOnClickListener(this);
        rl_select_node.setOnClickListener(this);
        list = new ArrayList<>();
        adapter = new SatisfactionSurveyAdapter(this, list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Turns off the list's own nested scrolling, so it does not run its own scrolling inside
        // the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        // Runs only after the adapter is attached, because the result lands in
        // getUserSurveySuccess and fills the adapter's list.
        getUserSurveyPresenter.getUserSurvey();
    }

    // 该题是否已有选中项（type == 1 表示选中）
    private boolean hasSelectedChoice(SurveyItemsBean.SurveyItemsDto dto) {
        // Returns at the first choice with type 1; a question whose choice list is empty counts as
        // unanswered and blocks submit.
        for (int i = 0; i < dto.getChoices().size(); i++) {
            if (dto.getChoices().get(i).getType() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Reset on each press so that a failed earlier check does not block a later,
                // complete one.
                isSelectAll = true;
                // With an empty list the flag stays true and an empty array is submitted.
                for (int i = 0; i < list.size(); i++) {
                    if (!hasSelectedChoice(list.get(i))) {
                        isSelectAll = false;
                        break;
                    }
                }
                if (isSelectAll) {
                    JSONArray parents = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray items = new JSONArray();
                        // Example: itemId 7 with choices 11 (type 1), 12 (type 0) and 13 (type 1)
                        // yields {"itemId":7,"choiceIds":[11,13]}.
                        for (int j = 0; j < list.get(i).getChoices().size(); j++) {
                            if (list.get(i).getChoices().get(j).getType() == 1) {
                                items.put(list.get(i).getChoices().get(j).getChoiceId());
                            }
                        }
                        try {
                            jsonObject.put("itemId", list.get(i).getItemId());
                            jsonObject.put("choiceIds", items);
                            // Writing at index i keeps the JSON entries in the same order as the
                            // questions in the list.
                            parents.put(i, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Must be assigned before the submit call, because the presenter pulls the
                    // answers through choiceItems().
                    itemArray = parents;
                    submitUserSurveyPresenter.submitUserSurvey();
                } else {
                    ToastUtils.showToast("请填写完整");
                }
                break;
            case R.id.rl_select_node:
                Intent intent = new Intent(this, NearbySpotActivity.class);
                intent.putExtra("isSatisfactionSurvey", true);
                // Request code 0 is the code onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 is accepted; that is the value of Activity.RESULT_CANCELED, so the
        // picker must finish with it.
        if (requestCode == 0 && resultCode == 0) {
            if (data != null) {
                String title = data.getStringExtra("TITLE");
                // The label changes only when a non-empty title comes back; otherwise the old text
                // stays.
                if (StringUtils.hasLength(title)) {
                    tv_node.setText(title);
                }
                // If the extra is missing the default -1 is used, so spotId becomes "-1" rather
                // than staying null.
                long id = data.getLongExtra("spotId", -1);
                spotId = String.valueOf(id);
            }
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void getUserSurveySuccess(SurveyItemsBean surveyItemsBean) {
        // The survey area is made visible only once a load succeeds.
        mScrollView.setVisibility(View.VISIBLE);
        if (list != null) {
            list.clear();
        }
        // Refills the shared list in place so the adapter's reference stays valid before it is
        // notified.
        list.addAll(surveyItemsBean.getSurveyItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserSurveyFailure(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public String advice() {
        // The submit presenter always gets null for the free-text advice.
        return null;
    }

    @Override
    public String spotId() {
        return spotId;
    }

    @Override
    public JSONArray choiceItems() {
        return itemArray;
    }

    @Override
    public void submitUserSurveySuccess(String msg) {
        startActivity(new Intent(this, SubmitSurveyActivity.class));
        // Finishing here means Back from the result screen does not return to the filled-in
        // survey.
        finish();
        // Logs a Umeng analytics event for a successful submit; the failure path logs a separate
        // event.
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point59");
    }

    @Override
    public void submitUserSurveyFailure(String msg) {
        ToastUtils.showToast(msg);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point60");
    }
}
