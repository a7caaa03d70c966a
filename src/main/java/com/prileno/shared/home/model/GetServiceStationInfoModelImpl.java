/*
 * Fetches service station info for a GetServiceStationVo through ApiManager.getServiceStationInfo,
 * running on the io scheduler and calling the listener on the main thread. Code 200 passes the
 * ServiceStationListDto, unchecked, to getServiceStationSuccess, and any other code passes the
 * server's message to getServiceStationFailure. Thrown errors go to getServiceStationFailure with
 * a fixed message, either the timeout one or the generic one, and their stack trace is printed
 * afterwards.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.contract.GetServiceStationInfoContract;
import com.prileno.shared.home.dto.ServiceStationListDto;
import com.prileno.shared.home.vo.GetServiceStationVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetServiceStationInfoModelImpl implements GetServiceStationInfoContract.Model {
    @Override
    public Disposable getServiceStationInfo(GetServiceStationVo vo, final GetServiceStationInfoContract
            .GetServiceStationInfoListener listener) {
        // unsubscribeOn moves disposal work onto the io scheduler as well, so cancelling from the
        // main thread does not run the teardown there.
        return ApiManager.getServiceStationInfo(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<ServiceStationListDto>>() {
                    @Override
                    public void accept(BaseDto<ServiceStationListDto> baseDto) throws Exception {
                        // Only the response code decides the branch. For example, code 401 with a
                        // message goes straight to getServiceStationFailure with that message.
                        if (baseDto.getCode() == 200) {
                            listener.getServiceStationSuccess(baseDto.getData());
                        } else {
                            listener.getServiceStationFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getServiceStationFailure("请求超时,请稍候再试");
                        } else {
                            listener.getServiceStationFailure("获取记录失败,请稍后再试");
                        }
                        // Logging comes after the listener has already been told of the failure.
                        throwable.printStackTrace();
                    }
                });
    }
}
