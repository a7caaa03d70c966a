/*
 * Requests nearby cars with a GetNearbyCarsVo through ApiManager.getNearbyCars, running on the io
 * scheduler and calling the listener on the main thread. Code 200 hands the GetNearbyCarsDto to
 * getNearbyCarsSuccess without checking it, and other codes hand the server's message to
 * getNearbyCarsFailure. Thrown errors also go to getNearbyCarsFailure with a fixed message, and
 * their stack trace is printed afterwards.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.contract.GetNearbyCarsContract;
import com.prileno.shared.home.dto.GetNearbyCarsDto;
import com.prileno.shared.home.vo.GetNearbyCarsVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetNearbyCarsModelImpl implements GetNearbyCarsContract.Model {
    @Override
    public Disposable getNearbyCars(GetNearbyCarsVo vo, final GetNearbyCarsContract.GetNearbyCarsListener listener) {
        // Disposing the returned Disposable stops both callbacks from firing for this request.
        return ApiManager.getNearbyCars(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<GetNearbyCarsDto>>() {
                    @Override
                    public void accept(BaseDto<GetNearbyCarsDto> getNearbyCarsDtoBaseDto) throws Exception {
                        // The branch depends only on the response code; the data may be null when
                        // it reaches the listener.
                        if (getNearbyCarsDtoBaseDto.getCode() == 200) {
                            listener.getNearbyCarsSuccess(getNearbyCarsDtoBaseDto.getData());
                        } else {
                            listener.getNearbyCarsFailure(getNearbyCarsDtoBaseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a SocketTimeoutException itself matches; a timeout wrapped in
                        // another exception gets the generic message.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getNearbyCarsFailure("请求超时,请稍候再试");
                        } else {
                            listener.getNearbyCarsFailure("获取记录失败,请稍后再试");
                        }
                        throwable.printStackTrace();
                        
                    }
                });
    }
}
