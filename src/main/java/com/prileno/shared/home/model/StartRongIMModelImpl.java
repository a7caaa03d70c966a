/*
 * Connects the user to customer-service chat. A static entry point asks the backend for
 * customer-service credentials, logs into the mobile IM kit with them and then opens the chat
 * screen for the representative named in the response. The state lives in static fields (the
 * pending instance, the caller's activity and the IM kit), so no second credentials request starts
 * until the server answers the first. The caller's activity must be a BaseActivity, because the
 * progress dialog is shown and dismissed through that type. destoryRongIm logs out and clears this
 * state.
 */
package com.prileno.shared.home.model;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.prileno.shared.Constant;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.home.dto.TalkDto;
import com.prileno.shared.personalcenter.dto.AccessCSSDto;
import com.prileno.shared.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:跳转到客服聊天页面
 */
public class StartRongIMModelImpl {

    /**
     * Process-wide singleton while a connection is under way; cleared when the server answers.
     */
    private static StartRongIMModelImpl startRongIMModel;

    /**
     * The activity passed by the call that started the current attempt; it shows and dismisses the
     * dialog and launches the chat screen, and it is kept after the server answers until
     * destoryRongIm clears it.
     */
    private static Activity mActivity;

    /**
     * The IM kit bound to the customer-service user id from the latest successful response; each
     * such response replaces it.
     */
    private static YWIMKit mIMKit;

    /**
     * The constructor is private, so instances come only from getStartRongIMModel.
     */
    private StartRongIMModelImpl() {
    }

    /**
     * The first call captures the activity and starts the customer-service connection; calls made
     * before the server answers ignore their argument and return the existing instance.
     */
    public static StartRongIMModelImpl getStartRongIMModel(Activity activity) {
        // Double-checked locking: the outer test skips the lock while an attempt is pending, and
        // the inner test stops two threads that both saw null from starting two requests.
        if (startRongIMModel == null) {
            synchronized (StartRongIMModelImpl.class) {
                if (startRongIMModel == null) {
                    // The activity must be stored before accessCSS runs, because accessCSS
                    // immediately casts it to BaseActivity to show the dialog.
                    mActivity = activity;
                    startRongIMModel = new StartRongIMModelImpl();
                    accessCSS();
                }
            }
        }
        return startRongIMModel;
    }

    /**
     * 退出云旺并清空缓存的实例
     */
    public static void destoryRongIm() {
        // Clearing the instance lets the next getStartRongIMModel call start a fresh attempt; the
        // kit is logged out before its reference is dropped, and a null kit skips the logout.
        startRongIMModel = null;
        mActivity = null;
        if (mIMKit != null) {
            mIMKit.getLoginService().logout(null);
        }
        mIMKit = null;
    }

    /**
     * 接入客服
     * 接入客服返回客服的账号密码，将数据返回后进行 登录客服
     * 使用YWIMKit.login(useId,password)，登录成功后，进行跳转
     */
    private static void accessCSS() {
        //显示dialog
        ((BaseActivity) mActivity).showProgressDialog("连接客服中，请稍后！");
        // The progress dialog is shown first; the login callbacks, a refusal or a failed request
        // dismiss it.
        ApiManager.accessCSS().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<AccessCSSDto>>() {
                    @Override
                    public void accept(final BaseDto<AccessCSSDto> baseDto) throws Exception {
                        // The instance is cleared as soon as the server answers, before login
                        // starts, so a later call requests credentials again even while this login
                        // is still running.
                        startRongIMModel = null;
                        // A refusal closes the wait and shows the server's message; a success
                        // without data throws into the error consumer.
                        if (baseDto.getCode() != 200) {
                            ((BaseActivity) mActivity).dismissProgressDialog();
                            ToastUtils.showToast(baseDto.getMsg());
                            return;
                        }
                        // The kit is keyed by the customer-service user id from the response, and
                        // the same id is then used with the returned password to log in.
                        mIMKit = YWAPI.getIMKitInstance(baseDto.getData().getCssUserId(), "YOUR_APP_KEY");
                        mIMKit.getLoginService().login(YWLoginParam.createLoginParam(baseDto.getData().getCssUserId(),
                                baseDto.getData().getCssPassword()), new IWxCallback() {
                            @Override
                            public void onSuccess(Object... args) {
                                //登录成功后，直接进行跳转
                                //结束dialog显示
                                ((BaseActivity) mActivity).dismissProgressDialog();
                                // The chat target is the representative id from the same response;
                                // the same contact is reused below, so the greeting goes into the
                                // conversation that was just opened.
                                EServiceContact eServiceContact = new EServiceContact(baseDto.getData().getMainRepId(), 0);
                                Intent intent = mIMKit.getChattingActivityIntent(eServiceContact);
                                mActivity.startActivity(intent);
                                //首次接入时向客服发送一条消息
                                if(!Constant.isSendYunWangMsg){
                                    YWMessage message = YWMessageChannel.createTextMessage("联系客服");
                                    mIMKit.getConversationService().getConversationCreater()
                                            .createConversationIfNotExist(eServiceContact).getMessageSender()
                                            .sendMessage(message, 1000, new IWxCallback() {
                                                @Override
                                                public void onSuccess(Object... objects) {
                                                    Constant.isSendYunWangMsg = true;
                                                }

                                                @Override
                                                public void onError(int i, String s) {

                                                }

                                                @Override
                                                public void onProgress(int i) {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(int code, String info) {
                                //登录失败，提示错误信息
                                ((BaseActivity) mActivity).dismissProgressDialog();
                                // The IM kit's own error text is shown unchanged.
                                ToastUtils.showToast(info);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the instance here as well lets the user retry after a failed
                        // request or a response whose data was missing.
                        startRongIMModel = null;
                        ((BaseActivity) mActivity).dismissProgressDialog();
                        ToastUtils.showToast("连接客服失败,请稍候再试");
                        throwable.printStackTrace();
                    }
                });
    }

    private static void talkToCustomer(TalkDto dto, String productId) {
    }
}
