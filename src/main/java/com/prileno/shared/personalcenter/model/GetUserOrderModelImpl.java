/*
 * Loads orders through ApiManager.getCarOrders on an IO thread and reports them to
 * GetUserOrderListener on the main thread. Code 200 forwards getData() unchecked, and any other
 * code forwards the server msg.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.dto.UserOrderDto;
import com.prileno.shared.personalcenter.vo.UserOrderVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetUserOrderModelImpl implements GetUserOrderModel {
    @Override
    public Disposable getUserOrder(UserOrderVo vo, final GetUserOrderListener listener) {
        // The endpoint called is getCarOrders, so the UserOrderVo is what that API receives; the
        // returned Disposable lets the caller cancel delivery.
        return ApiManager.getCarOrders(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<UserOrderDto>>() {
                    @Override
                    public void accept(BaseDto<UserOrderDto> baseDto) throws Exception {
                        // Only the code is tested, so a 200 response with empty data still goes to
                        // getUserOrderSuccess.
                        if (baseDto.getCode() == 200) {
                            listener.getUserOrderSuccess(baseDto.getData());
                        } else {
                            listener.getUserOrderFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // Timeouts get a timeout message and every other error gets an
                            // order-specific fallback message, so exception details only appear in
                            // the printed stack trace.
                            listener.getUserOrderFailure("请求超时,请稍候再试");
                        }else {
                            listener.getUserOrderFailure("未获取到订单信息,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    public interface GetUserOrderListener {
        void getUserOrderSuccess(UserOrderDto userOrderDto);

        void getUserOrderFailure(String msg);
    }
}
