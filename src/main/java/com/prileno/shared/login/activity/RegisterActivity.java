/*
 * Drives a phone-number sign-up screen. The user enters an 11-character phone number, a
 * 6-character SMS code and a password of at least 6 characters, keeps the agreement ticked, and
 * may add a referrer number. Three presenters, each built with this activity as its view, read
 * input back through the getters here and report through the success and failure callbacks. A
 * successful code request starts a Timer whose ticks pass through a Handler to count down the code
 * label. A successful registration logs in at once with the same phone and password, and a
 * successful login opens MainActivity.
 */
package com.prileno.shared.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RelativeLayout;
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
import com.prileno.shared.login.presenter.RegisterPresenter;
import com.prileno.shared.login.presenter.RegisterPresenterImpl;
import com.prileno.shared.login.presenter.VerificationCodePresenter;
import com.prileno.shared.login.presenter.VerificationCodePresenterImpl;
import com.prileno.shared.login.view.LoginView;
import com.prileno.shared.login.view.RegisterView;
import com.prileno.shared.login.view.VerificationCodeView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.prileno.shared.widget.WebviewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements RegisterView, VerificationCodeView, LoginView,
    View.OnClickListener {

    /**
     * Filled in by RegisterActivity_ViewBinding, which requires every one of these ids in the
     * layout; after unbind the fields are null again.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_get_code)
    RelativeLayout rlGetCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.et_recommended_phone)
    EditText etRecommendedPhone;
    @BindView(R.id.iv_select_protocol)
    ImageView ivSelectProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Starts true, so the agreement is ticked by default, and every check that enables the
     * register button also requires it.
     */
    private boolean isSelect = true;//是否选中协议
    /**
     * Built during field initialisation with this activity as the view; they call back into the
     * getters and the success and failure methods below.
     */
    private RegisterPresenter registerPresenter = new RegisterPresenterImpl(this);
    private VerificationCodePresenter codePresenter = new VerificationCodePresenterImpl(this);
    private LoginPresenter loginPresenter = new LoginPresenterImpl(this);

    private Timer mTimer;
    /**
     * MaxTime is the number of seconds still shown on the code label. serverTime is the full
     * countdown length, taken from the last code response, and MaxTime is reset to it when the
     * countdown ends.
     */
    int MaxTime = 60;
    int serverTime = 60;
    /**
     * True while a countdown runs, so the phone watcher leaves the code label disabled instead of
     * re-enabling it.
     */
    private boolean isCountdown = false;

    /**
     * Created on the main thread, so the ticks the Timer sends from its own thread are handled
     * here, where changing views is allowed.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Worked example with serverTime 60: the first tick shows "59s". After 60
                    // ticks the label shows "0s", and the next tick takes the else branch, which
                    // restores 60 and ends the countdown.
                    if (MaxTime > 0) {
                        MaxTime--;
                        // Queued ticks can still arrive after the views have been unbound to null,
                        // so each view is checked before use.
                        if (tvCode != null) {
                            tvCode.setTextColor(Color.parseColor("#535353"));
                            tvCode.setText(MaxTime + "s");
                            tvCode.setEnabled(false);
                        }
                        isCountdown = true;
                    } else {
                        MaxTime = serverTime;
                        if (etPhone != null && tvCode != null) {
                            // Uses the same 11-character test as the phone watcher, so the label
                            // becomes clickable again only for a complete number.
                            if (etPhone.getText().toString().trim().length() == 11) {
                                tvCode.setTextColor(Color.parseColor("#FB8852"));
                                tvCode.setEnabled(true);
                            } else {
                                tvCode.setTextColor(Color.parseColor("#535353"));
                                tvCode.setEnabled(false);
                            }
                            tvCode.setText("获取验证码");
                        }
                        isCountdown = false;
                        // The timer is cancelled but not cleared; calling cancel on a Timer again
                        // has no effect, so the later cancel calls stay harmless.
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

    private boolean isHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the screen to the application's activity list; onDestroy removes it again.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point2");

        CSApplication.removeActivity(this);

        // Stops the ticks once the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void init() {
        // Every listed view sends its clicks to onClick, which tells them apart by id.
        btnRegister.setOnClickListener(this);
        ivSelectProtocol.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        ivEyes.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // All three watchers recompute the same rule: the register button is enabled only if the
        // trimmed phone has exactly 11 characters, the code exactly 6, the password at least 6,
        // and the agreement is ticked. Otherwise each watcher disables it and sets the grey
        // background.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Besides the button, the phone watcher also controls the code label, but only
                // when no countdown is running.
                if (etPhone.getText().toString().trim().length() == 11) {
                    if (!isCountdown) {
                        tvCode.setEnabled(true);
                        tvCode.setTextColor(Color.parseColor("#FB8852"));
                        tvCode.setText("获取验证码");
                    }
                    if (etCode.getText().toString().trim().length() == 6
                            && etPwd.getText().toString().trim().length() >= 6 && isSelect) {
                        btnRegister.setEnabled(true);
                        btnRegister.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    if (!isCountdown) {
                        tvCode.setEnabled(false);
                        tvCode.setTextColor(Color.parseColor("#535353"));
                        tvCode.setText("获取验证码");
                    }
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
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
                // For example, a 5-character code disables the button even if every other field is
                // valid.
                if (etCode.getText().toString().trim().length() == 6) {
                    if (etPhone.getText().toString().trim().length() == 11
                            && etPwd.getText().toString().trim().length() >= 6 && isSelect) {
                        btnRegister.setEnabled(true);
                        btnRegister.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPwd.getText().toString().trim().length() >= 6) {
                    if (etCode.getText().toString().trim().length() == 6
                            && etPhone.getText().toString().length() == 11 && isSelect) {
                        btnRegister.setEnabled(true);
                        btnRegister.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity receives only touches that no view consumed, so tapping empty space clears
        // focus from the three inputs and hides the keyboard. The result of hiding the keyboard is
        // returned as the handled flag.
        View focus = getCurrentFocus();
        if (focus != null) {
            etPhone.clearFocus();
            etPwd.clearFocus();
            etCode.clearFocus();
            return ((InputMethodManager) getSystemService
                    (INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                    (focus.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * The register presenter reads these four trimmed values when register() is called.
     */
    @Override
    public String mobile() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String passwd() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public String smscode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public String promote() {
        // The referrer number may be empty; onClick checks its length before registering.
        return etRecommendedPhone.getText().toString().trim();
    }

    @Override
    public void getRegisterSuccess(String msg) {
        // Registration is followed straight away by a login using loginName and loginPasswd, which
        // read the same phone and password fields; the outcome arrives in loginSuccess or
        // loginFailure.
        showToast("注册成功");
        loginPresenter.login();
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point5");
    }

    @Override
    public void getRegisterFailure(String errorMsg) {
        showToast(errorMsg);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point6");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // The referrer field is optional. If it is filled it must have exactly 11 trimmed
                // characters, so a 7-character entry shows a toast and stops without registering.
                if (StringUtils.hasLength(etRecommendedPhone.getText().toString().trim())){
                    if (etRecommendedPhone.getText().toString().trim().length() != 11){
                        ToastUtils.showToast("请输入正确的推荐人手机号");
                        return;
                    }else {
                        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point3");
                    }
                }
                registerPresenter.register();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eyes:
                // isHidden starts true, so the first tap shows the password in plain text and
                // switches the icon to the open eye.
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
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            // Unticking always disables the button. Ticking again runs the same three-field test
            // the watchers use.
            case R.id.iv_select_protocol:
                if (isSelect) {
                    isSelect = false;
                    ivSelectProtocol.setImageResource(R.drawable.img_tick_un_select);
                    btnRegister.setEnabled(false);
                    btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                } else {
                    isSelect = true;
                    ivSelectProtocol.setImageResource(R.drawable.img_tick_select);

                    if (etPhone.getText().toString().trim().length() == 11
                            && etCode.getText().toString().trim().length() == 6
                            && etPwd.getText().toString().trim().length() >= 6) {
                        btnRegister.setEnabled(true);
                        btnRegister.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnRegister.setEnabled(false);
                        btnRegister.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                }
                break;
            case R.id.tv_code:
                // The label is clickable only when the phone field holds 11 characters and no
                // countdown is running, and the presenter reads that number through
                // getVerificationCodemobile.
                codePresenter.getVerificationCode();
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(RegisterActivity.this, WebviewActivity.class);
                intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_TITLE_NAME, "三加壹注册协议");
                // The agreement page address is the gateway file base followed by a fixed path.
                intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_URL, Constant.Gateway.FileUrl + "/h5/agreement/index.html");
                startActivity(intent);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point4");
                break;
            default:
                break;
        }
    }

    @Override
    public String getVerificationCodemobile() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void getVerificationCodeSuccess(VerificationCodeDto result) {
        showToast("验证码发送成功");
        // When the response is not empty, its expiration replaces both serverTime and MaxTime, so
        // the countdown follows the server's value. When it is empty, the previous serverTime and
        // MaxTime stay as they were.
        if (EmptyUtils.isNotEmpty(result)) {
            serverTime = result.getExpiration();
            MaxTime = serverTime;
        }

        // A tick is sent at once and then every 1000 ms, so the label shows serverTime minus one
        // straight away; for example 60 shows "59s" first. A countdown still running is stopped
        // first.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                h.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    public void getVerificationCodeFailure(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public String getVerificationCodebizType() {
        // These three values are fixed inputs to the code request. The 60 sent as expiration is
        // separate from the countdown, which uses the response's value.
        return "REGISTER";
    }

    @Override
    public int getVerificationCodeexpiration() {
        return 60;
    }

    @Override
    public String apiVersion() {
        return "0";
    }

    @Override
    public String loginName() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String loginPasswd() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public String loginSmscode() {
        // No SMS code is sent because the login channel below is the username-and-password one.
        return null;
    }

    @Override
    public String loginChannel() {
        return "LOGIN_BY_USERNAME_PWD";
    }

    @Override
    public String deviceDesc() {
        // The release and model are joined with no separator; for example, release "9" and model
        // "X1" give "Android-9X1".
        return "Android-"+Build.VERSION.RELEASE + Build.MODEL;
    }

    @Override
    public String registrationId() {
        return JPushInterface.getRegistrationID(CSApplication.getInstance());
    }

    @Override
    public void loginSuccess(LoginDto result) {
        // Stops any running countdown before the screen finishes, so no more ticks are posted for
        // it.
        if (mTimer != null) {
            mTimer.cancel();
        }

        showToast("登录成功");
        // The classes passed here are MainActivity and the two login screens, and a new
        // MainActivity is started below.
        CSApplication.clearSpecifyActivities(new Class[]{
                MainActivity.class,
                VerificationCodeLoginActivity.class,
                PasswordLoginActivity.class});

        // Sets the login flag and writes false under the "isle" key in the "CarSharing"
        // preferences before switching screens.
        Constant.isLogin = true;
        SharedPreferencesUtil.write("CarSharing", "isle", false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginFailure(String errorMsg) {
        showToast(errorMsg);
    }
}
