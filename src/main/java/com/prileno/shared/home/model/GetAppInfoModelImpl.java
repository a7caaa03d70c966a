/*
 * Fetches the app configuration for a geo string and city code through ApiManager.getAppConf,
 * running on the io scheduler and returning the result to a GetAppInfoListener on the main thread.
 * Code 200 yields getAppInfoSuccess with the ConfigContentDto as sent, even when it is null. Any
 * other code yields getAppInfoFailure with the server's message. Thrown errors also yield
 * getAppInfoFailure, with a fixed text that depends on whether the error is a socket timeout.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.contract.GetAppInfoContract;
import com.prileno.shared.home.dto.ConfigContentDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Loads app configuration for a location and city code.
 */
public class GetAppInfoModelImpl implements GetAppInfoContract.Model {
    @Override
    public Disposable getAppBasicInfo(String geo, String cityCode, final GetAppInfoContract.GetAppInfoListener listener) {
        // A new empty BaseVo is built here, so the caller supplies only the location and city code.
        return ApiManager.getAppConf(new BaseVo(), geo, cityCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<ConfigContentDto>>() {
                               @Override
                               public void accept(BaseDto<ConfigContentDto> configContentDto) throws Exception {
                                   // The code is the only test here; the payload is not checked
                                   // before it is handed over.
                                   if (configContentDto.getCode() == 200) {
                                       listener.getAppInfoSuccess(configContentDto.getData());
                                   } else {
                                       listener.getAppInfoFailure(configContentDto.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (throwable instanceof SocketTimeoutException) {
                                    // A timeout gets a message of its own, and all other errors
                                    // share the generic failure text.
                                    listener.getAppInfoFailure("请求超时,请稍候再试");
                                } else {
                                    listener.getAppInfoFailure("获取记录失败,请稍后再试");
                                }
                            }
                        });
    }
}
