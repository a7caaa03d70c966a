/*
 * Requests the redirect-link data through ApiManager.quickCate and reports it to a
 * QuickCateCModel.QuickCateListener. The request runs on the IO scheduler and the callbacks run on
 * the main thread. A 200 code yields the QuickCateDto, and any other code or an error yields a
 * message.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.QuickCateDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 获取跳转链接
 */

public class QuickCateCModelImpl implements QuickCateCModel {

    @Override
    public Disposable quickCate(BaseVo vo, final QuickCateCModel.QuickCateListener listener) {
        // The chain is built and subscribed in one expression, so the request starts as soon as
        // quickCate is called.
        return ApiManager.quickCate(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<QuickCateDto>>() {
                    @Override
                    public void accept(BaseDto<QuickCateDto> dto) throws Exception {
                        // On code 200 getData() goes to the listener unchecked; a non-200 code
                        // sends the server's msg to quickCateFailuer.
                        if (dto.getCode() == 200) {
                            listener.quickCateSuccess(dto.getData());
                        } else {
                            listener.quickCateFailuer(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A socket timeout gets its own text; every other failure uses the
                        // operation-failed text.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.quickCateFailuer("请求超时,请稍候再试");
                        } else {
                            listener.quickCateFailuer("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
