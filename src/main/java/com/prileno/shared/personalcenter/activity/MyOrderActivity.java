/*
 * Titles the screen and places a new order-list fragment in its fl_order container. Registration
 * with CSApplication is paired between onCreate and onDestroy.
 */
package com.prileno.shared.personalcenter.activity;

import android.os.Bundle;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.fragment.UndoneFragment;

/**
 * 我的订单: hosts the order list (UndoneFragment), which loads itself when it resumes.
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(MyOrderActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void init() {
        setTitle("我的订单");
        // The fragment is put in with add, not replace, each time init runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_order, new UndoneFragment()).commit();
    }
}
