/*
 * Receives the outcome of creating a deposit order: the order object, or an error text.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.PayOrderDto;

/**
 * 押金订单
 */
public interface GetPledgeAmountOrderView extends BaseView {

    void getOrderSuccess(PayOrderDto payOrderDto);

    void getOrderFailure(String msg);
}
