/*
 * Fetches the user's survey items through ApiManager on an IO thread and hands the SurveyItemsBean
 * to GetUserSurveyListener on the main thread. Code 200 counts as success whatever the data holds,
 * while other codes and errors become failure messages.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.personalcenter.dto.SurveyItemsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetUserSurveyModelImpl implements GetUserSurveyModel {
    @Override
    public Disposable getUserSurvey(BaseVo vo, final GetUserSurveyListener listener) {
        // Subscription runs on Schedulers.io() so the request stays off the main thread. observeOn
        // then moves both consumers onto the main thread, so listeners may update views directly.
        return ApiManager.getUserSurvey(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<SurveyItemsBean>>() {
                    @Override
                    public void accept(BaseDto<SurveyItemsBean> baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            listener.getUserSurveySuccess(baseDto.getData());
                        } else {
                            listener.getUserSurveyFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Timeouts produce a timeout message and other errors a generic no-data
                        // message; the throwable is printed only after the listener has been
                        // called.
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getUserSurveyFailure("请求超时,请稍候再试");
                        }else {
                            listener.getUserSurveyFailure("未获取到相关数据,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    public interface GetUserSurveyListener {
        void getUserSurveySuccess(SurveyItemsBean surveyItemsBean);

        void getUserSurveyFailure(String msg);
    }
}
