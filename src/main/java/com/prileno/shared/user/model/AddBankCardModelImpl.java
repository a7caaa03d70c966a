/*
 * Submits a new bank card through ApiManager.addBank and reports the outcome to an
 * AddBankCardContract listener. The request runs on the RxJava io scheduler and the listener is
 * called on the Android main thread. The returned Disposable lets the caller cancel the request. A
 * response code of 200 counts as success, while any other code or a thrown error counts as
 * failure.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.user.contract.AddBankCardContract;
import com.prileno.shared.user.vo.AddBankCardVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class AddBankCardModelImpl implements AddBankCardContract.Model {

    @Override
    public Disposable addBankCard(AddBankCardVo vo, final AddBankCardContract.AddBankCardListener listener) {
        return ApiManager.addBank(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        // Only code 200 is success, and the server's own message is forwarded on
                        // both branches.
                        if (baseDto.getCode() == 200) {
                            listener.onAddBankCardSuccess(baseDto.getMsg());
                        } else {
                            listener.onAddBankCardFail(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Timeouts get their own retry message, every other error shares one
                        // generic failure message, and the stack trace is printed after the
                        // listener is told.
                        if (throwable instanceof SocketTimeoutException)
                            listener.onAddBankCardFail("请求超时,请稍候再试");
                        else
                            listener.onAddBankCardFail("操作失败,请稍候再试");
                        throwable.printStackTrace();
                    }
                });
    }
}
