/*
 * Wallet and deposit operations for a user, each one a single server request through ApiManager
 * whose outcome goes to a listener passed with that call instead of being returned. Every method
 * builds the same chain: the request runs on the RxJava IO scheduler, results are moved to the
 * Android main thread, and a pair of consumers turns the response or the error into listener
 * callbacks. A response code of 200 means success, and calls that return typed data also require
 * that data to be non-empty; any other code forwards the server's message. A thrown error becomes
 * a fixed message, with a separate one for SocketTimeoutException. The class keeps no state beyond
 * a log tag, so calls are independent and can run in any order.
 */
package com.prileno.shared.user.model;

import android.util.Log;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.PayOrderDto;
import com.prileno.shared.user.dto.PledgeAmountInfoDto;
import com.prileno.shared.user.dto.WalletInfoDto;
import com.prileno.shared.user.dto.WalletRecordDto;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class WalletAboutModelImpl implements WalletAboutModel {
    /**
     * Used by Log.d in the error paths of getWalletRecords, getPledgeAmountOrder,
     * refundPledgeAmount and pledgeAmountInfo; the other methods print the stack trace or log
     * nothing.
     */
    private static final String TAG = "WalletAboutModelImpl";

    /**
     * Fetches the wallet summary for the account described by baseVo; the result reaches
     * getWalletInfoSuccess or getWalletInfoFailure on the main thread and is never returned.
     */
    @Override
    public void getWalletInfo(BaseVo baseVo, GetWalletInfoListener listener) {
        // subscribeOn(io) runs the request off the main thread, unsubscribeOn(io) keeps disposal
        // off it as well, and observeOn(mainThread) delivers both consumers on the main thread so
        // listeners can update views directly. The Disposable that subscribe returns is not kept,
        // so the request cannot be cancelled from this class.
        ApiManager.getWalletInfo(baseVo).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDto<WalletInfoDto>>() {
            @Override
            public void accept(BaseDto<WalletInfoDto> walletInfoDtoBaseDto) throws Exception {
                // Only code 200 counts as success; a 500 response, for example, skips the data
                // check and passes getMsg() to the failure callback unchanged.
                if (walletInfoDtoBaseDto.getCode() == 200) {
                    // The data field itself is checked, so a 200 with a null data field reports a
                    // failure instead of reaching getWalletInfoSuccess with null.
                    if (EmptyUtils.isNotEmpty(walletInfoDtoBaseDto.getData())) {
                        listener.getWalletInfoSuccess(walletInfoDtoBaseDto.getData());
                    } else {
                        listener.getWalletInfoFailure("服务端未返回用户信息");
                    }
                } else {
                    listener.getWalletInfoFailure(walletInfoDtoBaseDto.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only a socket timeout gets its own message; every other Throwable takes the
                // generic branch. In RxJava 2, an exception thrown inside the success consumer,
                // including one thrown by the listener, is also routed to this consumer, so a
                // listener can see a success call followed by a failure call.
                if (throwable instanceof SocketTimeoutException) {
                    listener.getWalletInfoFailure("请求超时,请稍候再试");
                } else {
                    listener.getWalletInfoFailure("获取用户信息失败,请稍后再试");
                }
                // The stack trace is printed only after the listener has been told; nothing is
                // rethrown, so the error ends this request's stream here.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Fetches one page of wallet records filtered by type; page is passed through as a string with
     * no check, so paging values are the caller's responsibility.
     */
    @Override
    public void getWalletRecords(BaseVo baseVo, String page, WalletRecordDto.Type type, GetWalletRecordsListener listener) {
        ApiManager.getWalletRecords(baseVo, page, type).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<WalletRecordDto>>() {
                    @Override
                    public void accept(BaseDto<WalletRecordDto> walletRecordDtoBaseDto) throws Exception {
                        if (walletRecordDtoBaseDto.getCode() == 200) {
                            // As in getWalletInfo, this emptiness check is on the data, so
                            // getRecordsSuccess never receives null data.
                            if (EmptyUtils.isNotEmpty(walletRecordDtoBaseDto.getData())) {
                                listener.getRecordsSuccess(walletRecordDtoBaseDto.getData());
                            } else {
                                listener.getRecordsFailure("服务端未返回用户信息");
                            }
                        } else {
                            listener.getRecordsFailure(walletRecordDtoBaseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged at debug level before the listener is called, whereas
                        // getWalletInfo prints the stack trace instead.
                        Log.d(TAG, "-->getWalletRecords-->" + throwable);
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getRecordsFailure("请求超时,请稍候再试");
                        } else {
                            listener.getRecordsFailure("获取记录失败,请稍后再试");
                        }
                    }
                });
    }

    /**
     * Creates a payment order for the deposit amount; the PayOrderDto goes to the listener as is
     * for the caller to pay with.
     */
    @Override
    public void getPledgeAmountOrder(BaseVo baseVo, String amount, GetPledgeAmountOrderListener listener) {
        ApiManager.getPledgeAmountOrder(baseVo, amount).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<PayOrderDto>>() {
                    @Override
                    public void accept(BaseDto<PayOrderDto> payOrderDtoBaseDto) throws Exception {
                        // The same code-then-data check as getWalletInfo: a 200 without an order
                        // still reports failure, so the caller never receives a null PayOrderDto
                        // to pay with.
                        if (payOrderDtoBaseDto.getCode() == 200) {
                            if (EmptyUtils.isNotEmpty(payOrderDtoBaseDto.getData())) {
                                listener.getPledgeAmountOrderSuccess(payOrderDtoBaseDto.getData());
                            } else {
                                listener.getPledgeAmountOrderFailure("服务端未返回用户信息");
                            }
                        } else {
                            listener.getPledgeAmountOrderFailure(payOrderDtoBaseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "-->getPledgeAmountOrder-->" + throwable);
                        if (throwable instanceof SocketTimeoutException) {
                            listener.getPledgeAmountOrderFailure("请求超时,请稍候再试");
                        } else {
                            listener.getPledgeAmountOrderFailure("操作失败,请稍后再试");
                        }
                    }
                });
    }

    /**
     * Sends the deposit refund request; the response is read as an untyped BaseDto, so only the
     * code is checked and the success callback carries no message or data.
     */
    @Override
    public void refundPledgeAmount(BaseVo baseVo, RefundAmountListener listener) {
        ApiManager.refundPledgeAmount(baseVo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            listener.refundAmountSuccess();
                        } else {
                            listener.refundAmountFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "-->getPledgeAmountOrder-->" + throwable);
                        if (throwable instanceof SocketTimeoutException) {
                            listener.refundAmountFailure("请求超时,请稍候再试");
                        } else {
                            listener.refundAmountFailure("操作失败,请稍后再试");
                        }
                    }
                });
    }

    /**
     * amount, operatorUserId and spotId are forwarded as strings with no parsing or range check
     * here; any validation of the amount happens on the server.
     */
    @Override
    public void rechargeOrder(BaseVo baseVo, String amount, String operatorUserId, String spotId, RechargeOrderListener listener) {
        ApiManager.rechargeOrder(baseVo, amount, operatorUserId, spotId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<PayOrderDto>>() {
                    @Override
                    public void accept(BaseDto<PayOrderDto> payOrderDtoBaseDto) throws Exception {
                        // Failures here carry a code as well as a message. For a 200 response with
                        // empty data the code passed is 200, so a listener cannot treat code 200
                        // alone as success.
                        if (payOrderDtoBaseDto.getCode() == 200) {
                            if (EmptyUtils.isNotEmpty(payOrderDtoBaseDto.getData())) {
                                listener.rechargeOrderSuccess(payOrderDtoBaseDto.getData());
                            } else {
                                listener.rechargeOrderFailure("服务端未返回用户信息", payOrderDtoBaseDto.getCode());
                            }
                        } else {
                            listener.rechargeOrderFailure(payOrderDtoBaseDto.getMsg(), payOrderDtoBaseDto.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // -1 is passed on both error paths because no server response exists
                            // here; a timeout, for example, arrives as the timeout message with
                            // -1, which lets a listener separate transport errors from server
                            // rejections when the server does not also send -1.
                            listener.rechargeOrderFailure("请求超时,请稍候再试", -1);
                        } else {
                            listener.rechargeOrderFailure("操作失败,请稍后再试", -1);
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Takes no BaseVo from the caller and builds a new one, so the request carries only what that
     * default constructor sets.
     */
    @Override
    public void pledgeAmountInfo(PledgeAmountInfoListener listener) {
        ApiManager.pledgeAmountInfo(new BaseVo()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<PledgeAmountInfoDto>>() {
                    @Override
                    public void accept(BaseDto<PledgeAmountInfoDto> pledgeAmountInfoDtoBaseDto) throws Exception {
                        if (pledgeAmountInfoDtoBaseDto.getCode() == 200) {
                            // Here, as in the wallet calls above, the data field itself is
                            // checked, so pledgeAmountInfoSuccess never receives empty data.
                            if (EmptyUtils.isNotEmpty(pledgeAmountInfoDtoBaseDto.getData())) {
                                listener.pledgeAmountInfoSuccess(pledgeAmountInfoDtoBaseDto.getData());
                            } else {
                                // The empty-data failure has its own message here, unlike the
                                // other data-bearing calls, which share one.
                                listener.pledgeAmountInfoFailure("没有获取到支付相关数据,无法完成支付");
                            }
                        } else {
                            listener.pledgeAmountInfoFailure(pledgeAmountInfoDtoBaseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "-->pledgeAmountInfo-->" + throwable);
                        if (throwable instanceof SocketTimeoutException) {
                            listener.pledgeAmountInfoFailure("请求超时,请稍候再试");
                        } else {
                            listener.pledgeAmountInfoFailure("获取失败,请稍后再试");
                        }
                    }
                });
    }

    /**
     * Sends the cancel-refund request; unlike refundPledgeAmount, the success callback receives
     * the server's message text.
     */
    @Override
    public void cancelRefundPledgeAmount(BaseVo baseVo, CancelRefundPledgeAmountListener listener) {
        ApiManager.cancelRefundPledgeAmount(baseVo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            listener.cancelRefundPledgeAmountSuccess(baseDto.getMsg());
                        } else {
                            listener.cancelRefundPledgeAmountFail(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.cancelRefundPledgeAmountFail("请求超时,请稍候再试");
                        } else {
                            listener.cancelRefundPledgeAmountFail("获取失败,请稍后再试");
                        }
                    }
                });
    }

    /**
     * Success and failure both pass baseDto.getMsg(), so the listener gets the server's text
     * either way; only the callback chosen tells the outcome, and for that only the code matters.
     */
    @Override
    public void chargingWalletWithdraw(BaseVo baseVo, ChargingWalletWithdrawListener listener) {
        ApiManager.chargingWalletWithdraw(baseVo).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto>() {
                    @Override
                    public void accept(BaseDto baseDto) throws Exception {
                        if (baseDto.getCode() == 200) {
                            listener.chargingWalletWithdrawSuccess(baseDto.getMsg());
                        } else {
                            listener.chargingWalletWithdrawFailure(baseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            listener.chargingWalletWithdrawFailure("请求超时,请稍候再试");
                        } else {
                            listener.chargingWalletWithdrawFailure("获取失败,请稍后再试");
                        }
                    }
                });
    }
}
