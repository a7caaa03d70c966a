/*
 * Runs getPartnerOrder on an IO thread and delivers results on the main thread to the
 * PartnerContract listener. A code of 200 forwards the PartnerOrderDto from getData() unchecked.
 * Any other code forwards the server msg, and errors become fixed messages.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.contract.PartnerContract;
import com.prileno.shared.personalcenter.dto.PartnerOrderDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Fetches the partner order for a total fee, passed as given, and reports through the
 * contract's listener.
 */
public class PartnerModelImpl implements PartnerContract.Model {
    @Override
    public Disposable getPartnerOrder(String totalFee, final PartnerContract.GetPartnerOrderListener listener) {
        // The returned Disposable is the only handle for cancelling; if it is disposed before the
        // reply arrives, neither listener method is called.
        return ApiManager.getPartnerOrder(totalFee)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<PartnerOrderDto>>() {
                    @Override
                    public void accept(BaseDto<PartnerOrderDto> baseDto) throws Exception {
                        // The data is not checked for emptiness, so getPartnerOrderSuccess
                        // receives whatever the 200 response carries.
                        if (baseDto.getCode() == 200) {
                            listener.getPartnerOrderSuccess(baseDto.getData());
                        } else {
                            listener.getPartnerOrderFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // A SocketTimeoutException gets a timeout message and any other error
                            // an order-specific fallback; the stack trace is printed afterwards.
                            listener.getPartnerOrderFailure("请求超时,请稍候再试");
                        } else {
                            listener.getPartnerOrderFailure("未获取到订单信息,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
