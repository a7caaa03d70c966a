/*
 * Fetches service-station data for a map and hands it to a GetServiceStationInfoOnMapContract
 * listener. The request runs on an RxJava IO thread and both consumers run on the Android main
 * thread, so listener code may update views directly.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.contract.GetServiceStationInfoOnMapContract;
import com.prileno.shared.home.dto.ServiceStationListDto;
import com.prileno.shared.home.vo.GetServiceStationVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description:获取网点数据的Model
 */
public class GetServiceStationInfoOnMapModelImpl implements GetServiceStationInfoOnMapContract.Model {

    @Override
    public Disposable getServiceStationInfo(GetServiceStationVo vo, final GetServiceStationInfoOnMapContract.GetServiceStationInfoListener listener) {
        // The caller keeps the returned Disposable; disposing it before the response arrives stops
        // both consumers, so a closed screen gets no late callback.
        return ApiManager.getServiceStationInfo(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<ServiceStationListDto>>() {
                    @Override
                    public void accept(BaseDto<ServiceStationListDto> dto) throws Exception {
                        // Only code 200 counts as success and passes getData() through unchanged;
                        // any other code, for example 500, calls the failure callback with the
                        // server's own msg.
                        if (dto.getCode() == 200) {
                            listener.getServiceStationSuccess(dto.getData());
                        } else {
                            listener.getServiceStationFailure(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors are split in two: a socket timeout gets the timeout
                        // text, every other throwable gets the generic retry text.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getServiceStationFailure("请求超时,请稍候再试");
                        } else {
                            listener.getServiceStationFailure("获取记录失败,请稍后再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
