/*
 * Fetches cart info through ApiManager.getCartInfo on the io scheduler and reports to an
 * OnCartListener on the main thread. On success the CartDto is unpacked, and its URL and count go
 * to onCartSuccess as two separate values. Failed codes and thrown errors end in onCartFailure.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.CartDto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class CartModelImpl implements CartModel {
    @Override
    public Disposable getCartInfo(BaseVo vo, final OnCartListener listener) {
        return ApiManager.getCartInfo(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<CartDto>>() {
                    @Override
                    public void accept(BaseDto<CartDto> cartDtoBaseDto) throws Exception {
                        // Only code 200 is success. For example, a reply with code 500 and message
                        // X reaches onCartFailure with X, and its data is never read.
                        if (cartDtoBaseDto.getCode() == 200) {
                            CartDto cartDto = cartDtoBaseDto.getData();
                            // The URL and the count both come from the same CartDto, so the
                            // listener gets the two values from one reply.
                            listener.onCartSuccess(cartDto.getUrl(), cartDto.getCount());
                        } else {
                            listener.onCartFailure(cartDtoBaseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A timeout gets its own fixed message, and all other errors share the
                        // generic text.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.onCartFailure("请求超时,请稍候再试");
                        } else {
                            listener.onCartFailure("获取记录失败,请稍后再试");
                        }
                    }
                });
    }
}
