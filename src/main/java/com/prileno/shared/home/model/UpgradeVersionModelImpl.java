/*
 * Asks the server for the latest app version information and passes only its Android part to the
 * nested UpgradeVersionListener. The request runs on the IO scheduler and the callbacks on the
 * main thread. Success needs both a 200 code and non-empty data; every other outcome is reported
 * as a message.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.dto.UpgradeVersionBean;
import com.prileno.shared.home.dto.UpgradeVersionDto;
import com.prileno.shared.home.vo.UpgradeVersionVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description:升级版本
 */
public class UpgradeVersionModelImpl implements UpgradeVersionModel {

    @Override
    public Disposable upgradeVersion(UpgradeVersionVo vo, final UpgradeVersionListener listener) {
        // Each call sends a new request; disposing the returned handle before the reply arrives
        // suppresses both callbacks.
        return ApiManager.upgradeVersion(vo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<UpgradeVersionBean>>() {
                    @Override
                    public void accept(BaseDto<UpgradeVersionBean> dto) throws Exception {
                        // The code is checked first; a non-200 code skips the data check and
                        // passes the server's msg straight to the failure callback.
                        if (dto.getCode() == 200) {
                            //返回信息
                            if (EmptyUtils.isNotEmpty(dto.getData())) {
                                // Only getAndroid() from the UpgradeVersionBean reaches the
                                // listener, as the UpgradeVersionDto that the success callback
                                // declares.
                                listener.upgradeVersionSuccess(dto.getData().getAndroid());
                            } else {
                                listener.upgradeVersionFailure("未获取到相关数据，请稍后再试");
                            }
                        } else {
                            listener.upgradeVersionFailure(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.upgradeVersionFailure("请求超时,请稍候再试");
                        } else {
                            // Every non-timeout error reuses the no-data message, so the listener
                            // cannot tell a network failure from an empty reply by the text alone.
                            listener.upgradeVersionFailure("未获取到相关数据,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    public interface UpgradeVersionListener {

        void upgradeVersionSuccess(UpgradeVersionDto dto);

        void upgradeVersionFailure(String msg);
    }
}
