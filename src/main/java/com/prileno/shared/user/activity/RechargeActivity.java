/*
 * Lets the user choose a recharge amount and a payment channel, then creates a recharge order and
 * hands it on for payment. init fills a grid with four preset amounts, shows the "money" extra,
 * reads the operatorUserId and spotId extras, and ties the amount field to the pay button's label.
 * On confirm, the entered amount goes to the presenter's rechargeOrder. Its success callback
 * passes the new order to appOtherPay together with payType and mHandler. mHandler then receives
 * the payment result as a Message and closes the page only on success.
 */
package com.prileno.shared.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.alipay.PayResult;
import com.prileno.shared.base.AbstractRecyclerViewAdapter;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.user.adapter.MoneyListAdapter;
import com.prileno.shared.user.dto.PayOrderDto;
import com.prileno.shared.user.presenter.WalletAboutPresenter;
import com.prileno.shared.user.presenter.WalletAboutPresenterImpl;
import com.prileno.shared.user.view.PayView;
import com.prileno.shared.user.view.RechargeOrderView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.widget.MyGridView;
import com.prileno.shared.widget.WebviewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity implements AbstractRecyclerViewAdapter.OnItemViewClickListener,
        RechargeOrderView,
        TextWatcher,
        PayView {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.gv_money)
    MyGridView gvMoney;
    private MoneyListAdapter adapter;
    @BindView(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;


    private WalletAboutPresenter presenter;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;

    /**
     * Channel code passed to appOtherPay: a tap on layout_alipay sets 0 and a tap on layout_wechat
     * sets 1. It holds 1 until either is tapped.
     */
    private int payType = 1;
    /**
     * Both stay null when the Intent lacks the extra, and both are forwarded unchanged to
     * rechargeOrder.
     */
    private String operatorUserId=null;
    private String spotId=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        setTitle("充值");
        // Each preset label ends in one unit character, which onViewClick strips before putting
        // the number in the input field.
        List<String> strings = new ArrayList<>();
        strings.add("100元");
        strings.add("200元");
        strings.add("500元");
        strings.add("1000元");
        adapter = new MoneyListAdapter(strings, this);
        gvMoney.setAdapter(adapter);

        presenter = new WalletAboutPresenterImpl(this);
        // The balance text is shown exactly as the caller passed it, with no formatting.
        tvMoney.setText(getIntent().getStringExtra("money"));
        etMoney.addTextChangedListener(this);
        operatorUserId=getIntent().getStringExtra("operatorUserId");
        spotId=getIntent().getStringExtra("spotId");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_recharge);
    }

    @OnClick({R.id.layout_wechat,R.id.tv_agreement,R.id.btn_confirm_pay, R.id.layout_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_pay:
                //确认充值
                if (EmptyUtils.isNotEmpty(etMoney.getText().toString().trim())) {
                    if (Integer.parseInt(etMoney.getText().toString().trim()) > 0) {
                        presenter.rechargeOrder(Integer.parseInt(etMoney.getText().toString().trim()),operatorUserId,spotId);
                    } else {
                        showToast("金额必须大于0元");

                    }
                } else {
                    showToast("请输入金额");
                }
                break;
            case R.id.tv_agreement:
                // The agreement page receives the untrimmed amount text and a URL built from
                // Constant.Gateway.FileUrl.
                Intent intent = new Intent(this, PayAgreementActivity.class);
                intent.putExtra("money", etMoney.getText().toString());
                intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_URL, Constant.Gateway.FileUrl+"/h5/payment-agreement/index.html");
                startActivity(intent);
                break;
            case R.id.layout_alipay:
                // Each channel tap updates payType and swaps the two check icons, so only the
                // chosen channel shows as selected.
                payType = 0;
                ivAlipaySelect.setImageResource(R.mipmap.ic_select);
                ivWechatSelect.setImageResource(R.mipmap.ic_un_select);
                break;
            case R.id.layout_wechat:
                payType = 1;
                ivAlipaySelect.setImageResource(R.mipmap.ic_un_select);
                ivWechatSelect.setImageResource(R.mipmap.ic_select);
                break;
        }
    }

    @Override
    public void onViewClick(View view, int position) {
        // Turns a tapped preset into a bare number: "500元" loses its last character and becomes
        // "500". The cursor then moves to the end of the field. setText also fires onTextChanged,
        // so the button label follows.
        String s = adapter.getItem(position);
        etMoney.setText(s.substring(0, s.length() - 1));
        etMoney.setSelection(etMoney.getText().toString().length());

        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point19");
    }

    @Override
    public void rechargeOrderSuccess(PayOrderDto data) {
        // The order number and fee come from the order the server returned, not from the input
        // field. mHandler is where the payment outcome arrives.
        presenter.appOtherPay(data.getOrderNo(), data.getRealFee(), "三加壹钱包充值", payType, this, mHandler,Constant.PayType.WALLET);
    }

    @Override
    public void rechargeOrderFailure(String msg,int code) {
        //请缴纳违章保证金后再充值！
        if(code==1001){
            showToast("请缴纳违章保证金后再充值！");
            startActivity(new Intent(RechargeActivity.this, PayDepositActivity.class));
        }else {
            showToast(msg);
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the label always shows the raw current text: "50" gives 立即支付50元,
        // and an empty field gives 立即支付元.
        btnConfirmPay.setText("立即支付" + s + "元");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles payment results on the main thread. The progress dialog is dismissed before any
     * branch, so it closes whichever result arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                // 支付宝支付结果
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point22");
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");

                        } else {
                            // 其他值判断为支付失败
                            showToast("支付失败");
                            MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point23");
                        }
                    }
                    break;
                }
                // For what == 2, msg.obj is shown after a fixed prefix. Any other what value is
                // ignored apart from dismissing the dialog.
                case 2: {
                    showToast("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void paySuccess() {
        showToast("支付成功");
        // The page closes only on a confirmed payment; a pending or failed result leaves it open.
        finish();
    }

    @Override
    public void payFailure(String errorMsg) {
        // This path closes the progress dialog itself before showing the error text.
        dismissProgressDialog();
        showToast(errorMsg);
    }

}
