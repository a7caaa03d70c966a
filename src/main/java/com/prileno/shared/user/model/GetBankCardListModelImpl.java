/*
 * Fetches the user's bank card list through ApiManager.queryBankAccounts and hands the banks to a
 * GetBankCardListContract listener. The call is made on the io scheduler, the result is delivered
 * on the Android main thread, and the Disposable is returned for cancellation. Success needs code
 * 200 plus a non-empty data object and a non-empty bank list. Otherwise the failure callback gets
 * either the server message or a fixed message.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.user.contract.GetBankCardListContract;
import com.prileno.shared.user.dto.GetBankCardDto;
import com.prileno.shared.user.vo.GetBankCardVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetBankCardListModelImpl implements GetBankCardListContract.Model {
    @Override
    public Disposable getBankCardList(GetBankCardVo vo, final GetBankCardListContract.GetBankCardListListener listener) {
        return ApiManager.queryBankAccounts(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<GetBankCardDto>>() {
                    @Override
                    public void accept(BaseDto<GetBankCardDto> baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            // The data object is checked before getBanks is read, so a missing
                            // data object becomes a failure instead of throwing. A bank list that
                            // EmptyUtils judges empty is also reported as a failure.
                            if (EmptyUtils.isNotEmpty(baseDto.getData()) && EmptyUtils.isNotEmpty(baseDto.getData().getBanks())) {
                                listener.onGetBankCardListSuccess(baseDto.getData().getBanks());
                            } else {
                                listener.onGetBankCardListFail("未获取到相关信息,请稍候再试");
                            }
                        } else {
                            listener.onGetBankCardListFail(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A timeout is reported separately, and any other error uses the same
                        // no-data message as an empty response.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.onGetBankCardListFail("请求超时,请稍候再试");
                        } else {
                            listener.onGetBankCardListFail("未获取到相关信息,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
