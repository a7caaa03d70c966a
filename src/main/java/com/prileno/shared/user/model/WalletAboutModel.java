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
     * page and type narrow which wallet records are requested.
     */
    void getWalletRecords(BaseVo vo, String page, WalletRecordDto.Type type, GetWalletRecordsListener listener);

    /**
     * Takes no BaseVo, unlike every other operation here.
     */
    void pledgeAmountInfo( PledgeAmountInfoListener listener);

    void cancelRefundPledgeAmount(BaseVo vo, CancelRefundPledgeAmountListener listener);

    /**
     * amount is the deposit to pay, in fen; the server creates the order for it.
     */
    void getPledgeAmountOrder(BaseVo vo, String amount, GetPledgeAmountOrderListener listener);

    void refundPledgeAmount(BaseVo vo, RefundAmountListener listener);

    void chargingWalletWithdraw(BaseVo vo, ChargingWalletWithdrawListener listener);

    /**
     * amount, operatorUserId and spotId are all passed as strings.
     */
    void rechargeOrder(BaseVo vo, String amount,String operatorUserId, String spotId,RechargeOrderListener listener);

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
         * A successful withdrawal passes on the server's message.
         */
        void chargingWalletWithdrawSuccess(String message);

        void chargingWalletWithdrawFailure(String message);
    }

    interface RechargeOrderListener {

        void rechargeOrderSuccess(PayOrderDto payOrderDto);

        /**
         * The failure also reports the server's code, or -1 when the request itself failed, so
         * callers can react to a code such as 1001.
         */
        void rechargeOrderFailure(String message,int code);
    }

}
