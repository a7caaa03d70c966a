/*
 * Collects a withdrawal amount and submits it through the withdraw presenter, which reads the
 * record id and the amount back through getId and getWithdrawAmount. A text watcher limits the
 * input to one decimal point and at most two decimal places. The submit button calls the presenter
 * only for a positive amount. Success shows a toast and closes the screen, and failure shows the
 * presenter's message.
 */
package com.prileno.shared.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.user.contract.WithdrawBankContract;
import com.prileno.shared.user.presenter.WithdrawBankPresenterImpl;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;

public class WithDrawDepositActivity extends BaseActivity implements WithdrawBankContract.View {
    @BindView(R.id.et_with_draw_amount)
    EditText etAmount;
    @BindView(R.id.btn_with_draw_commit)
    Button btnCommite;
    private WithdrawBankContract.Presenter withdrawBankPresenter = new WithdrawBankPresenterImpl(this);
    /**
     * Parsed from the "ID" extra in init; stays null when that extra is missing or empty.
     */
    private Long id = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(WithDrawDepositActivity.class,savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        setTitle("提现");
        // The extra is read as a string and converted with Long.valueOf, which throws
        // NumberFormatException on non-numeric text.
        if(EmptyUtils.isNotEmpty(getIntent().getStringExtra("ID"))){
             id = Long.valueOf(getIntent().getStringExtra("ID"));
        }

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Single-character input is left alone, because every check below needs at least
                // two characters.
                if(s.length()>1){
                    String contents  = s.toString();
                    int indexPoint = contents.indexOf(".");
                    if(indexPoint != -1){
                        int lastPoint = contents.lastIndexOf(".");
                        if(indexPoint != lastPoint){
                            //不让输入第2个小数点
                            s.delete(lastPoint, lastPoint+1);
                            // setText fires this watcher again on the trimmed text, which then
                            // passes the checks unchanged. setSelection moves the cursor back to
                            // the end.
                            etAmount.setText(s);
                            etAmount.setSelection(s.length());
                            return;
                        }else{
                            //小数点后面最多保留两位数字
                            if(contents.substring(indexPoint+1, contents.length()).length() > 2){
                                // Keeps two digits after the point. For "1.234" the point is at
                                // index 1, so the characters from index 4 on are removed, giving
                                // "1.23".
                                s.delete(indexPoint+3, contents.length());
                                etAmount.setText(s);
                                etAmount.setSelection(s.length());
                            }
                        }
                    }
                }
            }
        });
        btnCommite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount must be non-empty, not a lone "." (which Double.valueOf cannot read) and
                // greater than zero.
                String amount = etAmount.getText().toString().trim();
                if(StringUtils.hasLength(amount) && !".".equals(amount) && Double.valueOf(amount) > 0){
                    withdrawBankPresenter.withdrawBank();
                }else{
                    ToastUtils.showToast("请输入正确的金额");
                }
            }
        });

    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_with_draw_deposit);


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
    public long getId() {
        return id;
    }

    /**
     * Converts the entered amount to hundredths, e.g. "12.5" gives 1250. It parses the field again
     * rather than using a stored value.
     */
    @Override
    public int getWithdrawAmount() {
        // Rounds to hundredths: 0.29*100 evaluates to 28.999…, which must become 29.
        return (int)Math.round(Double.valueOf(etAmount.getText().toString().trim())*100);
    }

    @Override
    public void onGetWithDrawBankSuccess(String msg) {
        ToastUtils.showToast("提交成功");
        finish();
    }

    @Override
    public void onGetWithDrawBankFail(String msg) {
        ToastUtils.showToast(msg);
    }

}
