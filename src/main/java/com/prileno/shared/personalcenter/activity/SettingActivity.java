/*
 * Settings screen with three entries: an about page opened in WebviewActivity, the satisfaction
 * survey, and logout. Logout asks for confirmation in a dialog, shows a progress dialog and calls
 * the logout presenter. Then, on a fixed 2000 ms timer and apart from the presenter's callbacks
 * (which are empty), it clears the stored preferences but keeps the userId. It also sets
 * Constant.isLogin to false, clears the activity stack through CSApplication and starts
 * MainActivity.
 */
package com.prileno.shared.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.login.activity.PasswordLoginActivity;
import com.prileno.shared.login.activity.VerificationCodeLoginActivity;
import com.prileno.shared.personalcenter.presenter.LogoutPresenter;
import com.prileno.shared.personalcenter.presenter.LogoutPresenterImpl;
import com.prileno.shared.personalcenter.view.LogoutView;
import com.prileno.shared.utils.AlertDialog;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.widget.WebviewActivity;

public class SettingActivity extends BaseActivity implements LogoutView, View.OnClickListener {

    private LogoutPresenter logoutPresenter = new LogoutPresenterImpl(this);
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_satisfaction)
    RelativeLayout rlSatisfaction;
    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(SettingActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void init() {
        setTitle("系统设置");
        rlSatisfaction.setOnClickListener(this);
        rlProtocol.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        // Shows the version name after "v" and the version code in full-width parentheses, both
        // read from CSApplication.
        tvVersion.setText("版本号v" + CSApplication.getInstance().getAppVersion() + "（" + CSApplication.getInstance().getAppVersionCode() + "）");
    }

    @Override
    public void showProgress() {

    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void logoutSuccess(String data) {

    }

    @Override
    public void logoutFailure(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Stays null for the logout entry, because the dialog handles that path, so nothing is
        // started for it.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_protocol:
                intent = new Intent(this, WebviewActivity.class);
                intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_TITLE_NAME, "关于示例出行");
                // The page address is Constant.Gateway.FileUrl joined with a fixed path.
                intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_URL, Constant.Gateway.FileUrl + "/h5/about/index.html");
                break;
            case R.id.rl_satisfaction:
                intent = new Intent(this, SatisfactionSurveyActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private AlertDialog logoutDialog;

    private void showLogoutDialog() {
        // A new dialog is built on each tap; the field keeps only the latest one.
        logoutDialog = new AlertDialog(this).builder();
        logoutDialog.setOnShowingListener(new AlertDialog.OnShowingListener() {
            @Override
            public void isShowing(boolean isShowing) {

            }
        });
        logoutDialog.setTitle("\n确定退出登录吗?\n").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("退出中，请稍候!");
                logoutPresenter.logout();
                // The Handler is created on the click's thread and runs the cleanup 2000 ms later
                // whether or not the logout request has answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The userId is read before the clear below wipes it; it names the
                        // per-user file "user_" + userId and is written back afterwards. An empty
                        // id clears the file "user_" and is not restored.
                        String userId = SharedPreferencesUtil.read("CarSharing", "userId", String.class, "");
                        // commit() writes at once, so the later writes to the same file land after
                        // the clear.
                        getSharedPreferences("CarSharing", MODE_PRIVATE).edit().clear().commit();
                        getSharedPreferences("user_" + userId, MODE_PRIVATE).edit().clear().commit();
                        // Written after the clear so this flag survives the logout.
                        SharedPreferencesUtil.write("CarSharing", "isle", true);
                        Constant.isLogin = false;
                        if (EmptyUtils.isNotEmpty(userId)) {
                            SharedPreferencesUtil.write("CarSharing", "userId", userId);
                        }
                        CSApplication.clearAllActivitys(new Class[]{VerificationCodeLoginActivity.class, MainActivity.class, PasswordLoginActivity.class});
                        // After the stack is cleared, MainActivity is started and this screen
                        // finishes.
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                        finish();
                    }
                }, 2000);

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
