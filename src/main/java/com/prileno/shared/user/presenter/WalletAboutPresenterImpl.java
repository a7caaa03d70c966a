/*
 * Presenter for the wallet screens. Each request method shows the view's progress indicator and
 * hands a new BaseVo and a callback to a WalletAboutModelImpl. The callback hides progress, then
 * passes the success data or failure message to the same view. Views are injected per screen
 * through separate constructors, so an instance has only the view fields its constructor set, and
 * a request method may be called only when its view was supplied. Payment is separate: appOtherPay
 * either signs an Alipay order and runs it on a worker thread that reports to a caller Handler, or
 * gets a WeChat prepay order from the server and opens the WeChat client with it.
 */
package com.prileno.shared.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.prileno.shared.Constant;
import com.prileno.shared.alipay.AlipayTools;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.PayOrderDto;
import com.prileno.shared.user.dto.PledgeAmountInfoDto;
import com.prileno.shared.user.dto.WalletInfoDto;
import com.prileno.shared.user.dto.WalletRecordDto;
import com.prileno.shared.user.model.WalletAboutModel;
import com.prileno.shared.user.model.WalletAboutModelImpl;
import com.prileno.shared.user.view.FindWalletInfoView;
import com.prileno.shared.user.view.FindWalletRecordsView;
import com.prileno.shared.user.view.GetPledgeAmountOrderView;
import com.prileno.shared.user.view.PayView;
import com.prileno.shared.user.view.PledgeAmountInfoView;
import com.prileno.shared.user.view.RechargeOrderView;
import com.prileno.shared.user.view.RefundPledgeAmountView;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.wxapi.WxCustomUtils;
import com.prileno.shared.wxapi.WxpayUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 钱包相关事宜
 */

public class WalletAboutPresenterImpl implements WalletAboutPresenter {
    /**
     * Each view field stays null unless the chosen constructor sets it; each listener field starts
     * null and is filled on first use by its matching init method.
     */
    private WalletAboutModel model;
    private WalletAboutModel.GetWalletInfoListener findWalletListener;
    private FindWalletInfoView findWalletView;
    private WalletAboutModel.GetWalletRecordsListener findRecordsListener;
    private FindWalletRecordsView findRecordsView;
    private WalletAboutModel.GetPledgeAmountOrderListener getPledgeOrderListener;
    private GetPledgeAmountOrderView getPledgeOrderView;
    private WalletAboutModel.RefundAmountListener refundAmountListener;
    private RefundPledgeAmountView refundAmountView;
    private WalletAboutModel.RechargeOrderListener rechargeOrderListener;
    private RechargeOrderView rechargeOrderView;
    private WalletAboutModel.PledgeAmountInfoListener pledgeAmountInfoListener;
    private PledgeAmountInfoView pledgeAmountInfoView;

    /**
     * Each constructor creates its own model and sets only the views one screen needs; this one
     * supports getWalletInfo plus refundPledgeAmount, cancelRefundPledgeAmount and
     * chargingWalletWithdraw.
     */
    public WalletAboutPresenterImpl(FindWalletInfoView findWalletView, RefundPledgeAmountView refundAmount) {
        this.findWalletView = findWalletView;
        this.refundAmountView = refundAmount;
        this.model = new WalletAboutModelImpl();
    }

    public WalletAboutPresenterImpl(FindWalletInfoView findWalletView) {
        this.findWalletView = findWalletView;
        this.model = new WalletAboutModelImpl();
    }

    public WalletAboutPresenterImpl(FindWalletRecordsView findRecordsView) {
        this.findRecordsView = findRecordsView;
        this.model = new WalletAboutModelImpl();
    }

    public WalletAboutPresenterImpl(GetPledgeAmountOrderView getPledgeOrderView, PledgeAmountInfoView pledgeAmountInfoView) {
        this.getPledgeOrderView = getPledgeOrderView;
        this.pledgeAmountInfoView = pledgeAmountInfoView;
        this.model = new WalletAboutModelImpl();
    }

    public WalletAboutPresenterImpl(RefundPledgeAmountView refundAmountView) {
        this.refundAmountView = refundAmountView;
        this.model = new WalletAboutModelImpl();
    }

    public WalletAboutPresenterImpl(RechargeOrderView rechargeOrderView) {
        this.rechargeOrderView = rechargeOrderView;
        this.model = new WalletAboutModelImpl();
    }

    @Override
    public void getWalletInfo() {
        // Progress is shown before the model call, and the cached listener hides it when the
        // result arrives.
        findWalletView.showProgress();
        model.getWalletInfo(new BaseVo(), initFindWalletListener());
    }

