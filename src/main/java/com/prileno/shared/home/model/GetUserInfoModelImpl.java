/*
 * Fetches the current user's profile and reports it through a GetUserInfoContract listener. It
 * follows the package's pattern of a request on the IO scheduler, results observed on the main
 * thread and one of two listener callbacks chosen by the response code or the error type.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.contract.GetUserInfoContract;
import com.prileno.shared.personalcenter.dto.UserDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description: 获取用户信息
 */
public class GetUserInfoModelImpl implements GetUserInfoContract.Model {

    @Override
    public Disposable getUserInfo(BaseVo vo, final GetUserInfoContract.GetUserInfoListener listener) {
        BaseVo baseVo = new BaseVo();
        // The subscribeOn, unsubscribeOn and observeOn chain puts the HTTP call and its disposal
        // on Schedulers.io(), while both consumers below run on the Android main thread.
        return ApiManager.getUserInfo(baseVo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<UserDto>>() {
                    @Override
                    public void accept(BaseDto<UserDto> dto) throws Exception {
                        // A 200 code hands over the UserDto from getData(); any other code
                        // forwards the server's msg unchanged.
                        if (dto.getCode() == 200) {
                            listener.getUserInfoSuccess(dto.getData());
                        } else {
                            listener.getUserInfoFailure(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A SocketTimeoutException maps to the timeout text; every other error,
                        // including parse failures, maps to the generic failure text.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getUserInfoFailure("请求超时,请稍候再试");
                        } else {
                            listener.getUserInfoFailure("获取记录失败,请稍后再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
