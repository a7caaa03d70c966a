/*
 * Three success/failure pairs, one per refund action. Only refundAmountSuccess takes no message,
 * and the last pair differs from the cancel pair only by its capitalised prefix.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;

/**
 * 押金退款、取消退款、钱包退款
 */
public interface RefundPledgeAmountView extends BaseView {

    void refundAmountSuccess();

    void refundAmountFailure(String message);

    void cancelRefundPledgeAmountSuccess(String message);

    void cancelRefundPledgeAmountFail(String message);

    void RefundPledgeAmountSuccess(String message);

    void RefundPledgeAmountFail(String message);
}