    @Override
    public void getWalletRecords(int pageNo, WalletRecordDto.Type walletType ) {
        findRecordsView.showProgress();
        // The page number goes to the model as a decimal string, so page 3 becomes "3".
        model.getWalletRecords(new BaseVo(), pageNo + "", walletType, initFindRecordsListener());
    }

    @Override
    public void getPledgeAmountOrder(int amount) {
        getPledgeOrderView.showProgress();
        // The amount is passed as its decimal string with no scaling, so 99 is sent as "99".
        model.getPledgeAmountOrder(new BaseVo(), amount + "", initGetPledgeListener());
    }

    @Override
    public void refundPledgeAmount() {
        refundAmountView.showProgress();
        model.refundPledgeAmount(new BaseVo(), initRefundAmountListener());
    }

    @Override
    public void rechargeOrder(int amount, String operatorUserId, String spotId) {
        rechargeOrderView.showProgress();
        // The amount is multiplied by 100 before it becomes a string, so 5 is sent as "500"; any
        // amount above 21474836 overflows int in the product.
        model.rechargeOrder(new BaseVo(), amount*100 + "", operatorUserId, spotId, initRechargeOrderListener());
    }

    @Override
    public void pledgeAmountInfo() {
        pledgeAmountInfoView.showProgress();
        // Unlike the other requests, no BaseVo is passed here, only the listener.
        model.pledgeAmountInfo(initPledgeAmountInfoListener());
    }

    /**
     * Creates the records callback on the first call and returns that same instance afterwards, so
     * every page load shares one listener bound to findRecordsView.
     */
    private WalletAboutModel.GetWalletRecordsListener initFindRecordsListener() {
        if (findRecordsListener == null) {
            findRecordsListener = new WalletAboutModel.GetWalletRecordsListener() {
                @Override
                public void getRecordsSuccess(WalletRecordDto walletRecordDto) {
                    findRecordsView.hideProgress();
                    findRecordsView.findSuccess(walletRecordDto);
                }

                @Override
                public void getRecordsFailure(String message) {
                    findRecordsView.hideProgress();
                    findRecordsView.findFailure(message);
                }
            };
        }
        return findRecordsListener;
    }

    /**
     * Same create-once pattern, reporting to findWalletView.
     */
    private WalletAboutModel.GetWalletInfoListener initFindWalletListener() {
        if (findWalletListener == null) {
            findWalletListener = new WalletAboutModel.GetWalletInfoListener() {
                @Override
                public void getWalletInfoSuccess(WalletInfoDto walletInfoDto) {
                    findWalletView.hideProgress();
                    findWalletView.findSuccess(walletInfoDto);
                }

                @Override
                public void getWalletInfoFailure(String message) {
                    findWalletView.hideProgress();
                    findWalletView.findFailure(message);
                }
            };
        }
        return findWalletListener;
    }

    /**
     * Same create-once pattern, reporting to getPledgeOrderView, which only the two-view
     * constructor sets.
     */
    private WalletAboutModel.GetPledgeAmountOrderListener initGetPledgeListener() {
        if (getPledgeOrderListener == null) {
            getPledgeOrderListener = new WalletAboutModel.GetPledgeAmountOrderListener() {
                @Override
                public void getPledgeAmountOrderSuccess(PayOrderDto payOrderDto) {
                    getPledgeOrderView.hideProgress();
                    getPledgeOrderView.getOrderSuccess(payOrderDto);
                }

                @Override
                public void getPledgeAmountOrderFailure(String message) {
                    getPledgeOrderView.hideProgress();
                    getPledgeOrderView.getOrderFailure(message);
                }
            };
        }
        return getPledgeOrderListener;
    }

    private WalletAboutModel.RefundAmountListener initRefundAmountListener() {
        if (refundAmountListener == null) {
            refundAmountListener = new WalletAboutModel.RefundAmountListener() {
                @Override
                public void refundAmountSuccess() {
                    refundAmountView.hideProgress();
                    refundAmountView.refundAmountSuccess();
                }

                @Override
                public void refundAmountFailure(String message) {
                    refundAmountView.hideProgress();
                    refundAmountView.refundAmountFailure(message);
                }
            };
        }
        return refundAmountListener;
    }

    private WalletAboutModel.RechargeOrderListener initRechargeOrderListener() {
        if (rechargeOrderListener == null) {
            rechargeOrderListener = new WalletAboutModel.RechargeOrderListener() {
                @Override
                public void rechargeOrderSuccess(PayOrderDto payOrderDto) {
                    rechargeOrderView.hideProgress();
                    rechargeOrderView.rechargeOrderSuccess(payOrderDto);
                }

                // Recharge failures carry a numeric code as well as the message, and both are
                // passed to the view unchanged.
                @Override
                public void rechargeOrderFailure(String message, int code) {
                    rechargeOrderView.hideProgress();
                    rechargeOrderView.rechargeOrderFailure(message, code);
                }
            };
        }
        return rechargeOrderListener;
    }

