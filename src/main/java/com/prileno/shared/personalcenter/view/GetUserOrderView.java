/*
 * View for the user's order list: it supplies a query status filter and receives order entries or
 * a failure message.
 */
package com.prileno.shared.personalcenter.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.personalcenter.dto.UserOrderDto;

import java.util.List;

public interface GetUserOrderView extends BaseView {

    String queryStat();

    void getUserOrderSuccess(List<UserOrderDto.OrderListBean> data);

    void getUserOrderFailure(String string);

}
