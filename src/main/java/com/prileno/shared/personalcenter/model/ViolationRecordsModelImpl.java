/*
 * Fetches violation records through ApiManager and turns each outcome into a call on a
 * ViolationRecordsListener. The request runs on the io scheduler, and results are delivered on the
 * Android main thread, so listener code may touch views directly. A reply counts as success only
 * when its code is exactly 200. Any other code, or any thrown error, goes to the failure callback
 * with a message string.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.personalcenter.vo.IllegalVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class ViolationRecordsModelImpl implements ViolationRecordsModel {

    @Override
    public Disposable violationRecords(IllegalVo illegalVo, final ViolationRecordsModelImpl.ViolationRecordsListener listener) {
        // The returned Disposable lets the caller cancel the request; once it is disposed, neither
        // listener method is called.
        return ApiManager.violationRecord(illegalVo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<VoilationLicensesDto>>() {
                               @Override
                               public void accept(BaseDto<VoilationLicensesDto> dto) throws Exception {
                                   // The server's own message is passed through unchanged for
                                   // non-200 codes.
                                   if (dto.getCode() == 200)
                                       listener.violationRecordsSuccess(dto.getData());
                                   else
                                       listener.violationRecordsFailure(dto.getMsg());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Timeouts get their own retry message; every other error,
                                // including parse errors, gets the generic no-data message.
                                if (e instanceof SocketTimeoutException) {//判断超时异常
                                    listener.violationRecordsFailure("请求超时,请稍候再试");
                                } else {
                                    listener.violationRecordsFailure("未获取到相关数据,请稍候再试");
                                }
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * Callback pair implemented by presenters; exactly one method is called per completed request.
     */
    public interface ViolationRecordsListener {
        void violationRecordsSuccess(VoilationLicensesDto voilationLicensesDto);

        void violationRecordsFailure(String msg);
    }
}