    /**
     * app支付,支持支付宝及微信支付
     *
     * @param orderNo      订单号
     * @param money        钱
     * @param describe     描述
     * @param payWay       支付方式
     * @param payView      payView
     * @param payType      payType
     */
    @Override
    public void appOtherPay(String orderNo, int money, String describe, int payWay, PayView payView, Handler mHandler, Constant.PayType payType) {
        // payWay 0 selects Alipay and any other value selects WeChat Pay; mHandler is used only on
        // the Alipay path and payType only on the WeChat path.
        switch (payWay) {
            case 0:
                alipayPay(orderNo, money, describe, payView, mHandler);
                break;
            default:
                // Progress is shown only for WeChat; the Alipay path never touches the progress
                // indicator.
                payView.showProgress();
                wxPay(orderNo, money, describe, payView, payType);
                break;
        }
    }

    @Override
    public void cancelRefundPledgeAmount() {
        refundAmountView.showProgress();
        // The callback here is a new anonymous object on each call, not a cached field.
        model.cancelRefundPledgeAmount(new BaseVo(), new WalletAboutModel.CancelRefundPledgeAmountListener() {
            @Override
            public void cancelRefundPledgeAmountSuccess(String result) {
                refundAmountView.hideProgress();
                // The result string from the model is dropped; the view always receives a fixed
                // success message.
                refundAmountView.cancelRefundPledgeAmountSuccess("操作成功！");
            }

            @Override
            public void cancelRefundPledgeAmountFail(String result) {
                refundAmountView.hideProgress();
                refundAmountView.cancelRefundPledgeAmountFail(result);
            }
        });
    }

