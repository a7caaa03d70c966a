/*
 * Pages through the user's orders, filtered by the view's queryStat(). Orders build up in list,
 * and pageNo holds the next page to request. disposable keeps the latest request so that a refresh
 * can cancel it. This presenter is itself the model's listener, so every reply updates the same
 * shared state.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.personalcenter.dto.UserOrderDto;
import com.prileno.shared.personalcenter.model.GetUserOrderModel;
import com.prileno.shared.personalcenter.model.GetUserOrderModelImpl;
import com.prileno.shared.personalcenter.view.GetUserOrderView;
import com.prileno.shared.personalcenter.vo.UserOrderVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GetUserOrderPresenterImpl implements GetUserOrderPresenter, GetUserOrderModelImpl.GetUserOrderListener {
    private GetUserOrderView getUserOrderView;
    private GetUserOrderModel getUserOrderModel;
    /**
     * Advances only after a non-empty page is received, so a failed load retries the same page.
     */
    private int pageNo = 1;//页码
    private List<UserOrderDto.OrderListBean> list = new ArrayList<>();
    private Disposable disposable;//进行中的请求

    public GetUserOrderPresenterImpl(GetUserOrderView getUserOrderView) {
        this.getUserOrderView = getUserOrderView;
        getUserOrderModel = new GetUserOrderModelImpl();
    }

    @Override
    public void getUserOrder() {
        getUserOrderView.showProgress();
        UserOrderVo vo = new UserOrderVo(pageNo, getUserOrderView.queryStat());
        // A plain load does not cancel an earlier pending request; only a refresh does.
        disposable = getUserOrderModel.getUserOrder(vo, this);
    }

    @Override
    public void getUserOrderRefresh() {
        getUserOrderView.showProgress();
        // Resetting to 1 makes the success handler clear the accumulated orders; a pending
        // load-more is dropped so that its page cannot arrive as the first one.
        if (disposable != null) disposable.dispose();
        pageNo = 1;
        UserOrderVo vo = new UserOrderVo(pageNo, getUserOrderView.queryStat());
        disposable = getUserOrderModel.getUserOrder(vo, this);
    }

    @Override
    public void getUserOrderSuccess(UserOrderDto dto) {
        getUserOrderView.hideProgress();
        // When dto itself is empty, only the progress indicator is hidden, and the view gets
        // neither a success nor a failure call.
        if (EmptyUtils.isNotEmpty(dto)) {
            if (EmptyUtils.isNotEmpty(dto.getOrderList())) {
                // Example: after two pages of 10 orders, pageNo is 3 and the view holds 20; a
                // refresh resets pageNo to 1, so its reply replaces those 20.
                if (pageNo == 1) list.clear();
                pageNo++;
                list.addAll(dto.getOrderList());
                getUserOrderView.getUserOrderSuccess(list);
            } else {
                // Both empty cases go through the failure callback; only the message tells an
                // empty result apart from the end of the list.
                if (pageNo == 1) {
                    getUserOrderView.getUserOrderFailure("未获取到相关信息，请稍后再试");
                } else {
                    getUserOrderView.getUserOrderFailure("没有更多加载了");
                }
            }
        }
    }

    @Override
    public void getUserOrderFailure(String s) {
        getUserOrderView.hideProgress();
        getUserOrderView.getUserOrderFailure(s);
    }
}
