/*
 * Shows the user's wallet (balance, deposit, coupon and bank card counts, refund state), loaded
 * through the presenter on every resume and drawn in findSuccess. findSuccess also sets
 * depositState, refundContent and isCanRefund, which the click handlers read later, so those
 * reflect the last successful load. Taps either open other screens or open confirmation dialogs
 * whose buttons ask the presenter to refund the deposit, cancel that refund or withdraw the
 * balance. Results come back through the callbacks at the end; a successful cancel triggers a
 * reload, and the other outcomes open a result screen or show a toast.
 */
package com.prileno.shared.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.activity.ExchangeCouponsActivity;
import com.prileno.shared.user.dto.WalletInfoDto;
import com.prileno.shared.user.presenter.WalletAboutPresenter;
import com.prileno.shared.user.presenter.WalletAboutPresenterImpl;
import com.prileno.shared.user.view.FindWalletInfoView;
import com.prileno.shared.user.view.RefundPledgeAmountView;
import com.prileno.shared.utils.DialogUtils;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener, FindWalletInfoView,RefundPledgeAmountView  {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_deposit_state)
    TextView tvDepositState;

    @BindView(R.id.ll_deposit_state)
    LinearLayout llDepositState;

    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    @BindView(R.id.tv_deposit_pay)
    TextView tvDepositPay;

    @BindView(R.id.tv_consumption_money)
    TextView tv_consumption_money;

    @BindView(R.id.tv_consumption_pay)
    TextView tv_consumption_pay;


    @BindView(R.id.tv_coupons_number)
    TextView tv_coupons_number;

    @BindView(R.id.tv_coupons_numbers)
    TextView tv_coupons_numbers;

    @BindView(R.id.rl_coupons)
    RelativeLayout rl_coupons;

    @BindView(R.id.tv_refund)
    TextView tv_refund;

    @BindView(R.id.rl_bank_card)
    RelativeLayout rl_bank_card;

    @BindView(R.id.tv_bank_card_number)
    TextView tv_bank_card_number;

    /**
     * 0 means no deposit, 1 a deposit held, 2 a refund in progress; it is set only in findSuccess
     * and starts at 0 until the first load.
     */
    private int depositState;
    /**
     * The activity is passed in both arguments; the overridden callbacks below are where presenter
     * results arrive.
     */
    private WalletAboutPresenter presenter = new WalletAboutPresenterImpl(this, this);
    /**
     * Null until the first findSuccess, so opening the bank card screen before any load passes a
     * null extra.
     */
    private WalletInfoDto walletInfoDto;
    /**
     * Stays false until a load reports a positive balance, so the refund row only toasts before
     * then.
     */
    private boolean isCanRefund = false;
    /**
     * Confirmation text for the withdrawal dialog, built in findSuccess from the coupon count.
     */
    private String refundContent;
    private boolean isReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(MyWalletActivity.class, savedInstanceState);
        // Paired with removeActivity in onDestroy so CSApplication's record matches the activities
        // that are alive.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        setTitle("我的钱包");
        // The right title "明细" uses this activity as its listener, so its taps land in onClick's
        // default branch.
        setRightTitle("明细", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume lets values changed on screens opened from here, such as
        // recharge or deposit payment, show up on return; results arrive in findSuccess or
        // findFailure.
        presenter.getWalletInfo();
    }

    /**
     * Draws the deposit row from depositState: 0 hides the row; 1 hides tvDepositPay and shows
     * "申请退还" in orange; 2 shows tvDepositPay as "取消退款" and the state as "退还中" in blue. Any other
     * value leaves the row as it was.
     */
    private void initDepositStateUI() {
        switch (depositState) {
            case 0:
                llDepositState.setVisibility(View.GONE);
                break;
            case 1:
                tvDepositPay.setVisibility(View.GONE);
                tvDepositState.setTextColor(Color.parseColor("#FC8045"));
                tvDepositState.setText("申请退还");
                llDepositState.setVisibility(View.VISIBLE);
                break;

            case 2:
                tvDepositPay.setVisibility(View.VISIBLE);
                tvDepositPay.setText("取消退款");
                tvDepositState.setTextColor(Color.parseColor("#358de4"));
                tvDepositState.setText("退还中");
                llDepositState.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void onClick(View v) {

        // Every id except the two dialog button ids opens the payment records screen, which is how
        // the "明细" title reaches it.
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.btn_return_deposit:
                break;
            default:
                Intent intent = new Intent(this, PayRecordActivity.class);
                startActivity(intent);
                //友盟加友点
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point17");
                break;
        }
    }

    @OnClick({R.id.tv_deposit_state, R.id.tv_deposit_pay,
            R.id.rl_coupons, R.id.rl_bank_card, R.id.tv_wallet_pay,R.id.ll_refund})
    public void onViewClicked(View view) {
        // Stays null for the branches that only show a dialog or toast, so the single
        // startActivity at the end runs only when a branch built an intent.
        Intent intent = null;
        switch (view.getId()) {

            case R.id.tv_deposit_state:
                // The refund dialog is offered only while a deposit is held; in the other states
                // this tap does nothing.
                if (depositState == 1) {
                    final DialogUtils dialog = DialogUtils.getDialog(this, R.layout.dailog_return_deposit);
                    dialog.findViewById(R.id.btn_return_deposit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isReturn is set before the request; the outcome comes back through
                            // RefundPledgeAmountSuccess or RefundPledgeAmountFail.
                            isReturn=true;
                            presenter.refundPledgeAmount();
                            dialog.dismiss();

                            //友盟加友点
                            MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point25");
                        }
                    });
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            //友盟加友点
                            MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point26");
                        }
                    });

                    dialog.show();

                    //友盟加友点
                    MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point24");
                }
                break;

            case R.id.tv_deposit_pay:
                // While a refund is in progress this view is labelled as a cancel button by
                // initDepositStateUI, so it asks for confirmation; otherwise it opens deposit
                // payment.
                if (depositState == 2) {
                    showCancelRefundPledgeAmountDialog();
                } else {
                    intent = new Intent(this, PayDepositActivity.class);
                }
                break;


            case R.id.rl_coupons:
                intent = new Intent(this, ExchangeCouponsActivity.class);

                //友盟加友点
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point27");
                break;

            case R.id.rl_bank_card:
                intent = new Intent(this, BankAccountListActivity.class);
                // Passes the last loaded wallet info, which is null if no load has succeeded yet.
                intent.putExtra("WalletInfoDto", walletInfoDto);
                break;

            case R.id.tv_wallet_pay:
                intent = new Intent(this, RechargeActivity.class);
                // Passes whatever tvMoney currently shows, with "元" appended, rather than a
                // number.
                intent.putExtra("money", tvMoney.getText() + "元");
                break;
           case R.id.ll_refund:
               // isCanRefund is false for a zero balance and also before any load, and both cases
               // show this toast.
               if (isCanRefund) {
                   showRefundAmountDialog();
               } else {
                   ToastUtils.showToast("当前钱包余额为0，无法申请退款！");
               }
                break;
        }
        if(intent!=null){
          startActivity(intent);
        }
    }

    /**
     * Asks for confirmation before cancelling a deposit refund; on success
     * cancelRefundPledgeAmountSuccess reloads the wallet, which redraws the deposit row.
     */
    private void showCancelRefundPledgeAmountDialog() {
        final DialogUtils dialog = DialogUtils.getDialog(this, R.layout.dailog_cancle_return_deposit);
        dialog.findViewById(R.id.btn_cancel_return_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_cancel_return_deposit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.cancelRefundPledgeAmount();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reuses the cancel-refund layout but relabels both buttons and replaces the message with
     * refundContent, falling back to the fixed text when no load has set it.
     */
    private void showRefundAmountDialog(){
        final DialogUtils dialog = DialogUtils.getDialog(this, R.layout.dailog_cancle_return_deposit);
        TextView tvCancelReturnContent = (TextView) dialog.findViewById(R.id.tv_cancel_return_content);
        Button btnReturnCancel = (Button) dialog.findViewById(R.id.btn_cancel_return_cancel);
        Button btnReturnDeposit = (Button) dialog.findViewById(R.id.btn_cancel_return_deposit);
        tvCancelReturnContent.setText(EmptyUtils.isNotEmpty(refundContent) ?refundContent:"申请退款后您账户的优惠将被清空。确定要退吗？") ;
        btnReturnCancel.setText("再想想");
        btnReturnDeposit.setText("申请退款");
        btnReturnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnReturnDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the withdrawal request is started.
                dialog.dismiss();
                presenter.chargingWalletWithdraw();

            }
        });
        dialog.show();
    }
    @Override
    public void findSuccess(WalletInfoDto walletInfoDto) {
        // Both amounts are divided by 100 before formatting; for example, a pledge amount of 29900
        // becomes 299.0 and is shown followed by " 元".
        tvMoney.setText(StringUtils.formatMoney(walletInfoDto.getBalance() / 100));
        tvDeposit.setText(StringUtils.formatMoney(walletInfoDto.getPledgeAmount() / 100.0) + " 元");

        tv_coupons_number.setText(walletInfoDto.getCouponCount() + "张");

        // A status that matches none of the three cases leaves depositState at its previous value.
        switch (walletInfoDto.getPledgeAmountStatus()) {
            case PLEDGEAMOUNT_NONE:
                depositState = 0;
                break;
            case PLEDGEAMOUNT_NORMAL:
                depositState = 1;
                break;
            case PLEDGEAMOUNT_REFUND:
                depositState = 2;
                break;
        }
        initDepositStateUI();
        // For example, 3 unused coupons give a message with "3张", warning that they will be
        // cleared by the withdrawal.
        if (walletInfoDto.getCouponCount()> 0) {
           refundContent= "您的账户还有" + walletInfoDto.getCouponCount() + "张优惠券未使用，申请退款后将被清空。确定要退吗？";
        } else {
            refundContent="申请退款后您账户的优惠将被清空。确定要退吗？";
        }
        // Only the balance decides whether the withdrawal dialog can open; the withdrawStatus
        // below changes just the label.
        isCanRefund = walletInfoDto.getBalance() > 0.0;

        if (walletInfoDto.isWithdrawStatus()) {
            tv_refund.setText("退款中");
        } else {
            tv_refund.setText("申请退款");
        }

        // When the list is null, the card count keeps whatever text it had.
        if (walletInfoDto.getBankcards() != null) {
            tv_bank_card_number.setText(walletInfoDto.getBankcards().size() + "张");
        }

        // Stored last, so the bank card screen opened from onViewClicked receives the most recent
        // successful load.
        this.walletInfoDto = walletInfoDto;
    }

    @Override
    public void findFailure(String message) {
        showToast(message);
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
    public void refundAmountSuccess() {
        // Opens the result screen without reloading this wallet; the next onResume refreshes it.
        Intent intent = new Intent(this,ResultHintActivity.class);
        startActivity(intent);
    }

    @Override
    public void refundAmountFailure(String message) {
        showToast(message);
    }

    @Override
    public void cancelRefundPledgeAmountSuccess(String message) {
        //刷新钱包数据
        presenter.getWalletInfo();
    }

    @Override
    public void cancelRefundPledgeAmountFail(String message) {
        showToast(message);

    }

    @Override
    public void RefundPledgeAmountSuccess(String message) {
        // Opens the refund success screen titled "申请退款", then also toasts the server message.
        Intent intent = new Intent(this,RefundSuccessActivity.class);
        intent.putExtra("TITLE","申请退款");
        startActivity(intent);
        showToast(message);
    }

    @Override
    public void RefundPledgeAmountFail(String message) {
        showToast(message);
    }
}
