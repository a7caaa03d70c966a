/*
 * Lets a logged-in user pay the partner fee through Alipay or WeChat Pay. Tapping a row or its
 * icon stores the chosen channel in payType and swaps the two check images. The confirm button
 * asks the presenter for an order, and the presenter answers through getPartnerOrderSuccess or
 * getPartnerOrderFailure. On success the order goes either to alipayPay, whose blocking SDK call
 * runs on a worker thread and posts its result to mHandler, or to wxPay, which has the server
 * build a prepay order and then opens the WeChat client. payType is read only when the order
 * arrives, so the channel selected at that moment is the one used.
 */
package com.prileno.shared.personalcenter.activity;

import android.content.Intent;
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

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.alipay.PayResult;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.contract.PartnerContract;
import com.prileno.shared.personalcenter.dto.PartnerOrderDto;
import com.prileno.shared.personalcenter.presenter.PartnerPresenterImpl;
import com.prileno.shared.user.activity.PayAgreementActivity;
import com.prileno.shared.utils.EmptyUtils;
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
 * Description:成为合伙人支付页面
 */

public class PartnerPayActivity extends BaseActivity implements View.OnClickListener , PartnerContract.View{

    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;   //微信支付转布局

    @BindView(R.id.iv_wechat_select)
    ImageView iv_wechat_select; //微信支付选择ImageView

    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;   //支付宝支付选择布局

    @BindView(R.id.iv_alipay_select)
    ImageView iv_alipay_select; //支付宝支付选择ImageView

    @BindView(R.id.btn_confirm_pay)
    Button btn_confirm_pay; //确认支付

    @BindView(R.id.tv_pay_audit)
    TextView tv_pay_audit;  //支付协议

    /**
     * Shows the fee in yuan, such as "98元". getTotalFee parses this text, so it must stay a whole
     * number with an optional 元 suffix.
     */
    @BindView(R.id.tv_partner_pay_value)
    TextView tvValue;

    /**
     * Built with this activity as its view, so the presenter's order results come back through the
     * two getPartnerOrder callbacks below.
     */
    private PartnerContract.Presenter mPresenter = new PartnerPresenterImpl(this);

