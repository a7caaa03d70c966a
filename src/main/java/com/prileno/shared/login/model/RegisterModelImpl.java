/*
 * Sends a registration request through ApiManager and reports the result to a RegisterListener.
 * The request is subscribed on the io scheduler and observed on the Android main thread, so
 * listener methods run on the main thread. Only code 200 leads to getRegisterSuccess; both paths
 * forward the server's msg, and errors are turned into fixed messages.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.login.vo.RegisterVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 業務層 - 註冊 Model實現類
 */

public class RegisterModelImpl implements RegisterModel {

    @Override
    public Disposable register(final RegisterVo params,final RegisterListener listener) {

        return ApiManager.register(params)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseDto>() {
                @Override
                public void accept(BaseDto baseDto) throws Exception {
                    // No reply data is read here; only the code and the message matter for
                    // registration.
                    if(baseDto.getCode() == 200) {

                        listener.getRegisterSuccess(baseDto.getMsg());

                    } else {
                        listener.getRegisterFailure(baseDto.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // 请求超时 - Read timed out
                    if(throwable instanceof SocketTimeoutException) {
                        // Timeouts map to a timeout message and all other errors to a generic one,
                        // and the stack trace is printed either way.
                        listener.getRegisterFailure("请求超时,请稍候再试");
                    } else {
                        listener.getRegisterFailure("操作失败,请稍候再试");
                    }
                    throwable.printStackTrace();
                }
            });
    }

    /**
     * 注册监听事件，通过接口回调将结果返回给 Presenter 层，再由 Presenter 层更新 View层
     */
    public interface RegisterListener {

        void getRegisterSuccess(String msg);

        void getRegisterFailure(String msg);
    }
}
