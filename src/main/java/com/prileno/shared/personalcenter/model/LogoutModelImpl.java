/*
 * Sends a logout request through ApiManager on an IO thread and reports to LogoutListener on the
 * main thread. Both callbacks receive a message string: the server msg for any response, or a
 * fixed text for errors.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class LogoutModelImpl implements LogoutModel {
    @Override
    public Disposable logout(BaseVo vo, final LogoutListener listener) {
        return ApiManager.logout(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        // Success is decided by code 200 alone; the response carries no typed
                        // data, so the server msg is forwarded on both branches.
                        if (baseDto.getCode() == 200) {
                            listener.logoutSuccess(baseDto.getMsg());
                        } else {
                            listener.logoutFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // Timeouts get a timeout message, and any other error gets a generic
                            // operation-failed message.
                            listener.logoutFailure("请求超时,请稍候再试");
                        }else {
                            listener.logoutFailure("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Both methods run on the main thread because of observeOn in logout.
     */
    public interface LogoutListener {
        void logoutSuccess(String msg);

        void logoutFailure(String msg);
    }
}
