/*
 * Runs the payment screen for a finished car-rental order, which arrives as a serialized intent
 * extra and is paid in cents. A wallet-balance query starts in onCreate, and its reply decides
 * which payment methods can be picked, which one is preselected and what the fee rows and confirm
 * button show. Taps on the method rows set payType and the check icons. The confirm button maps
 * payType to a channel string and calls the use-car presenter. On success, useCarSuccess starts
 * Alipay on a worker thread whose result comes back through mHandler, starts a WeChat Pay prepay
 * request, or closes at once for wallet-only payment.
 */
package com.prileno.shared.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.alipay.AlipayTools;
import com.prileno.shared.alipay.PayResult;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.contract.UseCarContract;
import com.prileno.shared.home.dto.OrdersEntity;
import com.prileno.shared.home.dto.UseCarDto;
import com.prileno.shared.home.presenter.UseCarPresenterImpl;
import com.prileno.shared.user.dto.WalletInfoDto;
import com.prileno.shared.user.presenter.WalletAboutPresenter;
import com.prileno.shared.user.presenter.WalletAboutPresenterImpl;
import com.prileno.shared.user.view.FindWalletInfoView;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.wxapi.WxCustomUtils;
import com.prileno.shared.wxapi.WxpayUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayActivity extends BaseActivity implements UseCarContract.View, FindWalletInfoView {

    @BindView(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.btn_confirm_pay)
    Button btnSubmit;
    @BindView(R.id.tv_distance_num)
    TextView tvDiscance;
    @BindView(R.id.tv_distance_money)
    TextView tvDiscanceFee;
    @BindView(R.id.tv_time_money)
    TextView tvTimeFee;
    @BindView(R.id.tv_time_num)
    TextView tvTime;
    @BindView(R.id.tv_service_money)
    TextView tvServiceFee;
    @BindView(R.id.tv_energy_money)
    TextView tvEnergyFee;
    @BindView(R.id.tv_occupy_money)
    TextView tvOccupyFee;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_coupon_money)
    TextView tvCoupon;
    @BindView(R.id.tv_wallet_info)
    TextView tvWalletInfo;
    @BindView(R.id.iv_wallet_select)
    ImageView ivWalletSelect;
    @BindView(R.id.layout_wallet)
    RelativeLayout rlWallet;

    /**
     * Payment method code: 0 Alipay, 1 WeChat, 2 wallet only, 3 wallet plus WeChat, 4 wallet plus
     * Alipay. It is set by findSuccess and the row taps, and read on confirm and in useCarSuccess.
     * Until one of those runs it stays 0.
     */
    private int payType;
    /**
     * True only when the wallet balance is above zero but below the order's real fee. The Alipay
     * and WeChat rows then pick the mixed codes 4 and 3.
     */
    private boolean isNeedMixPay = false;
    /**
     * Overwritten from payType on every confirm tap, so this initial value only matters if
     * getPayChannel is called before any confirm.
     */
    private String payChannel = "MIXED_WALLET_WECHAT";//默认钱包+微信
    private UseCarDto useCarDto;
    /**
     * Read by the getters and by findSuccess without a null check, so the "OrdersEntity" extra has
     * to be present.
     */
    private OrdersEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(PayActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
        // The reply is handled in findSuccess, which dereferences entity, so it has to be
        // delivered after the assignment below.
        walletAboutPresenter.getWalletInfo();//获取钱包是否够支付
        entity = (OrdersEntity) getIntent().getSerializableExtra("OrdersEntity");
    }

    @OnClick({R.id.layout_alipay, R.id.layout_wechat, R.id.btn_confirm_pay, R.id.layout_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_pay:
                // Example: balance short but above zero, then a WeChat tap gives payType 3, which
                // sends "MIXED_WALLET_WECHAT". Any other code leaves the previous payChannel in
                // place.
                switch (payType) {
                    case 0:
                        payChannel = "ALIPAY";
                        break;
                    case 1:
                        payChannel = "WECHAT_PAY";
                        break;
                    case 2:
                        payChannel = "WALLET";
                        break;
                    case 3:
                        payChannel = "MIXED_WALLET_WECHAT";
                        break;
                    case 4:
                        payChannel = "MIXED_WALLET_ALIPAY";
                        break;
                }
                // payType is not reset here, so useCarSuccess later branches on the same value
                // that picked the channel.
                presenter.useCar();
                break;
            case R.id.layout_alipay:
                // In mixed mode the wallet icon stays checked, because the wallet covers part of
                // the fee and Alipay pays the rest.
                if (isNeedMixPay) {
                    payType = 4;
                    ivAlipaySelect.setImageResource(R.mipmap.ic_select);
                    ivWechatSelect.setImageResource(R.mipmap.ic_un_select);
                    ivWalletSelect.setImageResource(R.mipmap.ic_select);
                } else {
                    payType = 0;
                    ivAlipaySelect.setImageResource(R.mipmap.ic_select);
                    ivWechatSelect.setImageResource(R.mipmap.ic_un_select);
                    ivWalletSelect.setImageResource(R.mipmap.ic_un_select);
                }
                break;
            case R.id.layout_wallet:
                // When the balance is short, findSuccess also disables this row. A wallet-only
                // pick is therefore possible only when the balance covers the whole fee.
                if (!isNeedMixPay) {
                    payType = 2;
                    ivAlipaySelect.setImageResource(R.mipmap.ic_un_select);
                    ivWechatSelect.setImageResource(R.mipmap.ic_un_select);
                    ivWalletSelect.setImageResource(R.mipmap.ic_select);
                }
                break;
            case R.id.layout_wechat:
                // Same pattern as the Alipay row: mixed mode keeps the wallet checked and uses
                // code 3, otherwise WeChat alone with code 1.
                if (isNeedMixPay) {
                    payType = 3;
                    ivAlipaySelect.setImageResource(R.mipmap.ic_un_select);
                    ivWechatSelect.setImageResource(R.mipmap.ic_select);
                    ivWalletSelect.setImageResource(R.mipmap.ic_select);
                } else {
                    payType = 1;
                    ivAlipaySelect.setImageResource(R.mipmap.ic_un_select);
                    ivWechatSelect.setImageResource(R.mipmap.ic_select);
                    ivWalletSelect.setImageResource(R.mipmap.ic_un_select);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
        // Logs an analytics event whenever the screen is destroyed, paid or not.
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point85");
    }

    @Override
    protected void init() {
        setTitle("支付");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay);
    }

    /**
     * Instance field initializers run during construction, before onCreate. walletAboutPresenter
     * is therefore ready when onCreate calls it, even though it is declared further down.
     */
    private UseCarContract.Presenter presenter = new UseCarPresenterImpl(this);
    private WalletAboutPresenter walletAboutPresenter = new WalletAboutPresenterImpl(this);

    @Override
    public long getSharingCarId() {
        return entity.getSharingCarId();
    }

    @Override
    public String getPayChannel() {
        return payChannel;
    }

    @Override
    public String getPickupOps() {
        // Fixed operation code reported for every request made from this screen.
        return "OPS_PAY_ORDER";
    }

    @Override
    public Long getOrderId() {
        return entity.getOrderId();
    }

    @Override
    public void noVerificationIdentity(String msg) {
    }

    @Override
    public void noPaidCashPledge(String msg) {
    }

    @Override
    public void useCarSuccess(UseCarDto dto) {
        //调用支付
        if (payType == 0 || payType == 4) {
            // Codes 0 and 4 both go to Alipay. realFee is passed in cents, and alipayPay converts
            // it to yuan.
            alipayPay(dto.getOrderNo(), dto.getRealFee(), "租车费用", mHandler);
        } else {
            if (payType == 1 || payType == 3) {
                // Codes 1 and 3 both go to WeChat Pay, with the fee passed unchanged in cents.
                wxPay(dto.getOrderNo(), dto.getRealFee(), "租车费用", Constant.PayType.USECARFEE);
            } else {
                // Wallet-only payment has no external step, so success is reported as soon as the
                // use-car call succeeds.
                if (payType == 2) {
                    showToast("支付成功!");
                    finish();
                }
            }
        }
        // Logged for every successful submit, before any external payment has finished.
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point87");
    }

    @Override
    public void useCarFailure(String msg) {
        showToast(msg);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point88");
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void isUseingCarAlert() {
    }

    /**
     * 调用支付宝支付
     *
     * @param outTradeNo 商户网站唯一订单号
     * @param totalFee   支付金额
     * @param subject    商品名称
     * @param handler    接收支付结果
     */
    private void alipayPay(String outTradeNo, int totalFee, String subject, Handler handler) {
        // If any Alipay setting is empty the method returns with no message, and no payment
        // starts.
        if (!StringUtils.hasLength(Constant.AlipayConfig.partner)
                || !StringUtils.hasLength(Constant.AlipayConfig.rsaPrivate)
                || !StringUtils.hasLength(Constant.AlipayConfig.rsaPublic)
                || !StringUtils.hasLength(Constant.AlipayConfig.seller)) {
            return;
        }

        //用于支付的业务参数
        final AlipayTools alipayTools = new AlipayTools(Constant.AlipayConfig.partner, Constant.AlipayConfig.seller, Constant.AlipayConfig.rsaPrivate);
        // The cents amount becomes a yuan string. Example: 1250 / 100.0 + "" gives "12.5", and
        // 1200 gives "12.0".
        Map<String, String> params = alipayTools.buildOrderParamMap(Constant.AlipayConfig.partner, subject, subject,
                totalFee / 100.0 + "", outTradeNo, "https://api.carshare.example/payment/callback/alipayCallback", true);
        String orderParam = alipayTools.buildOrderParam(params);
        String sign = alipayTools.getSign(params, Constant.AlipayConfig.rsaPrivate, true);
        // The order parameters and the signature are joined with "&" into the single string that
        // payV2 expects.
        final String payInfo = orderParam + "&" + sign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs on
                // a new thread. The result map is handed to the main thread as message what 1.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调用微信支付
     *
     * @param out_trade_no 订单号
     * @param total_fee    支付金额
     * @param body         商品名称
     * @param netType      支付类型
     */
    private void wxPay(String out_trade_no, int total_fee, String body, Constant.PayType netType) {
        // Checks that WeChat is installed and supports the API before any network call. It shows a
        // toast and stops if either check fails.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, Constant.WxCofig.APP_ID);
        if (!msgApi.isWXAppInstalled()) {
            showToast("您未安装微信客户端，请下载最新版微信客户端");
            return;
        }
        if (!msgApi.isWXAppSupportAPI()) {
            showToast("请安装最新版本的微信客户端");
            return;
        }
        try {
            WxCustomUtils api = new WxCustomUtils(Constant.WxCofig.APP_ID, Constant.WxCofig.API_KEY, Constant.WxCofig.MCH_ID);
            // Unlike the Alipay path, the amount stays in cents. Example: 1250 becomes "1250".
            String xmlstring = api.genProductArgs(body, "https://api.carshare.example/payment/callback/wxpayCallback", out_trade_no, total_fee + "");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=iso-8859-1"), xmlstring.getBytes());
            // The request runs on the io scheduler and both callbacks run on the main thread, so
            // toasts and sendReq happen on the UI thread.
            ApiManager.wxPay(requestBody)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                            LogUtils.e(result);
                            try {
                                Map<String, String> map = WxpayUtils.parseXml(result);
                                // This specific return_msg gets its own parameter-error toast, and
                                // the code stops before building a pay request.
                                if (map!=null&&map.get("return_msg") != null && map.get("return_msg").equals("appid参数长度有误")) {
                                    showToast(" 支付参数错误，请稍后再试 ");
                                    return;
                                }
                                // Parsed a second time. This map supplies the prepay_id for the
                                // pay request.
                                Map<String, String> re = WxpayUtils.parseXml(result);

                                // Stores netType in shared static state before the request is
                                // sent, and it stays set after this screen closes.
                                Constant.payType = netType;
                                //解析xml成功后的操作
                                PayReq req = WxpayUtils.genPayReq(re.get("prepay_id"));
                                msgApi.registerApp(Constant.WxCofig.APP_ID);
                                msgApi.sendReq(req);
                            } catch (Exception e) {
                                showToast("支付失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // Timeouts get their own message, and every other error shares one.
                            if (throwable instanceof SocketTimeoutException) {
                                showToast("请求超时,请稍候再试");
                            } else {
                                showToast("支付失败,请稍后再试");
                            }
                        }
                    });
        } catch (Exception e) {
            showToast("支付失败,请稍后再试");
            e.printStackTrace();
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates this activity,
     * normally the main thread. That lets handleMessage update the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, whatever its code.
            dismissProgressDialog();
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status string decides the outcome, and resultInfo is not used further
                    // here.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付结果确认中");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                case 2:
                    showToast("检查结果为：" + msg.obj);
                    break;
            }
        }
    };

    @Override
    public void findSuccess(WalletInfoDto dto) {
        // The wallet reply can arrive after the user has left, so views are touched only while the
        // activity is alive.
        if (!isDestroyed()) {
            // Example with realFee 3000: balance 1000 gives mixed WeChat and "确认支付20.0元"; balance
            // 0 gives WeChat alone and 30.0; balance 5000 gives wallet only and 30.0.
            if (entity.getRealFee() > dto.getBalance()) {
                if (dto.getBalance() > 0) {//钱包余额大于0
                    isNeedMixPay = true;
                    //不能选择钱包支付
                    rlWallet.setEnabled(false);
                    //默认选择钱包+微信
                    ivWalletSelect.setImageResource(R.mipmap.ic_select);
                    ivWechatSelect.setImageResource(R.mipmap.ic_select);
                    payType = 3;
                } else {//0余额
                    isNeedMixPay = false;
                    //不能选择钱包支付
                    rlWallet.setEnabled(false);
                    //默认选择微信
                    ivWalletSelect.setImageResource(R.mipmap.ic_un_select);
                    ivWechatSelect.setImageResource(R.mipmap.ic_select);
                    payType = 1;
                }
                tvWalletInfo.setText("（余额不足，剩余￥" + String.valueOf(dto.getBalance() / 100.0) + "）");
                // In the short-balance case the button shows only the part not covered by the
                // wallet.
                btnSubmit.setText("确认支付" + (entity.getRealFee() - dto.getBalance()) / 100.0 + "元");
            } else {
                isNeedMixPay = false;
                tvWalletInfo.setText("（钱包余额￥" + String.valueOf(dto.getBalance() / 100.0) + "）");
                btnSubmit.setText("确认支付" + entity.getRealFee() / 100.0 + "元");
                //能选择钱包支付
                rlWallet.setEnabled(true);
                //默认选择钱包
                ivWalletSelect.setImageResource(R.mipmap.ic_select);
                // This branch checks the wallet icon but leaves the Alipay and WeChat icons as
                // they are.
                payType = 2;
            }

            //展示数据
            tvTotalFee.setText("\u00a5" + (entity.getTotalFee()) / 100.0);
            tvDiscance.setText("(" + entity.getDriveKm() + "公里" + ")");
            tvTime.setText("(" + entity.getDurationMinute() + "分钟" + ")");
            tvDiscanceFee.setText(entity.getKmFee() / 100.0 + "元");
            tvTimeFee.setText(entity.getDurationFee() / 100.0 + "元");
            tvServiceFee.setText(entity.getServiceFee() / 100.0 + "元");
            tvEnergyFee.setText(entity.getEnergyFee() / 100.0 + "元");
            tvOccupyFee.setText(entity.getOccupyFee() / 100.0 + "元");
            // Discount rows appear only for a non-zero discount, and their title depends on the
            // discount type.
            if (entity.getDiscountFee() != 0) {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCouponTitle.setVisibility(View.VISIBLE);
                // A switch on a String throws NullPointerException for null, so a non-zero
                // discount needs a discount type.
                switch (entity.getDiscountType()) {
                    case "COUPON_DISCOUNT":
                        tvCouponTitle.setText("优惠券抵扣");
                        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point86");
                        break;
                    case "MONEYOFF_DISCOUNT":
                        tvCouponTitle.setText("满减折扣");
                        break;
                    default:
                        tvCouponTitle.setText("优惠金额");
                        break;
                }
                tvCoupon.setText("-" + entity.getDiscountFee() / 100.0 + "元");
            } else {
                tvCoupon.setVisibility(View.GONE);
                tvCouponTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void findFailure(String msg) {
        // On failure payType stays at its default 0 and the fee rows are left unfilled.
        showToast(msg);
    }
}
