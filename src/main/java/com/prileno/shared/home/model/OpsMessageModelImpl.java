/*
 * Sends a message operation to the server and reports only a text outcome to the nested
 * OpsMessageListener. The response has no typed payload, so success and failure both carry a
 * message string. The request runs on the IO scheduler and the callbacks on the main thread.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.vo.OpsMessageVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class OpsMessageModelImpl implements OpsMessageModel {

    @Override
    public Disposable opsMessage(OpsMessageVo vo, final OpsMessageListener listener) {
        return ApiManager.opsMessage(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto dto) throws Exception {
                        if (dto.getCode() == 200) {
                            // On code 200 the server's msg is passed to the success callback, so
                            // the listener can show the server's confirmation text.
                            listener.opsMessageSuccess(dto.getMsg());
                        } else {
                            listener.opsMessageFailure(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.opsMessageFailure("请求超时,请稍候再试");
                        } else {
                            // Any non-timeout error falls back to the generic operation-failed
                            // text.
                            listener.opsMessageFailure("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Both callbacks receive a display string, either the server's msg or one of the fixed texts
     * above.
     */
    public interface OpsMessageListener {

        void opsMessageSuccess(String msg);

        void opsMessageFailure(String msg);
    }
}