    /**
     * Starts at 0, so Alipay is used when the user confirms without tapping either row.
     */
    private int payType ;  //支付方式  0：支付宝  1：微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(PartnerPayActivity.class, savedInstanceState);
        // Added to the application's activity list here and removed in onDestroy, so the list
        // holds this page only while it exists.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        setTitle("成为合伙人");
        tv_pay_audit.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        iv_wechat_select.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        iv_alipay_select.setOnClickListener(this);
        btn_confirm_pay.setOnClickListener(this);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_partner_pay);
    }

    @Override
    public void onClick(View view) {
        // Only the agreement link sets intent. The other cases act in place and leave it null, so
        // the check after the switch starts nothing for them.
        Intent intent = null;
        switch (view.getId()){
            case R.id.tv_pay_audit :
                intent = new Intent(PartnerPayActivity.this,PayAgreementActivity.class);
                intent.putExtra(PayAgreementActivity.EXTRA_WEBVIEW_URL,Constant.Gateway.FileUrl+"/h5/payment-agreement/index.html");
                break;
            case R.id.rl_wechat :
            case R.id.iv_wechat_select :

                // The row and its icon both select WeChat, so either tap area works. Flipping both
                // images keeps exactly one channel shown as checked.
                payType = 1 ;

                iv_wechat_select.setImageResource(R.mipmap.ic_select);
                iv_alipay_select.setImageResource(R.mipmap.ic_un_select);

                break ;
            case R.id.rl_alipay :
            case R.id.iv_alipay_select :

                payType = 0 ;

                iv_wechat_select.setImageResource(R.mipmap.ic_un_select);
                iv_alipay_select.setImageResource(R.mipmap.ic_select);

                break ;

            case R.id.btn_confirm_pay: //确认支付

                // Does not pay directly. The presenter builds the order and answers through
                // getPartnerOrderSuccess, which then picks the channel from payType.
                mPresenter.getPartnerOrder();

                break ;
        }

        if(intent != null)startActivity(intent);
    }

    //充值总额（分）
    @Override
    public String getTotalFee() {

        // Strips the 元 suffix and converts yuan to fen: "98元" gives 98 * 100 = 9800, returned as
        // "9800". Text that is not a whole number, such as "98.5元", makes parseInt throw
        // NumberFormatException.
        int value = Integer.parseInt(tvValue.getText().toString().replace("元","").trim()) * 100 ;

        return String.valueOf(value);
    }

    @Override
    public void getPartnerOrderSuccess(PartnerOrderDto orderDto) {

        // 0 sends the server-signed order string to Alipay. Any other value goes to WeChat Pay
        // with the order number, the amount and a subject built from a fixed label and the user's
        // mobile number.
        if (payType == 0){   //阿里支付

            alipayPay(orderDto.getOrderInfo(),mHandler);

        }else {              // 微信支付

            wxPay(orderDto.getOrderNo(),orderDto.getTotalFee(),"支付成为易行合伙人费用"+"-"+userDto.getMobile(),Constant.PayType.USECARFEE);
        }

    }

    @Override
    public void getPartnerOrderFailure(String result) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (EmptyUtils.isNotEmpty(result)) showToast(result);
    }


    //-------------------------------支付宝支付-------------------------------------------------------------------------
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is closed before any branch, so it is hidden whatever the
            // result.
            dismissProgressDialog();
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Only this branch closes the page. The pending and failure branches leave
                        // it open so the user can wait or try again.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")){// 判断resultStatus 为“8000”则代表支付结果确认中
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付结果确认中");
                    } else { // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                case 2: {

                    showToast("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 通过支付宝支付
     * @param orderInfo 服务端拼接并签名的订单串
     */
    private void alipayPay(final String orderInfo, final android.os.Handler handler) {

        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map
        // travels back in a Message with what = 1, the case mHandler handles, so the toast and
        // finish run on the thread that created mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PartnerPayActivity.this);
                // The true argument asks the SDK to show its own loading view while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //-------------------------------支付宝支付-------------------------------------------------------------------------


    //-------------------------------微信支付-------------------------------------------------------------------------

    private void wxPay(String orderNo,final int amount,final String subject, final Constant.PayType payType) {

        // Inside this method payType names the Constant.PayType parameter, which hides the int
        // field of the same name. The WeChat client must be installed and must support the API;
        // otherwise a toast explains and no request is sent.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this,  Constant.WxCofig.APP_ID);

                if (!msgApi.isWXAppInstalled()) {
                    showToast("您未安装微信客户端，请下载最新版微信客户端");
                    return ;
                }

                if(!msgApi.isWXAppSupportAPI()){
                    showToast("请安装最新版本的微信客户端");
                    return;
                }
                WxCustomUtils wxCustomUtils = null;
                String data = null;
                try {
                    wxCustomUtils = new WxCustomUtils(Constant.WxCofig.APP_ID, null, Constant.WxCofig.MCH_ID); // 不签名，由服务端签名
                    // Any exception thrown while building or posting these arguments lands in the
                    // outer catch and shows a generic failure toast.
                    data = wxCustomUtils.genProductArgs(subject, "https://app.example/payment/callback/wxpayCallback", orderNo, amount+"");
                    byte[] bytes = data.getBytes();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=iso-8859-1"), bytes);
                    // The request runs on an io thread and its reply is handled on the main
                    // thread, so the toasts and sendReq below run on the UI thread.
                    ApiManager.wxPay(requestBody)
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    LogUtils.e(s);
                                    try {
                                        Map map = WxpayUtils.parseXml(s);
                                        // A reply whose return_msg equals this appid-length
                                        // message gets its own toast and ends the flow here.
                                        if (map!=null && map.get("return_msg")!=null && map.get("return_msg").equals("appid参数长度有误"))
                                        {
                                            showToast(" 支付参数错误，请稍后再试 ");
                                            return;
                                        }
                                        Map<String,String> xml= WxpayUtils.parseXml(s);
                                        // Without a prepay_id there is nothing to pay, so the flow
                                        // stops with a failure toast.
                                        if (!EmptyUtils.isNotEmpty(xml.get("prepay_id"))) {
                                            showToast("支付失败");
                                            return;
                                        }
                                        // Stored in the shared static Constant.payType only after
                                        // a prepay_id is confirmed, just before the WeChat client
                                        // is opened.
                                        Constant.payType = payType;
                                        PayReq req = new PayReq(); // 服务端签名的调起支付参数
                                        // Every launch field, including the sign, is copied from
                                        // the server reply, so the request is not signed in this
                                        // code.
                                        req.appId = xml.get("appid");
                                        req.partnerId = xml.get("mch_id");
                                        req.prepayId = xml.get("prepay_id");
                                        req.packageValue = xml.get("package");
                                        req.nonceStr = xml.get("noncestr");
                                        req.timeStamp = xml.get("timestamp");
                                        req.sign = xml.get("sign");
                                        // Registers the app id with the WeChat API before sendReq
                                        // hands the request to the WeChat client.
                                        msgApi.registerApp(Constant.WxCofig.APP_ID);//将该app注册到微信
                                        msgApi.sendReq(req);
                                    }catch (Exception e){
                                        showToast("支付失败");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    // Timeouts get their own message. Every other network or
                                    // server error shows a generic retry toast.
                                    if (throwable instanceof SocketTimeoutException){
                                        showToast("请求超时,请稍候再试");
                                    }else
                                        showToast("支付失败,请稍后再试");
                                }
                            });
                } catch (Exception e) {
                    showToast("支付失败,请稍后再试");
                    e.printStackTrace();

                }
    }


}
