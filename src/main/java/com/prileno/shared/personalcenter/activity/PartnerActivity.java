/*
 * Shows a titled screen with a pay-continue button and makes the activity itself that button's
 * click listener. The activity registers with CSApplication in onCreate and removes itself in
 * onDestroy. The click handler matches only the button's id.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;

public class PartnerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_pay_continue)
    Button btn_pay_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(PartnerActivity.class,savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        // init runs with the layout from setContentView, so the bound button is available here.
        setTitle("示例出行合伙人");
        btn_pay_continue.setOnClickListener(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_partner);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_pay_continue:
                break;
        }
    }
}
