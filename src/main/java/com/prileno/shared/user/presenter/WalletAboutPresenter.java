/*
 * Declares the wallet operations a view can trigger: wallet info and paged records, recharge and
 * deposit orders, third-party payment, withdrawal, and a deposit refund or its cancellation.
 * appOtherPay alone takes a PayView, an Android Handler and a PayType with its call.
 */
package com.prileno.shared.user.presenter;

import android.os.Handler;

import com.prileno.shared.Constant;
import com.prileno.shared.user.dto.WalletRecordDto;
import com.prileno.shared.user.view.PayView;

public interface WalletAboutPresenter {

    /**
     * 获取钱包信息
     */
    void getWalletInfo();


    /**
     * 获取钱包记录
     */
    void getWalletRecords(int page, WalletRecordDto.Type type);


    /**
     * 充值下单
     */
    void rechargeOrder(int amount, String operatorUserId, String spotId);

    /**
     * 支付宝/微信 支付
     */
    void appOtherPay(String orderNo, int money, String describe, int payWay
            , PayView payView, Handler mHandler, Constant.PayType payType);

    /**
     * 充值提现
     */
    void chargingWalletWithdraw();

    /**
     * 调取押金信息
     */
    void pledgeAmountInfo();

    /*
    押金支付下单
     */
    void getPledgeAmountOrder(int amount);

    /*
    退押金
     */
    void refundPledgeAmount();
    /*
    取消退押金
     */
    void cancelRefundPledgeAmount();


}
