/*
 * Shows the partner payment success page. The page requires a logged-in user and stays in the
 * application's activity list while it exists. Its only action, the cancel button, closes the
 * page.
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
 * Description:支付成为合伙人成功页面
 */

public class PartnerPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_cancle)
    Button btn_cancle;  //取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(PartnerPaySuccessActivity.class, savedInstanceState);
        // Paired with removeActivity in onDestroy, so the application list drops this page when it
        // closes.
        CSApplication.addActivity(this);;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        setTitle("支付成功");
        btn_cancle.setOnClickListener(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_partner_pay_success);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancle :
                finish(); break ;
        }
    }
}
