/*
 * Shows a menu of five guide rows. onClick maps each row id to a display title and a page name,
 * and openGuide turns that pair into an intent for the web screen. onCreate runs the login check
 * and registers the activity with the application, and onDestroy unregisters it.
 */
package com.prileno.shared.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.widget.WebviewActivity;

/**
 * 用户指南: five entries, each opening its guide page (FileUrl + "/h5/guide/<name>.html") in the
 * web screen.
 */
public class UserGuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_car_rental)
    RelativeLayout rl_car_rental;//租车流程
    @BindView(R.id.rl_billing)
    RelativeLayout rl_billing;//计费规则
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;//用户须知
    @BindView(R.id.rl_faq)
    RelativeLayout rl_faq;//常见问题
    @BindView(R.id.rl_operation)
    RelativeLayout rl_operation;//操作指南

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(UserGuideActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_guide);
    }

    @Override
    protected void init() {
        // Every row bound above needs this listener, or its case in onClick never fires.
        setTitle("用户指南");
        rl_car_rental.setOnClickListener(this);
        rl_billing.setOnClickListener(this);
        rl_user.setOnClickListener(this);
        rl_faq.setOnClickListener(this);
        rl_operation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no case here does nothing. A new guide needs a bound row, a listener in init
        // and a case in this switch.
        switch (v.getId()) {
            case R.id.rl_car_rental:
                openGuide("租车流程", "rental");
                break;
            case R.id.rl_billing:
                openGuide("计费规则", "billing");
                break;
            case R.id.rl_user:
                openGuide("用户须知", "user");
                break;
            case R.id.rl_faq:
                openGuide("常见问题", "faq");
                break;
            case R.id.rl_operation:
                openGuide("操作指南", "operation");
                break;
        }
    }

    private void openGuide(String title, String name) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_TITLE_NAME, title);
        // The URL is FileUrl, then "/h5/guide/", then the name and ".html". For "faq" the path
        // ends in "/h5/guide/faq.html". The title is passed in its own extra.
        intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_URL, Constant.Gateway.FileUrl + "/h5/guide/" + name + ".html");
        startActivity(intent);
    }
}
