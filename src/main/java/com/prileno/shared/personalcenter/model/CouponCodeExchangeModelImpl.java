/*
 * Submits a coupon code through ApiManager on an IO thread and hands the redeemed coupons to
 * CouponCodeExchangeListener on the main thread. Success needs code 200, a non-empty data object
 * and a non-empty coupon list. Anything else becomes a failure that carries the server message.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.dto.CouponCodeDto;
import com.prileno.shared.personalcenter.dto.CouponRecordDto;
import com.prileno.shared.personalcenter.vo.CouponCodeExchangeVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.List;

public class CouponCodeExchangeModelImpl implements CouponCodeExchangeModel {
    @Override
    public Disposable couponCodeExchange(CouponCodeExchangeVo vo, final CouponCodeExchangeListener listener) {
        return ApiManager.couponCodeExchange(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<CouponCodeDto>>() {
                    @Override
                    public void accept(BaseDto<CouponCodeDto> baseDto) throws Exception {
                        // All three checks must pass, and their order matters: because &&
                        // short-circuits, getCoupons() is only reached after getData() has passed
                        // the emptiness check. For example, code 200 with no coupons still lands
                        // in the failure branch with the server's msg.
                        if (baseDto.getCode() == 200
                                && EmptyUtils.isNotEmpty(baseDto.getData())
                                && EmptyUtils.isNotEmpty(baseDto.getData().getCoupons())) {
                            listener.couponCodeExchangeSuccess(baseDto.getData().getCoupons());
                        } else {
                            listener.couponCodeExchangeFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A timeout gets a fixed timeout message, and any other error gets a
                        // generic no-information message rather than the exception text.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.couponCodeExchangeFailure("请求超时,请稍候再试");
                        }else {
                            listener.couponCodeExchangeFailure("未获取到相关信息,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Success receives only the coupon list, never the wrapping CouponCodeDto.
     */
    public interface CouponCodeExchangeListener {
        void couponCodeExchangeSuccess(List<CouponRecordDto> coupons);

        void couponCodeExchangeFailure(String msg);
    }
}
