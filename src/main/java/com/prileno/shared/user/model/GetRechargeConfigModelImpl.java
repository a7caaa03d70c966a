/*
 * Loads the recharge configuration list via ApiManager.getRechargeConfig and passes its entries to
 * a GetRechargeConfigListener. That listener is declared inside this class and referenced by the
 * GetRechargeConfigModel interface. The request runs on the io scheduler, callbacks run on the
 * Android main thread, and the returned Disposable cancels the request. Only code 200 with a
 * non-empty bean and a non-empty config list reaches the success callback.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.RechargeConfigBean;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.List;

/**
 * 获取充值配置
 */
public class GetRechargeConfigModelImpl implements GetRechargeConfigModel {
    @Override
    public Disposable getRechargeConfig(BaseVo vo, final GetRechargeConfigListener listener) {

       return ApiManager.getRechargeConfig(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<RechargeConfigBean>>() {
                    @Override
                    public void accept(BaseDto<RechargeConfigBean> baseDto) throws Exception {
                        if (baseDto.getCode() == 200){
                            RechargeConfigBean rechargeConfig = baseDto.getData();
                            // The bean is checked before getAllConfig is called, so a null data
                            // field becomes a failure rather than an exception.
                            if (EmptyUtils.isNotEmpty(rechargeConfig) && EmptyUtils.isNotEmpty(rechargeConfig.getAllConfig())){
                                List<RechargeConfigBean.RechargeConfigDto> allConfig = rechargeConfig.getAllConfig();
                                listener.getRechargeConfigSucccess(allConfig);
                            }else {
                                listener.getRechargeConfigFailure("未获取到相关数据，请稍后再试");
                            }
                        }else {
                            listener.getRechargeConfigFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Timeouts get their own message, while other errors fall back to a
                        // no-data message; either way the throwable is then printed to the error
                        // stream.
                        if (throwable instanceof SocketTimeoutException){
                            listener.getRechargeConfigFailure("请求超时,请稍候再试");
                        }else {
                            listener.getRechargeConfigFailure("为获取到相关数据,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Callbacks arrive on the main thread. The failure callback carries only a message, while the
     * success callback carries the unpacked config list.
     */
    public interface GetRechargeConfigListener {
        void getRechargeConfigFailure(String msg);
        void getRechargeConfigSucccess(List<RechargeConfigBean.RechargeConfigDto> allConfig);
    }
}
