/*
 * Reads the card holder, card number and bank inputs, checks them in form order and starts the
 * next step only when all pass, passing three string extras. The activity is kept in
 * CSApplication's list from onCreate until onDestroy, and the login interceptor runs right after
 * super.onCreate.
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
 * Description: 添加银行卡第一步:持卡人、卡号、开户银行,交给 FillBankCardInfoActivity。
 * 绑卡成功后由 ValidationPhoneActivity 关闭。
 */
public class FillBankCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_card_holder)
    EditText etCardHolder;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(FillBankCardActivity.class, savedInstanceState);
        // Paired with removeActivity in onDestroy, so the app-wide list holds this screen only
        // while it exists.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fill_bank_card);
    }

    @Override
    protected void init() {
        setTitle("添加银行卡");
        // Only btnNext routes clicks here, so onClick never checks which view was tapped.
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each input is trimmed first, so text made only of spaces counts as empty.
        String name = etCardHolder.getText().toString().trim();
        String cardNumber = etCardNumber.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        // Checks stop at the first failure and show a single toast, so the user fixes fields one
        // at a time.
        if (!StringUtils.hasLength(name)) {
            showToast("请输入持卡人姓名");
            return;
        }
        // Only a lower bound on length: 16 characters pass and 15 fail, while longer entries are
        // accepted and the characters themselves are not examined.
        if (cardNumber.length() < 16) {
            showToast("请输入正确的银行卡号");
            return;
        }
        if (!StringUtils.hasLength(bankName)) {
            showToast("请输入开户银行");
            return;
        }
        // These keys must match what FillBankCardInfoActivity reads back with getStringExtra.
        Intent intent = new Intent(this, FillBankCardInfoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("bankName", bankName);
        // The next step starts without finishing this one, so going back returns to the filled
        // form.
        startActivity(intent);
    }
}
