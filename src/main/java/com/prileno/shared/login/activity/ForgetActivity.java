/*
 * Password-reset screen where the user enters a phone number, requests an SMS code, then types the
 * code and a new password and confirms. Three TextWatchers enable the code button and the confirm
 * button only while the fields have the right lengths, and the shared isCountdown flag stops the
 * phone watcher from undoing the countdown display. A successful code request starts a
 * java.util.Timer whose ticks are posted to the main-thread Handler h, which counts MaxTime down
 * on the code button. After a successful reset, the phone number goes back to the caller as the
 * activity result and the screen finishes.
 */
package com.prileno.shared.login.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.login.dto.VerificationCodeDto;
import com.prileno.shared.login.presenter.ForgetPresenter;
import com.prileno.shared.login.presenter.ForgetPresenterImpl;
import com.prileno.shared.login.presenter.VerificationCodePresenter;
import com.prileno.shared.login.presenter.VerificationCodePresenterImpl;
import com.prileno.shared.login.view.ForgetView;
import com.prileno.shared.login.view.VerificationCodeView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetActivity extends BaseActivity implements ForgetView, VerificationCodeView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_get_code)
    RelativeLayout rlGetCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Both presenters are built with this activity as their view, which is why it implements
     * ForgetView and VerificationCodeView and exposes the form through the getters below.
     */
    private ForgetPresenter forgetPresenter = new ForgetPresenterImpl(this);
    private VerificationCodePresenter codePresenter = new VerificationCodePresenterImpl(this);

    /**
     * Seconds left in the current countdown, decremented once per timer tick by h and reset to
     * serverTime when it reaches zero.
     */
    int MaxTime = 60;//设置定时器开始时间
    /**
     * Countdown length to restart from, overwritten by the expiration returned with a successful
     * code request.
     */
    int serverTime = 60;//获取后台验证码过期时间
    private Timer mTimer; //定义一个定时器的类
    /**
     * True while h is counting down, so the phone watcher leaves the code button disabled and
     * showing seconds instead of re-enabling it.
     */
    private boolean isCountdown = false; //定时器是否启动的标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
        // Stops the tick thread so it does not keep posting countdown messages after the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void init() {
        // A stored user id pre-fills the phone field and enables the code button straight away,
        // without the 11-character check the phone watcher applies.
        String userId = SharedPreferencesUtil.read("CarSharing", "userId", String.class, "");
        if (StringUtils.hasLength(userId)) {
            etPhone.setText(userId);
            tvCode.setEnabled(true);
            tvCode.setTextColor(Color.parseColor("#FB8852"));
        }
        tvCode.setOnClickListener(this);
        ivEyes.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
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
                // The code button follows the phone length only when no countdown is running; the
                // confirm button needs all three fields valid.
                if (etPhone.getText().toString().trim().length() == 11) {
                    if (!isCountdown) {
                        tvCode.setEnabled(true);
                        tvCode.setTextColor(Color.parseColor("#FB8852"));
                        tvCode.setText("获取验证码");
                    }
                    // Confirm rule shared by all three watchers: phone of 11 characters, code of
                    // exactly 6 and password of at least 6, all after trimming. For example, a
                    // 5-character password keeps the button disabled even when phone and code are
                    // complete.
                    if (etCode.getText().toString().trim().length() == 6 && etPwd.getText().toString().trim().length() >= 6) {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnConfirm.setEnabled(false);
                        btnConfirm.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    // A phone that is too short or too long disables the code button unless a
                    // countdown is showing, and always disables confirm.
                    if (!isCountdown) {
                        tvCode.setEnabled(false);
                        tvCode.setTextColor(Color.parseColor("#535353"));
                        tvCode.setText("获取验证码");
                    }
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any code length other than 6 disables confirm at once, whatever the other fields
                // hold.
                if (etCode.getText().toString().trim().length() == 6) {
                    if (etPhone.getText().toString().trim().length() == 11 && etPwd.getText().toString().trim().length() >= 6) {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnConfirm.setEnabled(false);
                        btnConfirm.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.img_un_select_btn_bg);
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
                // Unlike the other two watchers, the phone length is checked here without
                // trimming, so surrounding spaces count toward the 11.
                if (etPwd.getText().toString().trim().length() >= 6) {
                    if (etCode.getText().toString().trim().length() == 6 && etPhone.getText().toString().length() == 11) {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setBackgroundResource(R.drawable.img_selelct_btn_bg);
                    } else {
                        btnConfirm.setEnabled(false);
                        btnConfirm.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                    }
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackgroundResource(R.drawable.img_un_select_btn_bg);
                }
            }
        });
    }

    /*
     * 点击空白区域 隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method, so tapping empty space
        // clears focus from every input and hides the keyboard.
        View focus = this.getCurrentFocus();
        if (focus != null) {
            etPhone.clearFocus();
            etPwd.clearFocus();
            etCode.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The token comes from the view that had focus before the clears, and the result of
            // the hide request becomes the touch result.
            return inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forget);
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
    public void getForgetSuccess(String msg) {
        // Stops any running countdown before leaving the screen.
        if (mTimer != null) mTimer.cancel();
        showToast("密码修改成功");
        //返回登录界面
        Intent intent = new Intent(ForgetActivity.this, PasswordLoginActivity.class);
        // The bundle carries the trimmed phone number under "name" so the caller can pre-fill its
        // own phone field.
        Bundle bundle = new Bundle();
        bundle.putString("name", etPhone.getText().toString().trim());
        intent.putExtra("bundle", bundle);
        // The caller handles request code 0 only for RESULT_CANCELED, and the system's back press
        // also yields RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void getForgetFailure(String msg) {
        showToast(msg);
    }

    /**
     * True while the password is masked; each tap on the eye icon flips it and swaps the
     * transformation method and icon.
     */
    private boolean isHidden = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                //获取验证码
                codePresenter.getVerificationCode();
                break;
            case R.id.btn_confirm:
                // 重置密码
                forgetPresenter.forget();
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
                // Places the cursor after the last character once the transformation changes, so
                // typing continues at the end.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
    }

    @Override
    public String getVerificationCodemobile() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getVerificationCodebizType() {
        // Fixed business type sent with the code request for this screen.
        return "RESET_PASSWD";
    }

    @Override
    public int getVerificationCodeexpiration() {
        // Requested lifetime in seconds; the countdown length actually used comes from the
        // response in getVerificationCodeSuccess.
        return 60;
    }

    @Override
    public void getVerificationCodeSuccess(VerificationCodeDto entity) {
        showToast("验证码发送成功");
        // Without a response entity, MaxTime keeps its current value, so a new timer resumes from
        // wherever a previous countdown stopped.
        if (EmptyUtils.isNotEmpty(entity)) {
            serverTime = entity.getExpiration();
            MaxTime = serverTime;
        }
        // A fresh Timer on each success; a countdown still running is cancelled first.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        // The TimerTask runs on the timer's own thread, so it only posts message 0 and leaves
        // every view change to h on the main thread. The first tick is immediate, then one follows
        // every 1000 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                h.sendEmptyMessage(0);

            }
        }, 0, 1000);
    }

    @Override
    public void getVerificationCodeFailure(String msg) {
        showToast(msg);
    }

    //定义一个Handler类，通过handler发送消息来实现验证码倒计时的UI更新
    Handler h = new Handler() {
        // Handler built with no Looper argument when the activity is constructed, so its messages
        // are handled on that thread and can touch the views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Worked example with MaxTime 60: the first tick shows "59s", the 60th (about
                    // 59 s in) shows "0s", and the 61st finds 0, restores the button and cancels
                    // the timer.
                    if (MaxTime > 0) {
                        MaxTime--;
                        tvCode.setTextColor(Color.parseColor("#535353"));
                        tvCode.setText(MaxTime + "s");
                        tvCode.setEnabled(false);
                        isCountdown = true;
                    } else {
                        // Resets MaxTime so the next request counts from the full length again,
                        // and re-enables the code button only if the phone still has 11
                        // characters.
                        MaxTime = serverTime;
                        if (etPhone.getText().toString().trim().length() == 11) {
                            tvCode.setTextColor(Color.parseColor("#FB8852"));
                            tvCode.setText("获取验证码");
                            tvCode.setEnabled(true);
                        } else {
                            tvCode.setTextColor(Color.parseColor("#535353"));
                            tvCode.setText("获取验证码");
                            tvCode.setEnabled(false);
                        }
                        isCountdown = false;
                        if (mTimer != null) mTimer.cancel();
                    }
                    break;
            }

        }
    };
}
