/*
 * Success hands over the created order. Failure takes the message before the code, the reverse of
 * PutUserIdentityInfoView.
 */
package com.prileno.shared.user.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.user.dto.PayOrderDto;

/**
 * 充值订单
 */
public interface RechargeOrderView extends BaseView {

    void rechargeOrderSuccess(PayOrderDto payOrderDto);

    /**
     * @param code 服务端返回码,1001为未缴纳押金
     */
    void rechargeOrderFailure(String msg, int code);
}