    @Override
    public void chargingWalletWithdraw() {
        refundAmountView.showProgress();
        // The withdrawal outcome goes through refundAmountView's RefundPledgeAmountSuccess and
        // RefundPledgeAmountFail, so this call also needs the refund view.
        model.chargingWalletWithdraw(new BaseVo(), new WalletAboutModel.ChargingWalletWithdrawListener() {
            @Override
            public void chargingWalletWithdrawSuccess(String result) {
                refundAmountView.hideProgress();
                refundAmountView.RefundPledgeAmountSuccess(result);
            }

            @Override
            public void chargingWalletWithdrawFailure(String result) {
                refundAmountView.hideProgress();
                refundAmountView.RefundPledgeAmountFail(result);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderNo      订单号
     * @param money        钱
     * @param describe     描述
     * @param payView      payView
     */
    private void alipayPay(String orderNo, int money, String describe, final PayView payView, final Handler handler) {
        // All four Constant.AlipayConfig values must be non-empty; otherwise no order is built and
        // payView gets a failure message at once.
        if (StringUtils.hasLength(Constant.AlipayConfig.partner) &&
                StringUtils.hasLength(Constant.AlipayConfig.rsaPrivate) &&
                StringUtils.hasLength(Constant.AlipayConfig.rsaPublic) &&
                StringUtils.hasLength(Constant.AlipayConfig.seller)) {
            AlipayTools alipayTools = new AlipayTools(Constant.AlipayConfig.partner,
                    Constant.AlipayConfig.seller, Constant.AlipayConfig.rsaPrivate);
            // The describe text fills two parameters, and money is divided by 100.0 as a double
            // before being turned into a string, so 1234 becomes "12.34" and 100 becomes "1.0".
            Map<String, String> params = AlipayTools.buildOrderParamMap(Constant.AlipayConfig.partner,
                    describe,
                    describe,
                    money / 100. + "",
                    orderNo,
                    "https://pay.example/payment/callback/alipayCallback",
                    true);
            // The pay string is the encoded order parameters, then "&", then their signature made
            // with the RSA private key.
            final String payInfo = AlipayTools.buildOrderParam(params) + "&" + AlipayTools.getSign(params, Constant.AlipayConfig.rsaPrivate, true);
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payView must be an Activity, because PayTask is built from it.
                    PayTask alipay = new PayTask((Activity) payView);
                    // payV2 returns the result map only when the Alipay flow ends, and that map
                    // reaches the caller only through the handler.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    // The raw result map is posted with what = 1, so the handler passed to
                    // appOtherPay must recognise that code and read the map.
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            // The method returns as soon as the thread starts, so on the Alipay success path
            // nothing is reported to payView directly.
            payThread.start();
        } else {
            payView.payFailure("缺少支付相关参数");
        }
    }

    /**
     * 微信支付
     *
     * @param orderNo     订单号
     * @param money       钱
     * @param describe    描述
     * @param payView     payView
     */
    private void wxPay(final String orderNo,final int money,final String describe,final PayView payView, final Constant.PayType payType) {
        // payView must also be a Context. The API object is built with the configured app id and
        // captured by the async callback for the later registerApp and sendReq.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI((Context) payView, Constant.WxCofig.APP_ID);
        if (!msgApi.isWXAppInstalled()) {//判断是否安装微信客户端
            payView.hideProgress();
            payView.payFailure("您未安装微信客户端，请下载最新版微信客户端");
        } else if (!msgApi.isWXAppSupportAPI()) {//判断当前版本是否支持微信AppAPI
            payView.hideProgress();
            payView.payFailure("请安装最新版本的微信客户端");
        } else {
            try {
                WxCustomUtils packageParams = new WxCustomUtils(Constant.WxCofig.APP_ID,
                        Constant.WxCofig.API_KEY, Constant.WxCofig.MCH_ID);
                // Builds the order request text from the description, the callback address, the
                // order number and the money as an unscaled decimal string; String.getBytes() then
                // encodes it with the platform default charset.
                byte[] bytes = packageParams.genProductArgs(describe, "https://pay.example/payment/callback/wxpayCallback", orderNo,  money + "").getBytes();
                // The request runs on the IO scheduler, and both consumers run on the main thread,
                // so they can update payView directly.
                ApiManager.wxPay(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=iso-8859-1"),
                        bytes))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                Log.d("wx",s);
                                // Progress is hidden before parsing, so it is cleared whatever the
                                // response contains.
                                payView.hideProgress();
                                try {
                                    Map<String, String> returnMap = WxpayUtils.parseXml(s);
                                    // One specific return_msg value is reported as a parameter
                                    // error and stops here; any other response goes on to the
                                    // prepay step.
                                    if (returnMap != null) {
                                        if (returnMap.get("return_msg") != null && returnMap.get("return_msg").equals("appid参数长度有误")) {
                                            payView.payFailure("支付参数错误，请稍后再试");
                                            return;
                                        }
                                    }
                                    Map<String, String> params = WxpayUtils.parseXml(s);
                                    // Constant.payType is shared static state; each WeChat payment
                                    // that gets this far overwrites it before the client is
                                    // opened.
                                    Constant.payType = payType;
                                    PayReq req = WxpayUtils.genPayReq(params.get("prepay_id"));
                                    // The app id is registered on the API object right before
                                    // sendReq opens the WeChat client with the prepay request.
                                    msgApi.registerApp(Constant.WxCofig.APP_ID);
                                    msgApi.sendReq(req);
                                } catch (Exception e) {
                                    // Any exception here, including a null parse result or a
                                    // missing prepay_id, ends in a generic failure message.
                                    payView.payFailure("支付失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("wx", String.valueOf(throwable));
                                payView.hideProgress();
                                // A socket timeout gets its own message; every other network error
                                // gets the generic one.
                                if (throwable instanceof SocketTimeoutException) {
                                    payView.payFailure("请求超时,请稍候再试");
                                } else {
                                    payView.payFailure("支付失败,请稍后再试");
                                }
                            }
                        });
            } catch (Exception e) {
                // Catches exceptions raised while building or subscribing the request, before any
                // network callback runs.
                Log.d("wx",String.valueOf(e));
                payView.payFailure("支付失败,请稍后再试");
            }
        }
    }

    /**
     * Same create-once pattern, bound to pledgeAmountInfoView, which only the two-view constructor
     * sets.
     */
    private WalletAboutModel.PledgeAmountInfoListener initPledgeAmountInfoListener() {
        if (pledgeAmountInfoListener == null) {
            pledgeAmountInfoListener = new WalletAboutModel.PledgeAmountInfoListener() {
                @Override
                public void pledgeAmountInfoSuccess(PledgeAmountInfoDto pledgeAmountInfoDto) {
                    pledgeAmountInfoView.hideProgress();
                    pledgeAmountInfoView.pledgeAmountInfoSuccess(pledgeAmountInfoDto);
                }

                @Override
                public void pledgeAmountInfoFailure(String message) {
                    pledgeAmountInfoView.hideProgress();
                    pledgeAmountInfoView.pledgeAmountInfoFailure(message);
                }
            };
        }
        return pledgeAmountInfoListener;
    }
}
