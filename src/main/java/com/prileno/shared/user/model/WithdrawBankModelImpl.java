/*
 * Submits a bank withdrawal request described by WithDrawBankVo and reports the result through the
 * WithdrawBankContract listener. The request runs on the IO scheduler, callbacks run on the main
 * thread, and the returned Disposable lets the caller stop delivery.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.user.contract.WithdrawBankContract;
import com.prileno.shared.user.vo.WithDrawBankVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class WithdrawBankModelImpl implements WithdrawBankContract.Model {
    @Override
    public Disposable withdrawBank(WithDrawBankVo vo, WithdrawBankContract.GetWithDrawBankListener listener) {
        return ApiManager.withdrawBank(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            // Success sends a fixed text instead of the server's msg, and no
                            // response data is read. Code 200 with any msg, for example, still
                            // yields the same success text.
                            listener.onGetWithDrawBankSuccess("操作成功");
                        } else {
                            listener.onGetWithDrawBankFail(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A timeout and every other thrown error get separate fixed messages. The
                        // stack trace is printed only after the listener has been notified.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.onGetWithDrawBankFail("请求超时,请稍候再试");
                        } else {
                            listener.onGetWithDrawBankFail("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
