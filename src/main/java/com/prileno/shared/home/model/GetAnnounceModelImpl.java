/*
 * Requests the announcement for a geo string through ApiManager.announce, working on the io
 * scheduler and calling the listener on the main thread. A reply counts only when its code is 200,
 * its data is non-null and its avatar passes EmptyUtils.isNotEmpty. Every other reply ends in
 * getAnnounceFail with the server's message. Thrown errors end in getAnnounceFail with a fixed
 * message.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.contract.GetAnnounceContract;
import com.prileno.shared.home.dto.AnnounceEntity;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Fetches the announcement for a location and reports success only when it has an avatar.
 */
public class GetAnnounceModelImpl implements GetAnnounceContract.Model {
    @Override
    public Disposable getAnnounce(String geo, final GetAnnounceContract.GetAnnounceListener listener) {
        return ApiManager.announce(geo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<AnnounceEntity>>() {
                    @Override
                    public void accept(BaseDto<AnnounceEntity> baseDto) throws Exception {
                        // The data is read before the code check, so a single null test on it
                        // guards the avatar lookup below.
                        AnnounceEntity announceEntity = baseDto.getData();
                        if (baseDto.getCode() == 200 && announceEntity != null) {
                            if (!(EmptyUtils.isNotEmpty(announceEntity.getAvatar()) || EmptyUtils.isNotEmpty(announceEntity.getAvatar()))) {
                                // A 200 reply with an empty avatar is still reported as a failure,
                                // carrying whatever message the server sent with the success code.
                                listener.getAnnounceFail(baseDto.getMsg());
                            } else {
                                listener.getAnnounceSuccess(announceEntity);
                            }
                        } else {
                            // This branch covers both a non-200 code and a 200 reply whose data is
                            // null.
                            listener.getAnnounceFail(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The match is on the error's own type, so a timeout wrapped in another
                        // exception falls to the generic message.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getAnnounceFail("请求超时,请稍候再试");
                        } else {
                            listener.getAnnounceFail("获取记录失败,请稍后再试");
                        }
                    }
                });
    }
}
