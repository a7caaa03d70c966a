package com.prileno.shared.user.model;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.PayOrderDto;
import com.prileno.shared.user.dto.PledgeAmountInfoDto;
import com.prileno.shared.user.dto.WalletInfoDto;
import com.prileno.shared.user.dto.WalletRecordDto;

/**
 * Wallet, deposit, withdrawal and recharge operations; each reports through its own success and
 * failure listener.
 */
public interface WalletAboutModel {

    void getWalletInfo(BaseVo vo, GetWalletInfoListener listener);

    /**
     * startTime and type narrow which wallet records are requested.
     */
    void getWalletRecords(BaseVo vo, String startTime, WalletRecordDto.Type type, GetWalletRecordsListener listener);

    /**
     * Takes no BaseVo, unlike every other operation here.
     */
    void pledgeAmountInfo( PledgeAmountInfoListener listener);

    void cancelRefundPledgeAmount(BaseVo vo, CancelRefundPledgeAmountListener listener);

    /**
     * orderId names the deposit order to fetch for payment.
     */
    void getPledgeAmountOrder(BaseVo vo, String orderId, GetPledgeAmountOrderListener listener);

    void refundPledgeAmount(BaseVo vo, RefundAmountListener listener);

    void chargingWalletWithdraw(BaseVo vo, ChargingWalletWithdrawListener listener);

    /**
     * amount, payType and code are all passed as strings.
     */
    void rechargeOrder(BaseVo vo, String amount,String payType, String code,RechargeOrderListener listener);

    interface GetWalletInfoListener {

        void getWalletInfoSuccess(WalletInfoDto walletInfoDto);

        void getWalletInfoFailure(String message);
    }

    interface GetWalletRecordsListener {

        void getRecordsSuccess(WalletRecordDto recordDtos);

        void getRecordsFailure(String message);
    }

    interface PledgeAmountInfoListener {

        void pledgeAmountInfoSuccess(PledgeAmountInfoDto pledgeAmountInfoDto);

        void pledgeAmountInfoFailure(String message);
    }

    interface CancelRefundPledgeAmountListener {

        void cancelRefundPledgeAmountSuccess(String message);

        void cancelRefundPledgeAmountFail(String message);
    }

    interface GetPledgeAmountOrderListener {

        void getPledgeAmountOrderSuccess(PayOrderDto payOrderDto);

        void getPledgeAmountOrderFailure(String message);
    }

    interface RefundAmountListener {

        /**
         * Success carries no data; only a failure brings a message.
         */
        void refundAmountSuccess();

        void refundAmountFailure(String message);
    }

    interface ChargingWalletWithdrawListener {

        /**
         * A successful withdrawal yields the order id of the withdrawal.
         */
        void chargingWalletWithdrawSuccess(String orderId);

        void chargingWalletWithdrawFailure(String message);
    }

    interface RechargeOrderListener {

        void rechargeOrderSuccess(PayOrderDto payOrderDto);

        /**
         * The failure also reports payWay, an int, so callers can tell which payment method
         * failed.
         */
        void rechargeOrderFailure(String message,int payWay);
    }

}
