/*
 * Sends a login request through ApiManager and, on success, stores the user id and token in shared
 * preferences before notifying a LoginListener. The request runs on the io scheduler and its
 * results are observed on the Android main thread, so listener methods run there. Code 200 is
 * success; other codes and any errors end in loginFailure.
 */
package com.prileno.shared.login.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.login.dto.LoginDto;
import com.prileno.shared.login.vo.LoginVo;
import com.prileno.shared.utils.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 業務層 - 登录 Model實現類
 */

public class LoginModelImpl implements LoginModel {


    @Override
    public Disposable login(final LoginVo params, final LoginListener listener) {

        return ApiManager.login(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<LoginDto>>() {
                    @Override
                    public void accept(BaseDto<LoginDto> baseDto) throws Exception {
                        if(baseDto.getCode() == 200) {
                            LoginDto logindto = baseDto.getData();

                            // The stored user id is the login name the caller sent, not a value
                            // taken from the reply.
                            String uid = params.getLoginName();
                            String token = logindto.getToken();

                            // The user id goes under a fixed preferences name, and the token goes
                            // to one named from that id, e.g. login name 'alice' writes the token
                            // to 'user_alice'. Both writes happen before loginSuccess, so the
                            // listener can already read them.
                            SharedPreferencesUtil.write("CarSharing", "userId", uid);
                            SharedPreferencesUtil.write("user_" + uid, "userToken", token);

                            listener.loginSuccess(logindto);
                        } else {
                            listener.loginFailure(baseDto.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求超时 - Read timed out
                        if(throwable instanceof SocketTimeoutException) {
                            // Timeouts get their own message; any other Throwable gets the generic
                            // login failure text, and the stack trace is printed either way.
                            listener.loginFailure("请求超时,请稍候再试");
                        } else {
                            listener.loginFailure("登录失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 登录监听事件，通过接口回调将结果返回给 Presenter 层，再由 Presenter 层更新 View层
     */
    public interface LoginListener {
        /**
         * 登录成功
         */
        void loginSuccess(LoginDto loginDto);

        /**
         * 登录失败
         */
        void loginFailure(String msg);
    }
}
