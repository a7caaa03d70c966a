/*
 * Calls ApiManager.shoppingAnnounce on the io scheduler and hands the result to an
 * AnnounceModelListener on the main thread. Code 200 passes the data unchecked to announceSuccess,
 * so a null payload reaches the listener as it is. Other codes pass the server's message to
 * announceFailure.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.AnnounceDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class AnnounceModelImpl implements AnnounceModel {
    @Override
    public Disposable announce(BaseVo vo, final AnnounceModelListener listener) {
        return ApiManager.shoppingAnnounce(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<AnnounceDto>>() {
                    @Override
                    public void accept(BaseDto<AnnounceDto> baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            listener.announceSuccess(baseDto.getData());
                        } else {
                            listener.announceFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown errors become failures too: a socket timeout gets the timeout
                        // message, and any other error, including one that has nothing to do with
                        // the network, gets the generic message.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.announceFailure("请求超时,请稍候再试");
                        } else {
                            listener.announceFailure("获取记录失败,请稍后再试");
                        }
                    }
                });
    }
}
