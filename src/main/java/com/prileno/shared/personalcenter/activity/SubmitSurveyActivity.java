/*
 * Confirmation page shown after a survey is submitted. Its only control is a return button that
 * finishes the screen. onCreate runs the base login check with this class and the saved state,
 * then registers the activity with the application.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;

/**
 * Description:满意度调查提交成功页面
 */
public class SubmitSurveyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_return)
    Button btn_return;  //返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(SubmitSurveyActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate; dropping either call leaves the application's
        // activity list with a stale or missing entry.
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_submit_survey);
    }

    @Override
    protected void init() {
        setTitle("提交成功");
        btn_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }
}
