/*
 * Requests a verification code through ApiManager and hands the reply's VerificationCodeDto to a
 * VerificationCodeListener. The request runs on the io scheduler, and its results reach the
 * listener on the Android main thread. Code 200 passes the reply data on; any other code passes
 * the server message, and errors become fixed failure messages.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.login.dto.VerificationCodeDto;
import com.prileno.shared.login.vo.VerificationCodeVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 業務層 - 驗證碼 Model實現類
 */

public class VerificationCodeModelImpl implements VerificationCodeModel {

    @Override
    public Disposable getVerificationCode(final VerificationCodeVo params, final VerificationCodeListener listener) {

        return ApiManager.getVerificationCode(params)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseDto<VerificationCodeDto>>() {
                @Override
                public void accept(BaseDto<VerificationCodeDto> baseDto) throws Exception {
                    if(baseDto.getCode() == 200) {
                        // Unlike the other models, success here forwards the reply's data object
                        // rather than its message.
                        listener.getVerificationCodeSuccess(baseDto.getData());
                    } else {
                        listener.getVerificationCodeFailure(baseDto.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // 请求超时 - Read timed out
                    if(throwable instanceof SocketTimeoutException) {
                        // Timeouts get a dedicated message; any other Throwable gets the generic
                        // one.
                        listener.getVerificationCodeFailure("请求超时,请稍候再试");
                    } else {
                        listener.getVerificationCodeFailure("操作失败,请稍候再试");
                    }
                    throwable.printStackTrace();
                }
            });
    }

    /**
     * 获取验证码 监听事件，通过接口回调将结果返回给 Presenter 层，再由 Presenter 层更新 View层
     */
    public interface VerificationCodeListener {
        /**
         * Receives the reply's data object as delivered, which carries the expiration value.
         */
        void getVerificationCodeSuccess(VerificationCodeDto issuedDto);
        void getVerificationCodeFailure(String msg);
    }
}
