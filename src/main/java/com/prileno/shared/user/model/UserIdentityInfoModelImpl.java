/*
 * Implements the identity lookup and update by calling ApiManager.findIdentityInfo and
 * ApiManager.putIdentityInfo. Each call is subscribed on the io scheduler, with results observed
 * on the Android main thread. Neither method returns its subscription, so the caller has no handle
 * to cancel it. Both treat only code 200 with non-empty data as success, and errors are logged
 * through LogUtil and mapped to fixed user messages, with timeouts getting their own.
 */
package com.prileno.shared.user.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.UserIdentityInfoDto;
import com.prileno.shared.utils.EmptyUtils;
import com.facebook.stetho.common.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class UserIdentityInfoModelImpl implements UserIdentityInfoModel {

    /**
     * Prefix for the debug log lines written from both error handlers.
     */
    private final static String TAG = "UserIdentityInfoModelImpl";

    @Override
    public void findUserIdentityInfo(BaseVo baseVo, final FindIdentityInfoListener listener) {
        ApiManager.findIdentityInfo(baseVo)
                .subscribeOn(Schedulers.io())// 在 IO 线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程 处理请求结果
                .subscribe(new Consumer<BaseDto<UserIdentityInfoDto>>() {
                    @Override
                    public void accept(BaseDto<UserIdentityInfoDto> baseDto) throws Exception {
                        // Non-200 responses return early with the server's message, so the data
                        // check below only runs for code 200.
                        if (baseDto.getCode() != 200) {
                            listener.findUserIdentityInfoFailure(baseDto.getMsg());
                            return;
                        }
                        // This checks the data, so a null data field reports a failure instead of
                        // reaching the success callback.
                        if (EmptyUtils.isNotEmpty(baseDto.getData())) {
                            listener.findUserIdentityInfoSuccess(baseDto.getData());
                        } else {
                            listener.findUserIdentityInfoFailure("服务端未返回用户信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is logged rather than printed, then turned into a
                        // user-facing message.
                        LogUtil.d(TAG + "-->findUserIdentityInfo-->" + throwable);
                        if (throwable instanceof SocketTimeoutException)
                            listener.findUserIdentityInfoFailure("请求超时,请稍候再试");
                        else
                            listener.findUserIdentityInfoFailure("获取用户信息失败,请稍后再试");
                    }
                });
    }

    @Override
    public void putUserIdentityInfo(BaseVo baseVo, final PutUserIdentityInfoListener listener) {
        ApiManager.putIdentityInfo(baseVo)
                .subscribeOn(Schedulers.io())// 在 IO 线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程 处理请求结果
                .subscribe(new Consumer<BaseDto<UserIdentityInfoDto>>() {
                    @Override
                    public void accept(BaseDto<UserIdentityInfoDto> baseDto) throws Exception {

                        // The server's code is forwarded with its message so callers can branch on
                        // specific error codes.
                        if(baseDto.getCode() != 200) {
                            listener.putUserIdentityFailure(baseDto.getCode(), baseDto.getMsg());
                            return;
                        }
                        if (EmptyUtils.isNotEmpty(baseDto.getData())) {
                            // Success also passes the code, which is always 200 at this point, and
                            // the server's message as the user tip.
                            listener.putUserIdentitySuccess(baseDto.getCode(),baseDto.getMsg(),baseDto.getData());
                        } else {
                            // -1 marks a failure that did not come from the server's code, here a
                            // 200 response with no data.
                            listener.putUserIdentityFailure(-1, "服务端未返回用户信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG + "-->findUserIdentityInfo-->" + throwable);
                        // Network errors also use -1 because there is no server code; for example,
                        // a SocketTimeoutException yields -1 with the timeout message.
                        if (throwable instanceof SocketTimeoutException)
                            listener.putUserIdentityFailure(-1, "请求超时,请稍候再试");
                        else
                            listener.putUserIdentityFailure(-1, "操作失败,请稍后再试");
                    }
                });
    }
}
