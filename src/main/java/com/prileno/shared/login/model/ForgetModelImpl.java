/*
 * Sends a password reset request through ApiManager and reports the outcome to a ForgetListener.
 * The request is subscribed on the io scheduler and its results are observed on the Android main
 * thread, so both listener methods run on the main thread. A reply with code 200 counts as
 * success; any other code, or any error, ends in getForgetFailure.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.login.vo.ForgetVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 业务层 - 忘记密码 Model实现类
 */

public class ForgetModelImpl implements ForgetModel {

    @Override
    public Disposable forget(final ForgetVo params, final ForgetModelImpl.ForgetListener listener) {

        // The returned Disposable is the subscription; disposing it stops delivery to the
        // listener, and the unsubscription itself runs on the io scheduler.
        return ApiManager.resetPasswd(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        // Success and server-side failure both pass the server's msg through
                        // unchanged, e.g. a reply with code 500 goes to getForgetFailure with the
                        // server's own message.
                        if(baseDto.getCode() == 200) {
                            listener.getForgetSuccess(baseDto.getMsg());
                        } else {
                            listener.getForgetFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求超时 - Read timed out
                        if(throwable instanceof SocketTimeoutException) {
                            // A SocketTimeoutException gets a dedicated timeout message; every
                            // other Throwable falls to the generic failure text below.
                            listener.getForgetFailure("请求超时,请稍候再试");
                        } else {
                            listener.getForgetFailure("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 忘记密码监听事件，通过接口回调将结果返回给 Presenter 层，再由 Presenter 层更新 View层
     */
    public interface ForgetListener {

        void getForgetSuccess(String msg);

        void getForgetFailure(String msg);
    }
}
