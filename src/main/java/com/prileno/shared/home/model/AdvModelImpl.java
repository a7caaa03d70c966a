/*
 * Runs the adv request from ApiManager on the io scheduler and delivers its outcome to an
 * AdvListener on the Android main thread. A BaseDto whose code is 200 yields advSuccess with its
 * data, and any other code yields advFailure with the server's message. Thrown errors also end in
 * advFailure, with a fixed message chosen by whether the error is a socket timeout.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.AdvDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class AdvModelImpl implements AdvModel {
    @Override
    public Disposable adv(BaseVo vo, final AdvListener listener) {
        // Disposing the returned Disposable stops any later listener call for this request.
        return ApiManager.adv(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<AdvDto>>() {
                    @Override
                    public void accept(BaseDto<AdvDto> baseDto) throws Exception {
                        // Only code 200 counts as success, and the data is handed on without a
                        // null check.
                        if (baseDto.getCode() == 200) {
                            listener.advSuccess(baseDto.getData());
                        } else {
                            listener.advFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a SocketTimeoutException itself gets the timeout message; every
                        // other error gets the generic one.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.advFailure("请求超时,请稍候再试");
                        } else {
                            listener.advFailure("获取记录失败,请稍后再试");
                        }
                    }
                });
    }
}
