/*
 * Loads coupon records through ApiManager.couponRecordS on an IO thread and reports to
 * CouponRecordListener on the main thread. A 200 code alone is not enough: a 200 response whose
 * data fails EmptyUtils.isNotEmpty is also treated as a failure. The success callback therefore
 * only receives data that passed that check.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.dto.CouponsBean;
import com.prileno.shared.personalcenter.vo.CouponRecordVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class CouponRecordModelImpl implements CouponRecordModel {
    @Override
    public Disposable couponRecord(CouponRecordVo vo, final CouponRecordListener listener) {
        return ApiManager.couponRecordS(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<CouponsBean>>() {
                    @Override
                    public void accept(BaseDto<CouponsBean> baseDto) throws Exception {
                        // Code 200 with empty data yields a fixed no-information message instead
                        // of the server's msg, while a non-200 code passes the server's msg
                        // through unchanged.
                        if (baseDto.getCode() == 200) {
                            if (EmptyUtils.isNotEmpty(baseDto.getData())) {
                                listener.couponRecordSuccess(baseDto.getData());
                            } else {
                                listener.couponRecordFailure("未获取到相关信息,请稍候再试");
                            }
                        } else {
                            listener.couponRecordFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors never reach the listener as exception text. Timeouts get a
                        // timeout message, and everything else reuses the same no-information
                        // message as the empty-data case.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.couponRecordFailure("请求超时,请稍候再试");
                        }else {
                            listener.couponRecordFailure("未获取到相关信息,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    public interface CouponRecordListener {
        void couponRecordSuccess(CouponsBean couponsBean);

        void couponRecordFailure(String msg);
    }
}
