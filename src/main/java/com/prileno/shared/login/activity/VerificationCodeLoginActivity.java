/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. Both presenters
 * are built with this activity as their view, so they read request fields back through the getters
 * here and report through the success and failure callbacks. After a code is sent, a Timer posts
 * message 0 to the handler once a second, and the handler counts MaxTime down on the code button.
 * The flag isCountdown is shared by the handler and the phone watcher. While it is set, typing in
 * the phone field does not re-enable the code button before the countdown ends.
 */
package com.prileno.shared.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.prileno.shared.login.dto.VerificationCodeDto;
import com.prileno.shared.login.presenter.LoginPresenter;
import com.prileno.shared.login.presenter.LoginPresenterImpl;
import com.prileno.shared.login.presenter.VerificationCodePresenter;
import com.prileno.shared.login.presenter.VerificationCodePresenterImpl;
import com.prileno.shared.login.view.LoginView;
import com.prileno.shared.login.view.VerificationCodeView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeLoginActivity extends BaseActivity implements LoginView,VerificationCodeView,View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_partner_gain)
    TextView tvPartnerGain;
    // 计时器
    private Timer mTimer;
    /**
     * The presenters are created while the fields initialize, before onCreate. They only read the
     * views later, when a click calls login() or getVerificationCode().
     */
    private VerificationCodePresenter codePresenter = new VerificationCodePresenterImpl(this);
    private LoginPresenter loginPresenter = new LoginPresenterImpl(this);
    // 服务器倒计时的时长
    int MaxTime = 60;
    /**
     * The value MaxTime resets to once a countdown finishes. A successful code response replaces
     * it with the server's expiration.
     */
    int serverTime = 60;
    // 用于控制点击验证码按钮倒计时时按钮的状态改变
    private boolean isCountdown = false;

    /**
     * Built on the thread that creates the activity, so messages are handled where views may be
     * touched. The Timer thread therefore only sends message 0 and never changes views itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The view binding sets the view fields to null when it is released, so a tick
                    // that arrives late returns without touching any view.
                    if(tvCode==null){
                        return;
                    }
                    // With MaxTime at 60, the ticks show 59s down to 0s. The 61st tick finds 0 and
                    // restores the button.
                    if (MaxTime > 0) {
                        /*不同状态下的按钮状态改变*/
                        MaxTime--;
                        tvCode.setTextColor(Color.parseColor("#535353"));
                        tvCode.setText(MaxTime+"s");
                        tvCode.setEnabled(false);

                        isCountdown = true;

                    } else {

                        // 重置计时器
                        MaxTime = serverTime;
                        /*不同状态下的按钮状态改变*/
                        if (etPhone.getText().toString().trim().length() == 11) {
                            tvCode.setTextColor(Color.parseColor("#FB8852"));
                            tvCode.setText("获取验证码");
                            tvCode.setEnabled(true);
                        } else {
                            tvCode.setTextColor(Color.parseColor("#535353"));
                            tvCode.setText("获取验证码");
                            tvCode.setEnabled(false);
                        }

                        // Clearing the flag hands control of the code button back to the phone
                        // watcher.
                        isCountdown = false;

                        // Stops further ticks. A new Timer is created for each successful code
                        // request.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the activity to the application's shared list; onDestroy removes it again.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
        if (mTimer != null) {
            mTimer.cancel(); //退出页面时关闭timer
        }

    }

    @Override
    protected void init() {
        // Any non-empty value stored under "userId" fills the phone field and enables the code
        // button. The watchers are attached only afterwards, so this setText runs none of their
        // logic and the login button keeps its layout state.
        String lastPhoneNumber=SharedPreferencesUtil.read("CarSharing","userId",String.class,"");
        if (StringUtils.hasLength(lastPhoneNumber)){
            etPhone.setText(lastPhoneNumber);
            tvCode.setEnabled(true);
            tvCode.setTextColor(Color.parseColor("#FB8852"));
        }
        ivBack.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);
        tvPartnerGain.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same rule: login is enabled only when the phone has 11
                // trimmed characters and the code has 6. Whichever field changes last sets the
                // final state.
                if (etPhone.getText().toString().trim().length() == 11) {

                    // During a countdown the code button is left as the handler set it.
                    if (!isCountdown) {
                        tvCode.setEnabled(true);
                        tvCode.setTextColor(Color.parseColor("#FB8852"));
                        tvCode.setText("获取验证码");
                    }
                    if (etCode.getText().toString().trim().length() == 6) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    if (!isCountdown) {
                        tvCode.setEnabled(false);
                        tvCode.setTextColor(Color.parseColor("#535353"));
                        tvCode.setText("获取验证码");
                    }
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same phone-and-code rule, checked from the code field's side.
                if (etCode.getText().toString().trim().length() == 6) {

                    if ( etPhone.getText().toString().trim().length() == 11) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });
    }

    /**
     * Touches that no child view consumes reach here. If a view has focus, both fields lose focus
     * and the keyboard is hidden, and the hide result is returned instead of passing the event on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        View focus = getCurrentFocus();
        if (focus != null) {
            etPhone.clearFocus();
            etCode.clearFocus();
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_verification_code_login);
    }

    @Override
    public void onClick(View view) {
        // Stays null for actions that do not navigate; only branches that set it lead to
        // startActivity after the switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point1");
                break;
            case R.id.tv_register:
                intent = new Intent(this, RegisterActivity.class);
                break;
            case R.id.btn_login:
                loginPresenter.login();
                break;
            case R.id.tv_code:
                codePresenter.getVerificationCode();
                break;
            case R.id.tv_partner_gain:
                intent = new Intent(this, WebViewActivity.class);
                // The page address is the gateway file base plus a fixed path. WebViewActivity
                // reads it from the "URL" extra.
                intent.putExtra("URL", Constant.Gateway.FileUrl + "/h5/copartner/profits/index.html");
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point7");
                break;
            case R.id.tv_pwd_login:
                intent = new Intent(this, PasswordLoginActivity.class);
                // finish() does not end this method, so the password-login screen is still started
                // below.
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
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
    public String loginName() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String loginPasswd() {
        // This screen logs in by SMS code only, so no password is sent and the channel is fixed to
        // mobile login.
        return null;
    }

    @Override
    public String loginChannel() {
        return "LOGIN_BY_MOBILE";
    }

    @Override
    public String loginSmscode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public String deviceDesc() {
        // Release and model are joined with no separator, e.g. "Android-" + "9" + model.
        return "Android-" + Build.VERSION.RELEASE + Build.MODEL;
    }

    @Override
    public String apiVersion() {
        return "0";
    }

    @Override
    public String registrationId() {
        // Sends the push registration ID with the login request.
        return JPushInterface.getRegistrationID(CSApplication.getInstance());
    }

    @Override
    public void loginSuccess(LoginDto loginDto) {
        // Stops any running countdown before leaving the screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        showToast("登录成功");
        CSApplication.clearSpecifyActivities(MainActivity.class);
        // WebViewActivity's recookieToken checks this flag to decide between reloading and opening
        // password login.
        Constant.isLogin = true;
        SharedPreferencesUtil.write("CarSharing", "isle", false);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point8");
    }

    @Override
    public void loginFailure(String error) {
        showToast(error);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point9");
    }

    @Override
    public String getVerificationCodemobile() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public int getVerificationCodeexpiration() {
        // The requested expiration. The server's reply may carry a different value, which is used
        // below.
        return 60;
    }

    @Override
    public String getVerificationCodebizType() {
        return "LOGIN_MOBILE";
    }

    @Override
    public void getVerificationCodeSuccess(VerificationCodeDto verificationCode) {
        showToast("验证码发送成功");
        // If the reply is empty, the previous serverTime and MaxTime are kept.
        if (EmptyUtils.isNotEmpty(verificationCode)) {
            serverTime = verificationCode.getExpiration();
            MaxTime = serverTime;
        }
        //启动计时器
        if (mTimer != null) {
            // Cancelling first keeps two timers from both sending ticks, which would make the
            // countdown run twice as fast.
            mTimer.cancel();
        }
        mTimer = new Timer();
        // A delay of 0 with a 1000 ms period makes the first tick show immediately.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);

    }

    @Override
    public void getVerificationCodeFailure(String error) {
        showToast(error);
    }
}
