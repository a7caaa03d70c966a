/*
 * Sends a violation record through ApiManager on an IO thread and reports the outcome to
 * ApplyViolationListener on the Android main thread. A response code of 200 counts as success. Any
 * other code, or any error, is reported as a failure with a message.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.vo.ViolationRecordVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class ApplyViolationModelImpl implements ApplyViolationModel {

    @Override
    public Disposable applyViolation(ViolationRecordVo vo, final ApplyViolationListener listener) {
        // Keep the returned Disposable: disposing it drops the pending callbacks, and
        // unsubscribeOn keeps that teardown off the main thread.
        return ApiManager.applyViolation(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            listener.applyViolationSucess(baseDto.getMsg());
                        } else {
                            listener.applyViolationFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Timeouts get their own fixed message and every other error gets a
                        // generic one, so the server's text is only shown for responses with a
                        // non-200 code.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.applyViolationFailure("请求超时,请稍候再试");
                        }else {
                            listener.applyViolationFailure("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    public interface ApplyViolationListener {
        void applyViolationSucess(String msg);

        void applyViolationFailure(String msg);
    }
}
