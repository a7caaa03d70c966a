/*
 * Fetches search information and passes only its URL to a SearchModel.OnSearchListener. The
 * request runs on the IO scheduler and the callbacks run on the main thread. A non-200 code
 * reports the server's msg, and transport errors report fixed texts.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.SearchDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class SearchModelImpl implements SearchModel {

    @Override
    public Disposable getSearchInfo(BaseVo vo, final OnSearchListener listener) {
        return ApiManager.getSearchInfo(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<SearchDto>>() {
                    @Override
                    public void accept(BaseDto<SearchDto> dto) throws Exception {
                        if (dto.getCode() == 200) {
                            // If a 200 response has null data, getUrl() throws inside this
                            // consumer; RxJava then routes the exception to the error consumer
                            // below, which reports the generic operation-failed text.
                            listener.onSearchSuccess(dto.getData().getUrl());
                        } else {
                            listener.onSearchFailure(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // Only a SocketTimeoutException gets the timeout text; everything
                            // else, including the exception case above, gets the generic text.
                            listener.onSearchFailure("请求超时,请稍候再试");
                        } else {
                            listener.onSearchFailure("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

}
