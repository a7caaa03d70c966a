/*
 * Second form of the bank card flow. It reads the ID number, phone and bank address and checks
 * each by length or emptiness. It then copies the three first-step values from its own incoming
 * intent at click time. An extra missing from that intent is passed on as null, and nothing here
 * shows or checks those first-step values.
 */
package com.prileno.shared.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.utils.StringUtils;

/**
 * Description: 添加银行卡第二步:身份证号、预留手机号、开户行地址,连同第一步的 "name"、"cardNumber"、"bankName"
 * 交给 ValidationPhoneActivity 验证手机并绑卡;绑卡成功后由它关闭。
 */
public class FillBankCardInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_identity_number)
    EditText etIdentityNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bank_address)
    EditText etBankAddress;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(FillBankCardInfoActivity.class, savedInstanceState);
        // Registered for this activity's lifetime and removed again in onDestroy.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fill_bank_card_info);
    }

    @Override
    protected void init() {
        setTitle("填写持卡人信息");
        // The activity itself is the only click listener, so any click runs the full validation.
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Inputs are trimmed before the length checks, so surrounding spaces do not count.
        String identityNumber = etIdentityNumber.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etBankAddress.getText().toString().trim();
        // Exact length only: any 18 characters pass, while 17 or 19 show this toast and stop.
        if (identityNumber.length() != 18) {
            showToast("请输入正确的身份证号");
            return;
        }
        // Exactly 11 characters are required; a 10-character entry shows the phone toast and
        // stops.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // The address only has to be non-empty after trimming.
        if (!StringUtils.hasLength(address)) {
            showToast("请输入开户行地址");
            return;
        }
        Intent intent = new Intent(this, ValidationPhoneActivity.class);
        // Read from the incoming intent on every click rather than stored, so repeated taps
        // forward the same first-step values.
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("cardNumber", getIntent().getStringExtra("cardNumber"));
        intent.putExtra("bankName", getIntent().getStringExtra("bankName"));
        intent.putExtra("identityNumber", identityNumber);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        // This screen is not finished, so the user can return and edit before the phone is
        // verified.
        startActivity(intent);
    }
}
