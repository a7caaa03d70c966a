/*
 * Requests the user's unfinished orders and passes the returned order data to a
 * GetUserCarInfoContract listener. Network work runs on the IO scheduler and the callbacks run on
 * the main thread.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.contract.GetUserCarInfoContract;
import com.prileno.shared.home.dto.UnfinishedOrdersDto;
import com.prileno.shared.home.vo.GetUnfinishedOrdersVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description: 获取用户未完成订单的用车信息
 */
public class GetUserCarInfoModelImpl implements GetUserCarInfoContract.Model {

    @Override
    public Disposable getUserCarInfo(GetUnfinishedOrdersVo vo, final GetUserCarInfoContract.GetUserCarInfoListener listener) {
        // The endpoint is the unfinished-orders call, so the success payload the listener receives
        // is an UnfinishedOrdersDto.
        return ApiManager.getUnfinishedOrders(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<UnfinishedOrdersDto>>() {
                    @Override
                    public void accept(BaseDto<UnfinishedOrdersDto> dto) throws Exception {
                        // With code 200, getData() is forwarded as is, including null if the
                        // server sent no data, so the listener must handle that.
                        if (dto.getCode() == 200) {
                            listener.getUserCarInfoSuccess(dto.getData());
                        } else {
                            listener.getUserCarInfoFailure(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getUserCarInfoFailure("请求超时,请稍候再试");
                        } else {
                            listener.getUserCarInfoFailure("获取记录失败,请稍后再试");
                        }
                        // The stack trace is printed after the listener has been told, so logging
                        // does not hold back the user-facing message.
                        throwable.printStackTrace();
                    }
                });
    }
}
