/*
 * Fetches share data through ApiManager on an IO thread and delivers it to GetShareListener on the
 * main thread. Only the response code decides the outcome: 200 passes getData() straight through,
 * and any other code passes the server msg.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.personalcenter.dto.ShareDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetShareModelImpl implements GetShareModel {
    @Override
    public Disposable getShare(BaseVo vo, final GetShareListener listener) {
        return ApiManager.getShare(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<ShareDto>>() {
                    @Override
                    public void accept(BaseDto<ShareDto> baseDto) throws Exception {
                        // The data is not checked for emptiness before it is handed over, so the
                        // listener must cope with whatever getData() holds.
                        if (baseDto.getCode() == 200) {
                            listener.getShareSuccess(baseDto.getData());
                        } else {
                            listener.getShareFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors map to one of two fixed messages, timeout or generic
                        // no-information, and the stack trace is printed after the listener call.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getShareFailure("请求超时,请稍候再试");
                        } else {
                            listener.getShareFailure("未获取到相关信息,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    public interface GetShareListener {
        void getShareSuccess(ShareDto shareDto);

        void getShareFailure(String msg);
    }
}
