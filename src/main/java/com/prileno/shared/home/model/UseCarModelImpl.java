/*
 * Sends a pickup request built from a UseCarVo and reports the result to a UseCarContract
 * listener. Unlike the other models here, failures also carry a numeric code, so the listener can
 * react to specific server codes. The request runs on the IO scheduler and the callbacks run on
 * the main thread.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.contract.UseCarContract;
import com.prileno.shared.home.dto.UseCarDto;
import com.prileno.shared.home.vo.UseCarVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class UseCarModelImpl implements UseCarContract.Model {

    @Override
    public Disposable useCar(UseCarVo vo, final UseCarContract.UseCarListener listener) {
        return ApiManager.pickup(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<UseCarDto>>() {
                    @Override
                    public void accept(BaseDto<UseCarDto> dto) throws Exception {
                        if (dto.getCode() == 200) {
                            listener.useCarSuccess(dto.getData());
                        } else {
                            // The server's code is forwarded with its msg; for example, a reply
                            // with code 403 arrives as useCarFailure(msg, 403), so callers can
                            // branch on it.
                            listener.useCarFailure(dto.getMsg(),dto.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // Transport errors carry -1 as the code, which separates them from any
                            // code the server returned.
                            listener.useCarFailure("请求超时,请稍候再试",-1);
                        } else {
                            listener.useCarFailure("获取记录失败,请稍后再试",-1);
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
