/*
 * Submits a SubmitUserSurveyVo through ApiManager on an IO thread and reports to
 * SubmitUserSurveyListener on the main thread. The response carries no typed data, so both
 * callbacks receive only a message: the server msg for responses, or fixed text for errors.
 */
package com.prileno.shared.personalcenter.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.personalcenter.vo.SubmitUserSurveyVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class SubmitUserSurveyModelmpl implements SubmitUserSurveyModel {
    @Override
    public Disposable submitUserSurvey(SubmitUserSurveyVo vo, final SubmitUserSurveyListener listener) {
        return ApiManager.submitUserSurvey(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        // Code 200 alone means success; any other code is a failure, even though
                        // the same msg field is forwarded.
                        if (baseDto.getCode() == 200) {
                            listener.submitUserSurveySuccess(baseDto.getMsg());
                        } else {
                            listener.submitUserSurveyFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // Timeouts get a timeout message and every other error gets a generic
                            // operation-failed message, so the exception text only reaches the
                            // printed stack trace.
                            listener.submitUserSurveyFailure("请求超时,请稍候再试");
                        }else {
                            listener.submitUserSurveyFailure("操作失败,请稍候再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Both callbacks are invoked on the main thread through observeOn.
     */
    public interface SubmitUserSurveyListener {
        void submitUserSurveySuccess(String msg);

        void submitUserSurveyFailure(String msg);
    }
}
