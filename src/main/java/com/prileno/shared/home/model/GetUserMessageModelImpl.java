/*
 * Loads a user's message records for the given MessageVo and reports them through the nested
 * GetUserMessageListener. The call runs on the IO scheduler and the listener is invoked on the
 * main thread. A 200 response yields the records, and any other code or an error yields a message
 * string.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.dto.MessageRecordsDto;
import com.prileno.shared.home.vo.MessageVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetUserMessageModelImpl implements GetUserMessageModel {

    @Override
    public Disposable getUserMessage(MessageVo vo, final GetUserMessageModelImpl.GetUserMessageListener listener) {
        // Each call starts an independent request; the caller owns the returned Disposable and
        // must dispose it to cancel.
        return ApiManager.getUserMessage(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<MessageRecordsDto>>() {
                    @Override
                    public void accept(BaseDto<MessageRecordsDto> dto) throws Exception {
                        // Success delivers the MessageRecordsDto from getData(); a non-200 code
                        // delivers the server's msg instead.
                        if (dto.getCode() == 200) {
                            listener.getUserMessageSuccess(dto.getData());
                        } else {
                            listener.getUserMessageFailure(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getUserMessageFailure("请求超时,请稍候再试");
                        } else {
                            // The non-timeout fallback here is the no-data message, not the
                            // generic failure text used by some sibling models.
                            listener.getUserMessageFailure("未获取到相关数据,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Callback pair for getUserMessage; both methods are called on the main thread, and each
     * response or error triggers one of them.
     */
    public interface GetUserMessageListener {

        void getUserMessageSuccess(MessageRecordsDto dto);

        void getUserMessageFailure(String msg);
    }
}
