/*
 * Sends a user-info update through ApiManager on an IO thread and reports to
 * UpdateUserInfoListener on the main thread. A code of 200 passes the returned UserDto to the
 * success callback. Other codes pass the server msg, and errors pass fixed messages.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.personalcenter.vo.UpdateUserInfoVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class UpdateUserInfoModelImpl implements UpdateUserInfoModel {
    @Override
    public Disposable updateUserInfo(UpdateUserInfoVo vo, final UpdateUserInfoListener listener) {
        return ApiManager.updateUserInfo(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<UserDto>>() {
                    @Override
                    public void accept(BaseDto<UserDto> baseDto) throws Exception {
                        // The UserDto from getData() is forwarded without any emptiness check, so
                        // a 200 response with no data still reaches getUpdateUserInfoSuccess.
                        if (baseDto.getCode() == 200) {
                            listener.getUpdateUserInfoSuccess(baseDto.getData());
                        } else {
                            listener.getUpdateUserInfoFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // Timeouts get a timeout message and any other error a generic
                            // operation-failed message; the stack trace is printed after the
                            // listener is notified.
                            listener.getUpdateUserInfoFailure("请求超时,请稍候再试");
                        }else {
                            listener.getUpdateUserInfoFailure("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Both callbacks run on the main thread because of observeOn in updateUserInfo.
     */
    public interface UpdateUserInfoListener {
        void getUpdateUserInfoSuccess(UserDto userDto);

        void getUpdateUserInfoFailure(String msg);
    }
}
