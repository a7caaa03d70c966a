/*
 * Deposit payment screen. init creates the presenter and asks for the deposit amount, which
 * pledgeAmountInfoSuccess shows and stores; if that request fails, the screen closes. Tapping a
 * payment layout sets payType and swaps the two selection icons. Confirm asks the presenter for an
 * order with the stored amount, and getOrderSuccess hands the order to appOtherPay together with
 * payType and mHandler. mHandler then turns the result message into a toast and closes the screen
 * on success. The agreement link opens PayAgreementActivity with the formatted amount.
 */
package com.prileno.shared.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.alipay.PayResult;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.user.dto.PayOrderDto;
import com.prileno.shared.user.dto.PledgeAmountInfoDto;
import com.prileno.shared.user.presenter.WalletAboutPresenter;
import com.prileno.shared.user.presenter.WalletAboutPresenterImpl;
import com.prileno.shared.user.view.GetPledgeAmountOrderView;
import com.prileno.shared.user.view.PayView;
import com.prileno.shared.user.view.PledgeAmountInfoView;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.widget.WebviewActivity;

import java.util.Map;

/**
 * 三加壹押金支付界面
 */
public class PayDepositActivity extends BaseActivity implements GetPledgeAmountOrderView, PledgeAmountInfoView, PayView {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    @BindView(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    private WalletAboutPresenter presenter;
    /**
     * Amount in hundredths of the shown unit, as it is divided by 100 for display; it stays 0
     * until pledgeAmountInfoSuccess runs, and confirm sends whatever is stored.
     */
    private int money;  //押金金额
    /**
     * Stays 0 until a payment layout is tapped.
     */
    private int payType;//支付类型 0是支付宝 1微信
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(PayDepositActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        setTitle("支付");

        presenter = new WalletAboutPresenterImpl(this, this);
        // The reply comes back through pledgeAmountInfoSuccess or pledgeAmountInfoFailure.
        presenter.pledgeAmountInfo(); //进入时获取押金金额

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_deposit);
    }

    @OnClick({R.id.btn_confirm_pay, R.id.layout_wechat, R.id.layout_alipay, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_pay:
                // First step of payment: the order reply arrives in getOrderSuccess or
                // getOrderFailure.
                presenter.getPledgeAmountOrder(money);
                break;
            case R.id.layout_wechat:
                // Each payment layout sets payType and swaps both icons, so only one option shows
                // as selected.
                payType = 1;
                ivAlipaySelect.setImageResource(R.mipmap.ic_un_select);
                ivWechatSelect.setImageResource(R.mipmap.ic_select);
                break;
            case R.id.layout_alipay:
                payType = 0;
                ivAlipaySelect.setImageResource(R.mipmap.ic_select);
                ivWechatSelect.setImageResource(R.mipmap.ic_un_select);

                break;
            case R.id.tv_agreement:   //三加壹合约详情页H5
                Intent intent = new Intent(this, PayAgreementActivity.class);
                // The stored amount is converted before formatting, for example 5000 becomes 50.0,
                // and the result is shown on the agreement screen's button.
                intent.putExtra("money", StringUtils.formatMoney(money / 100.0));
                intent.putExtra(WebviewActivity.EXTRA_WEBVIEW_URL, Constant.Gateway.FileUrl + "/h5/payment-agreement/index.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getOrderSuccess(PayOrderDto payOrderDto) {
        // Uses the order number and real fee from the server reply rather than the local amount,
        // and passes mHandler so the payment result comes back as a message.
        presenter.appOtherPay(payOrderDto.getOrderNo(), payOrderDto.getRealFee(), "三加壹违章保证金充值", payType, this, mHandler, Constant.PayType.DEPOSIT);
    }

    @Override
    public void getOrderFailure(String msg) {
        showToast(msg);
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
    public void pledgeAmountInfoSuccess(PledgeAmountInfoDto dto) {
        // For example, a pledge amount of 19900 is shown as ¥ followed by the formatted 199.0.
        tvMoney.setText("¥" + StringUtils.formatMoney(dto.getPledgeAmount() / 100.0));
        money = dto.getPledgeAmount();
    }

    @Override
    public void pledgeAmountInfoFailure(String msg) {
        showToast(msg);
        // Without an amount there is nothing to pay, so the screen closes.
        finish();
    }

    @SuppressWarnings("unchecked")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, whatever its what value.
            dismissProgressDialog();
            switch (msg.what) {
                // Message 1 carries the payment result map; message 2 carries a check result that
                // is only shown as a toast.
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySuccess();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            showToast("支付失败");
                        }
                    }
                    break;
                }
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
        // Only status 9000 reaches this method, which shows success and closes the screen.
        showToast("支付成功");
        finish();
    }

    @Override
    public void payFailure(String msg) {
        // The dialog is dismissed here as well, since a failure may not reach mHandler.
        dismissProgressDialog();
        showToast(msg);
    }
}
