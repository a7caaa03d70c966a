/*
 * Runs a full-screen splash screen for two seconds, then opens one of two screens. If the "into"
 * entry in the "info" preferences is true, it opens the main screen. Otherwise it stores true
 * there and opens the greeting screen, so only the first launch sees the greeting. The activity
 * registers itself with CSApplication while it is alive.
 */
package com.prileno.shared.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.utils.SharedPreferencesUtil;

public class WelcomeActivity extends BaseActivity {

    private Handler handler = new Handler();
    /**
     * Holds the stored "into" value, read in onCreate before the delayed task is posted and
     * checked when that task runs.
     */
    private boolean flag = false;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (flag) {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            } else {
                SharedPreferencesUtil.write("info", "into", true);
                startActivity(new Intent(WelcomeActivity.this, GreetActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        flag = SharedPreferencesUtil.read("info", "into", Boolean.class, false);
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
        if (handler != null) {
            // Drops the pending task, so leaving within the two seconds does not start another
            // screen from a destroyed activity.
            handler.removeCallbacks(runnable);
        }
    }
}
