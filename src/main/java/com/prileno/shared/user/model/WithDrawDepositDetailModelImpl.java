/*
 * Loads withdrawal record details for the WithDrawDepositDetailContract model and reports them
 * through that contract's listener instead of a return value. The request runs on the IO scheduler
 * and the callbacks on the Android main thread; a 200 code with non-empty data reaches the success
 * callback, and every other outcome becomes a failure message. The Disposable is returned so the
 * caller can dispose it when the view goes away.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.user.contract.WithDrawDepositDetailContract;
import com.prileno.shared.user.dto.QueryWithdrawRecordDto;
import com.prileno.shared.user.vo.QueryWithdrawRecordVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class WithDrawDepositDetailModelImpl implements WithDrawDepositDetailContract.Model {
    @Override
    public Disposable queryWithdrawRecord(QueryWithdrawRecordVo vo, WithDrawDepositDetailContract.GetWithDrawDepositDetailListener listener) {
        // Disposing the returned handle before the response arrives stops delivery, so neither
        // listener method is called.
        return ApiManager.queryWithdrawRecord(vo)

                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<QueryWithdrawRecordDto>>() {
                    @Override
                    public void accept(BaseDto<QueryWithdrawRecordDto> baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            if (EmptyUtils.isNotEmpty(baseDto.getData())) {
                                listener.getWithDrawDepositDetailSuccess(baseDto.getData());
                            } else {
                                // This text is the same as the non-timeout error branch below, so
                                // the listener cannot tell an empty 200 response from a failed
                                // request by its message.
                                listener.getWithDrawDepositDetailFail("未获取到相关信息,请稍候再试");
                            }
                        } else {
                            listener.getWithDrawDepositDetailFail(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getWithDrawDepositDetailFail("请求超时,请稍候再试");
                        } else {
                            listener.getWithDrawDepositDetailFail("未获取到相关信息,请稍候再试");
                        }
                        // Printed after the listener is notified; the error is not rethrown, so
                        // the stream ends here.
                        throwable.printStackTrace();
                    }
                });
    }
}
