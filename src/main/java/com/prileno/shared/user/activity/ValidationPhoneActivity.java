/*
 * Verifies a phone number by SMS code as the last step of binding a bank card. Card details arrive
 * as intent extras and are handed to the bank-card presenter through the getter methods, while a
 * second presenter requests the code for the same phone. A successful code request starts a
 * one-second Timer whose ticks post to a Handler, so the countdown label is updated on the main
 * thread and stays disabled until the count runs out. Confirming with a non-empty code submits the
 * card; on success this screen finishes and passes the two card-entry activity classes to
 * CSApplication.clearSpecifyActivities.
 */
package com.prileno.shared.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.login.dto.VerificationCodeDto;
import com.prileno.shared.login.presenter.VerificationCodePresenter;
import com.prileno.shared.login.presenter.VerificationCodePresenterImpl;
import com.prileno.shared.login.view.VerificationCodeView;
import com.prileno.shared.user.contract.AddBankCardContract;
import com.prileno.shared.user.presenter.AddBankCardPresenterImpl;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ValidationPhoneActivity extends BaseActivity implements AddBankCardContract.View, VerificationCodeView, View.OnClickListener {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    private Timer mTimer;
    private String bankName = null;
    private String name = null;
    private String identityNumber = null;
    private String phone = null;
    private String address = null;
    private String cardNumber = null;

    private AddBankCardContract.Presenter presenter = new AddBankCardPresenterImpl(this);
    private VerificationCodePresenter getCodePresenter = new VerificationCodePresenterImpl(this);
    /**
     * MaxTime is the seconds left on the running countdown and serverTime is the length restored
     * when it finishes. Both start at 60 and are replaced by the expiration from the code
     * response.
     */
    int MaxTime = 60;
    int serverTime = 60;
    private boolean isCountdown = false;//是否开始倒数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(ValidationPhoneActivity.class,savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
        // Stops the countdown so no more ticks are posted after the screen is gone.
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    @Override
    protected void init() {
        setTitle("验证手机号");
        bankName = getIntent().getStringExtra("bankName");
        name = getIntent().getStringExtra("name");
        identityNumber = getIntent().getStringExtra("identityNumber");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        cardNumber = getIntent().getStringExtra("cardNumber");
        // Masks the middle digits, e.g. "13800001234" becomes "138****1234"; phone needs at least
        // four characters for these substrings.
        tv_hint.setText("请输入"+ phone.substring(0, 3)+"****"+phone.substring(phone.length()-4)+"收到的短信验证码");
        tv_code.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        // The first code is requested as soon as the screen opens, without waiting for a tap on
        // tv_code.
        getCodePresenter.getVerificationCode();

    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_validation_phone);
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
    public String getVerificationCodemobile() {
        return phone;
    }

    @Override
    public String getVerificationCodebizType() {
        return "BIND_BANKCARD";
    }

    /**
     * This is the requested lifetime; the countdown length comes from the response instead, see
     * getVerificationCodeSuccess.
     */
    @Override
    public int getVerificationCodeexpiration() {
        return 60;
    }

    @Override
    public void getVerificationCodeSuccess(VerificationCodeDto verificationCodeDto) {
        ToastUtils.showToast("验证码发送成功");
        if(EmptyUtils.isNotEmpty(verificationCodeDto)){
            if(EmptyUtils.isNotEmpty(verificationCodeDto.getExpiration())){
                serverTime = verificationCodeDto.getExpiration();
                MaxTime = serverTime;
            }else{
                // When the response carries no expiration, the countdown runs for 120 seconds
                // rather than the 60 requested.
                serverTime = 120;
                MaxTime = serverTime;
            }

        }
        //开始计时
        if(mTimer != null){
            // Cancels a countdown left over from an earlier request so that ticks from two timers
            // do not overlap.
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first tick fires at once, then every second. run executes on the Timer's own thread,
        // so it only posts message 0 and leaves view changes to h.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                h.sendEmptyMessage(0);
            }
        }, 0, 1*1000);
    }

    @Override
    public void getVerificationCodeFailure(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public String realName() {
        return name;
    }

    @Override
    public String bankType() {
        return "Bank";
    }

    @Override
    public String bankNumber() {
        return cardNumber;
    }
    @Override
    public String idNumber() {
        return identityNumber;
    }

    @Override
    public String verificationCode() {
        return et_code.getText().toString().trim();
    }

    @Override
    public String bankMobile() {
        return phone;
    }

    @Override
    public String bankName() {
        return bankName;
    }

    @Override
    public String bankPlace() {
        return address;
    }

    @Override
    public void onAddBankCardSuccess(String msg) {
        ToastUtils.showToast("绑卡成功");
        // Closes the earlier card-entry screens along with this one, so the user returns past the
        // whole binding flow.
        CSApplication.clearSpecifyActivities(new Class[]{FillBankCardActivity.class, FillBankCardInfoActivity.class});
        finish();
    }

    @Override
    public void onAddBankCardFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_confirm:
                // An empty or whitespace-only code stops here with a toast; no format or length
                // check is made.
                if(!EmptyUtils.isNotEmpty(et_code.getText().toString().trim())){
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                presenter.addBankCard();

                break;
            case R.id.tv_code:
                // Tapping the label requests a new code. The label is disabled while a countdown
                // runs, so this only takes effect after it ends.
                getCodePresenter.getVerificationCode();
                break;
        }
    }

    /**
     * Created with the thread of the code that constructs the activity, which is the main thread,
     * so handleMessage may change views.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0 :
                    // Trace with MaxTime 60: the immediate first tick shows "59s" and the 60th
                    // shows "0s". The 61st tick finds zero, restores MaxTime from serverTime,
                    // re-enables the label and cancels the timer.
                    if(MaxTime > 0){
                        MaxTime --;
                        tv_code.setTextColor(Color.parseColor("#535353"));
                        tv_code.setText(MaxTime + "s");
                        tv_code.setEnabled(false);
                        isCountdown = true;
                    }else{
                        MaxTime = serverTime;
                        tv_code.setTextColor(Color.parseColor("#C9A568"));
                        tv_code.setText("获取验证码");
                        tv_code.setEnabled(true);
                        isCountdown = false;
                        if(mTimer != null){
                            mTimer.cancel();
                        }

                    }
                    break;
            }
        };
    };


}
