/*
 * Username-and-password login screen. Two TextWatchers enable the login button only when the phone
 * has 11 characters and the password at least 6. The getters hand the form, a fixed channel,
 * device description, push registration id and API version to LoginPresenterImpl through
 * LoginView. On success it marks the app as logged in, starts MainActivity and finishes. The
 * forgot-password link opens ForgetActivity with request code 0, and onActivityResult copies the
 * phone number that ForgetActivity returns back into the field.
 */
package com.prileno.shared.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.login.dto.LoginDto;
import com.prileno.shared.login.presenter.LoginPresenter;
import com.prileno.shared.login.presenter.LoginPresenterImpl;
import com.prileno.shared.login.view.LoginView;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class PasswordLoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private LoginPresenter loginPresenter = new LoginPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with CSApplication, and onDestroy removes it again.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        String userId = SharedPreferencesUtil.read("CarSharing", "userId", String.class, "");
        // A stored user id pre-fills the phone field, but the login button stays in its layout
        // state until one of the watchers fires.
        if (StringUtils.hasLength(userId)) etPhone.setText(userId);
        ivBack.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        ivEyes.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule in both watchers: phone of exactly 11 trimmed characters and password
                // of at least 6. For example, a 10-digit phone keeps login disabled whatever the
                // password is.
                if (etPhone.getText().toString().trim().length() == 11
                        && etPwd.getText().toString().trim().length() >= 6) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.getText().toString().trim().length() == 11
                        && etPwd.getText().toString().trim().length() >= 6) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });
    }

    /*
    * 点击空白区域 隐藏软键盘
    */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles only touches no child view consumed, so tapping empty space removes focus from
        // both inputs and hides the keyboard.
        View focus = this.getCurrentFocus();
        if (focus != null) {
            etPhone.clearFocus();
            etPwd.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden by using the window token of the view that had focus before
            // it was cleared.
            return inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_password_login);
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
    public String loginName() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String loginSmscode() {
        // Password login sends no SMS code, so this returns null.
        return null;
    }

    @Override
    public String loginChannel() {
        return "LOGIN_BY_USERNAME_PWD";
    }

    @Override
    public String loginPasswd() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public String deviceDesc() {
        // Release and model are concatenated with no separator; release "11" and model "M1" give
        // "Android-11M1".
        return "Android-" + Build.VERSION.RELEASE + Build.MODEL;
    }

    @Override
    public String registrationId() {
        // Push registration id from JPush for the application context.
        return JPushInterface.getRegistrationID(CSApplication.getInstance());
    }

    @Override
    public String apiVersion() {
        return "0";
    }

    @Override
    public void loginSuccess(LoginDto entity) {
        showToast("登录成功");
        // Passes the MainActivity and VerificationCodeLoginActivity classes to CSApplication
        // before a new MainActivity is started below.
        CSApplication.clearSpecifyActivities(new Class[]{MainActivity.class, VerificationCodeLoginActivity.class});
        Constant.isLogin = true;
        // Sets the global login flag and writes false for "isle" in the "CarSharing" preferences
        // before leaving the screen.
        SharedPreferencesUtil.write("CarSharing", "isle", false);
        //跳转到首页
        Intent intent = new Intent(PasswordLoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point12");//登录成功
    }

    @Override
    public void loginFailure(String msg) {
        showToast(msg);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point13");//登录失败
    }

    private Bundle bundle;

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {//重写onActivityResult函数对返回的值进行对应的操作
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 is the one used when ForgetActivity is started from the
            // forgot-password link.
            case 0://判断请求码是否正确
                if (resultCode == RESULT_CANCELED) {
                    // A back press from ForgetActivity also returns RESULT_CANCELED but with no
                    // data, which this check skips. Only a successful reset carries the phone
                    // number under "name".
                    if (data != null) {
                        bundle = data.getBundleExtra("bundle");
                        String name = bundle.getString("name");
                        if (StringUtils.hasLength(name))
                            etPhone.setText(name);
                    }
                }
                break;
        }
    }

    /**
     * True while the password is masked; each eye tap flips it and swaps the transformation and
     * icon.
     */
    private boolean isHidden = true;

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point10");//密码页返回
                break;
            case R.id.tv_forget_pwd:
                //忘记密码
                startActivityForResult(new Intent(this, ForgetActivity.class), 0);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point11");//忘记密码
                break;
            case R.id.btn_login:
                loginPresenter.login();
                break;
            case R.id.tv_code_login:
                //验证码登录
                intent = new Intent(this, VerificationCodeLoginActivity.class);
                finish();
                break;
            case R.id.iv_eyes://密码可见或不可见
                if (isHidden) {
                    //设置EditText文本为可见的
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEyes.setImageResource(R.drawable.img_eyes_open);
                } else {
                    //设置EditText文本为隐藏的
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEyes.setImageResource(R.drawable.img_eyes_close);
                }
                isHidden = !isHidden;
                etPwd.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etPwd.getText();
                // Keeps the cursor after the last character once the transformation changes.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
        // Only the verification-code login case sets intent; every other case leaves it null.
        if (intent != null)
            startActivity(intent);
    }
}
