/*
 * Shows a shop web page in a ProgressWebView and connects it to native calling, sharing, login and
 * payment. onCreate picks the start URL, keeps the gateway host as shopHost, writes cookies that
 * carry the token31 value only for that host, loads the page and registers a local payment-result
 * receiver. Page script calls the JavaScriptinterface methods, and payments go ahead only while
 * lastUrl, set on each page start, is on shopHost. Alipay results return through mHandler and
 * WeChat results through PayResultBroadcastReceiver; both end in the page's onPayResult. Calling
 * and sharing first request permissions with codes 3 and 1004, answered through MPermissions.
 */
package com.prileno.shared.home.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.alipay.AlipayTools;
import com.prileno.shared.alipay.PayResult;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.model.StartRongIMModelImpl;
import com.prileno.shared.login.activity.PasswordLoginActivity;
import com.prileno.shared.utils.AlertDialog;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.prileno.shared.widget.CustomWebViewClient;
import com.prileno.shared.widget.ProgressWebView;
import com.prileno.shared.widget.dialog.BaseDialog;
import com.prileno.shared.wxapi.WxCustomUtils;
import com.prileno.shared.wxapi.WxpayUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingActivity extends BaseActivity {

    @BindView(R.id.progressWebview)
    ProgressWebView progressWebView;
    @BindView(R.id.fab_back_index)
    FloatingActionButton floatingActionButton;

    /**
     * Created and registered in onCreate, then unregistered and cleared in onDestroy; it passes
     * WeChat payment results on to the page.
     */
    private PayResultBroadcastReceiver payResultBroadcastReceiver;
    /**
     * The receiver acts only on local broadcasts with this action, so a sender must use this exact
     * string for the page's onPayResult to run.
     */
    public static String BROADCAST_ACTION = "com.prileno.shared.payresult";
    /**
     * Default start URL, replaced by the Shop31Gateway constant when that is non-empty; its host
     * becomes shopHost before any Intent URL override.
     */
    private String url = "https://wap.shop.example";

    /**
     * Title, link, description and image of the pending share; shareToSNS stores them and
     * shareToApp reads them once the storage permission is granted.
     */
    private String title;
    private String clickUrl;
    private String desc;
    private String iconUrl;
    /**
     * Number from the last tel: link, kept so the dial can still happen after the CALL_PHONE
     * permission callback arrives.
     */
    private String phone;

    /**
     * URL of the most recently started page; payment calls check it and recookieToken rewrites its
     * cookies and reloads it.
     */
    private String lastUrl;
    /**
     * Host of the gateway or default URL; isShopUrl compares against it to decide whether the
     * token cookie is filled and whether payment calls proceed.
     */
    private String shopHost;
    /**
     * Read only by the share-cancel callback, where a value of 0 or 1 lets the cancel toast show.
     */
    private int resultCode;
    /**
     * 分享的回调监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Concatenation turns a null t into the text null instead of throwing, so the contains
            // check below still runs.
            String error = "" + t;
            // A not-installed error becomes an install hint for QQ or for either WeChat target.
            // Any other error becomes a generic failure text for QQ or WeChat friends, while
            // WeChat Moments and other platforms show the raw throwable text.
            if (error.contains("没有安装应用")) {
                if (platform == SHARE_MEDIA.QQ) {
                    error = "您尚未安装QQ，无法分享";
                } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    error = "您尚未安装微信，无法分享";
                }
            } else {
                if (platform == SHARE_MEDIA.QQ) {
                    error = "QQ分享失败";
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    error = "微信分享失败";
                }
            }
            ToastUtils.showToast(error);
            if (t != null) {
                t.printStackTrace();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // The cancel toast shows only when resultCode is 0 or 1; any other value suppresses
            // it.
            if (resultCode == 1 || resultCode == 0) {
                ToastUtils.showToast("用户取消分享");
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (EmptyUtils.isNotEmpty(Constant.Gateway.Shop31Gateway)) {
            url = Constant.Gateway.Shop31Gateway;
        }
        // Read before the extra is applied, so shopHost names the gateway or default host even
        // when an extra URL is loaded.
        shopHost = Uri.parse(url).getHost();
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("URL"))) {
            url = getIntent().getStringExtra("URL");
        }

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With back history, offsets from minus the history size up to 0 are tried in
                // order, and goBackOrForward runs for each offset that canGoBackOrForward accepts.
                // Without back history the activity closes instead.
                if (progressWebView.canGoBack()) {
                    for (int i = -progressWebView.copyBackForwardList().getSize(); i <= 0; i++) {
                        if (progressWebView.canGoBackOrForward(i)) {
                            progressWebView.goBackOrForward(i);
                        }
                    }
                } else {
                    finish();
                }
            }
        });

        // JavaScript has to be enabled for page script to reach the bridge registered next under
        // the name javaScriptInterface.
        progressWebView.getSettings().setJavaScriptEnabled(true);
        progressWebView.addJavascriptInterface(new JavaScriptinterface(), "javaScriptInterface");
        progressWebView.setWebViewClient(new CustomWebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A tel: link is not loaded. The text after the colon (12345 from tel:12345) goes
                // to the call dialog, and returning true stops the WebView from navigating.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    // 拿电话号码啊
                    final String phone = url.split(":")[1];
                    showDialog(phone);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each started URL so bridge calls can check, through isShopUrl, which
                // page they came from.
                lastUrl = url;
            }
        });
        progressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only http and https downloads are handed to another app through ACTION_VIEW;
                // other schemes are dropped without notice.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        // User info is initialised before the token field is read for the cookie; a start URL that
        // is not on shopHost gets an empty token31 value.
        initUserInfo();
        syncCookie(url, "token31=" + (isShopUrl(url) && token != null ? token : ""));
        progressWebView.loadUrl(url);
        payResultBroadcastReceiver = new PayResultBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        // A LocalBroadcastManager registration only hears broadcasts sent inside this app, and
        // this one stays active until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultBroadcastReceiver, intentFilter);
    }

    private boolean isShopUrl(String target) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(shopHost)) {
            return false;
        }
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && shopHost.equalsIgnoreCase(uri.getHost());
    }

    private void showDialog(String phone) {
        // The number is stored first because phone() reads the field later, after the asynchronous
        // permission result; the positive button requests CALL_PHONE with code 3 instead of
        // dialling directly.
        this.phone = phone;
        final AlertDialog alertDialog = new AlertDialog(ShoppingActivity.this).builder();
        alertDialog.setOnShowingListener(new AlertDialog.OnShowingListener() {
            @Override
            public void isShowing(boolean isShowing) {

            }
        });
        alertDialog.setTitle(phone);
        alertDialog.setMsg("服务时间为：7x24小时，0:00-24:00");
        alertDialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissions.requestPermissions(ShoppingActivity.this, 3, Manifest.permission.CALL_PHONE);
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismissDialog();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens the dialler with the stored number filled in, using ACTION_DIAL; an empty number does
     * nothing.
     */
    private void phone() {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * A denial for code 3 only shows a toast; the stored number stays for a later attempt.
     */
    @PermissionDenied(3)
    public void requestPhoneFailed() {
        showToast("未获取到拨打电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions passes the result through ShoppingActivity$$PermissionProxy to the methods
        // annotated for codes 3 and 1004.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(3)
    public void requestPhoneSuccess() {
        phone();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first, and the default key handling runs only when
        // there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && progressWebView.canGoBack()) {
            progressWebView.goBack(); // goBack()表示返回WebView的上一页面
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void init() {
        // Refreshes user info; onCreate and recookieToken also call initUserInfo directly before
        // reading the token.
        initUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed together with the activity; the null checks cover a
        // view that was never bound.
        if (progressWebView != null) {
            progressWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressWebView != null) {
            progressWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressWebView != null) {
            progressWebView.destroy();
        }
        // The receiver is unregistered once and then nulled, so a second pass through this block
        // skips the unregister.
        if (payResultBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultBroadcastReceiver);
            payResultBroadcastReceiver = null;
        }
    }

    @PermissionGrant(1004)
    public void requestStorageSuccess() {
        showShareDialog();
    }

    @PermissionDenied(1004)
    public void requestStorageFailed() {
        showToast("未获取到读取SD卡权限");
    }

    /**
     * 弹出分享的布局dialog
     */
    private void showShareDialog() {
        // Bottom-anchored, full-width sheet with WeChat Moments, WeChat friend and cancel entries;
        // each entry dismisses the sheet after it acts.
        final BaseDialog shareDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.item_shopping_share_layout)
                .formBottom(true)
                .fullWidth()
                .show();
        shareDialog.setOnClickListener(R.id.tv_wx_friend_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("PENYOUQUAN");
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnClickListener(R.id.tv_wx_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the friend share sets this shared flag; the Moments share leaves it as it
                // was.
                Constant.WxCofig.IS_WX_SHARE = true;
                shareToApp("WECHAT");
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    /**
     * 分享到第三方（微信朋友圈或者微信好友）
     *
     * @param shareType 区分微信的好友群和朋友圈的字段
     */
    private void shareToApp(String shareType) {
        // Builds a link card from the fields shareToSNS stored. QICQ, WECHAT and PENYOUQUAN map to
        // QQ, WeChat and WeChat Moments; any other type leaves the platform unset.
        UMWeb web = new UMWeb(clickUrl);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(new UMImage(this, iconUrl));
        ShareAction shareAction = new ShareAction(this);
        if ("QICQ".equals(shareType)) {
            shareAction.setPlatform(SHARE_MEDIA.QQ);
        } else if ("WECHAT".equals(shareType)) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        } else if ("PENYOUQUAN".equals(shareType)) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        shareAction.withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 为WebView设置Cookie
     *
     * @param url    需要同步cookie的url
     * @param values cookie的内容“token31=valuse”
     * @return true 成功 false 失败
     */
    public static boolean syncCookie(String url, String values) {
        // Sets the given token cookie and then the geo, appVersion, buildingCode and deviceOs=0
        // cookies for the URL before syncing. removeSessionCookie runs before these writes, so
        // earlier session cookies are dropped first. The result is whether any cookie is stored
        // for the URL afterwards.
        CookieSyncManager.createInstance(CSApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);//允许接受 Cookie
        cookieManager.removeSessionCookie();//移除旧的
        cookieManager.setCookie(url, values);
        // Written only when GEO is set, as its first two entries joined by a comma.
        if (Constant.GEO != null) {
            cookieManager.setCookie(url, "geo=" + Constant.GEO[0] + "," + Constant.GEO[1]);
        }
        cookieManager.setCookie(url, "appVersion=" + CSApplication.getInstance().getAppVersion());
        cookieManager.setCookie(url, "buildingCode=" + CSApplication.getInstance().getAppVersionCode());
        cookieManager.setCookie(url, "deviceOs=" + 0);
        CookieSyncManager.getInstance().sync();//同步cookie
        return TextUtils.isEmpty(cookieManager.getCookie(url)) ? false : true;
    }

    /**
     * Page script reaches this object as javaScriptInterface. Android runs these methods on a
     * WebView background thread, not the main thread, which is why recookieToken posts loadUrl to
     * the UI thread.
     */
    public class JavaScriptinterface {

        /**
         * @param payMethod 支付方式
         * @param amount    金额
         */
        @JavascriptInterface
        public void carsharing31Pay(String payMethod, int amount, String debitId, String carId, String outBillno, String notifyUrl) {
            // Payment proceeds only when the current page is on the shop host; a null lastUrl or
            // an unknown payMethod does nothing.
            if (!isShopUrl(lastUrl)) {
                return;
            }
            switch (payMethod) {
                case "ALIPAY":
                    // Alipay receives amount unchanged and divides it by 100 itself, while WeChat
                    // Pay passes it on as a whole-number string.
                    alipayPay(outBillno, amount, carId, notifyUrl, mHandler);
                    break;
                case "WECHAT_PAY":
                    wxPay(outBillno, amount, carId, Constant.PayType.SHOPPING, notifyUrl);
                    break;
            }
        }

        @JavascriptInterface
        public void accessCSS(String url) {
            // The url argument is not used. Logged-in users start the IM session; anyone else is
            // sent to login, and this page closes.
            if (Constant.isLogin) {
                StartRongIMModelImpl.getStartRongIMModel(ShoppingActivity.this);
            } else {
                startActivity(new Intent(ShoppingActivity.this, PasswordLoginActivity.class));
                finish();
            }
        }

        /**
         * 分享列表  PENYOUQUAN 朋友圈  WECHAT 微信 QICQ QQ
         */
        @JavascriptInterface
        public void shareToSNS(String title, String url, String desc, String imageUrl) {
            // The fields are stored before the permission request because requestStorageSuccess
            // reads them when the grant arrives.
            ShoppingActivity.this.title = title;
            ShoppingActivity.this.clickUrl = url;
            ShoppingActivity.this.desc = desc;
            ShoppingActivity.this.iconUrl = imageUrl;
            MPermissions.requestPermissions(ShoppingActivity.this, 1004, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        /**
         * 1. 重新设置token 2.重新加载
         *
         * @return 已登录时为 true，否则打开登录页并返回 false
         */
        @JavascriptInterface
        public boolean recookieToken() {
            // The cookie carries the token only when lastUrl is on the shop host. The reload is
            // posted to the UI thread, so the page receives true before the reload happens.
            initUserInfo();
            if (Constant.isLogin) {
                syncCookie(lastUrl, "token31=" + (isShopUrl(lastUrl) && token != null ? token : ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressWebView != null) {
                            progressWebView.loadUrl(lastUrl);
                        }
                    }
                });
                return true;
            } else {
                startActivity(new Intent(ShoppingActivity.this, PasswordLoginActivity.class));
                return false;
            }
        }

        @JavascriptInterface
        public void nativeIndex() {
            Intent intent = new Intent(ShoppingActivity.this, ShoppingMainActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void closeWebview(boolean isShowDialog) {
            finish();
        }
    }

    /**
     * Created on the main thread, so the Alipay worker thread's result is handled there; what 1
     * carries the payV2 result map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, whatever its what value.
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    boolean isSuccess = false;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isSuccess = true;
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        isSuccess = false;
                        showToast("支付结果确认中");

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        isSuccess = false;
                        showToast("支付失败");
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    }

                    // Calls the page's onPayResult(success, info). An empty resultInfo becomes the
                    // literal null; otherwise it is inserted as-is, giving for example
                    // onPayResult(true,null).
                    progressWebView.evaluateJavascript("javascript:onPayResult(" + isSuccess + "," + (TextUtils.isEmpty(resultInfo) ? "null" : resultInfo) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                    break;
                case 2:
                    showToast("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void alipayPay(String outBillno, int amount, String carId, String notifyUrl, final Handler mHandler) {
        // All four AlipayConfig values must be non-empty, otherwise a toast shows and nothing is
        // paid. The order map passes carId twice and amount/100.0 as the total (1250 becomes
        // 12.5), and an empty notifyUrl falls back to the built-in callback URL.
        if (StringUtils.hasLength(Constant.AlipayConfig.partner)
                && StringUtils.hasLength(Constant.AlipayConfig.rsaPrivate)
                && StringUtils.hasLength(Constant.AlipayConfig.rsaPublic)
                && StringUtils.hasLength(Constant.AlipayConfig.seller)) {
        } else {
            showToast("缺少支付相关参数");
            return;
        }

        AlipayTools alipayTools = new AlipayTools(Constant.AlipayConfig.partner, Constant.AlipayConfig.seller, Constant.AlipayConfig.rsaPrivate);
        Map<String, String> params = alipayTools.buildOrderParamMap(Constant.AlipayConfig.partner, carId, carId, String.valueOf(amount / 100.0), outBillno, EmptyUtils.isNotEmpty(notifyUrl) ? notifyUrl : "https://api.carshare.example/payment/callback/alipayCallback", true);        // 私钥签名
        String content = alipayTools.buildOrderParam(params);
        String sign = AlipayTools.getSign(params, Constant.AlipayConfig.rsaPrivate, true);
        // The order string and its signature are joined with & to form the payment info that payV2
        // receives.
        final String payInfo = content + "&" + sign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on this worker thread and
                // hands its map to mHandler as what 1.
                PayTask alipay = new PayTask(ShoppingActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public class PayResultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds a JSON object from errCode, errStr, transaction and openId and passes it with
            // the success flag to the page's onPayResult.
            if (BROADCAST_ACTION.equals(intent.getAction())) {
                JSONObject json = new JSONObject();
                boolean isSuccess = false;
                try {
                    json.put("errCode", intent.getIntExtra("errCode", -1));
                    json.put("errStr", intent.getStringExtra("errStr"));
                    json.put("transaction", intent.getStringExtra("transaction"));
                    json.put("openId", intent.getStringExtra("openId"));

                    // Success means errCode 0; a missing errCode reads as -1 and counts as
                    // failure. errCode 0 gives onPayResult(true,{"errCode":0,...}).
                    if (intent.getIntExtra("errCode", -1) == 0) {
                        isSuccess = true;
                    }
                    progressWebView.evaluateJavascript("javascript:onPayResult(" + isSuccess + "," + json.toString() + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void wxPay(String outBillno, int price, String carId, Constant.PayType payType, String notifyUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WxCofig.APP_ID);
        // Stops with a toast when WeChat is missing or too old to support the API.
        if (!api.isWXAppInstalled()) {
            showToast("您未安装微信客户端，请下载最新版微信客户端");
            return;
        } else if (!api.isWXAppSupportAPI()) {
            showToast("请安装最新版本的微信客户端");
            return;
        }

        try {
            WxCustomUtils wxpayCustomUtils = new WxCustomUtils(Constant.WxCofig.APP_ID, Constant.WxCofig.API_KEY, Constant.WxCofig.MCH_ID);
            // Prepay request body from genProductArgs, with price as a plain string (1250 stays
            // 1250) and the built-in callback URL when notifyUrl is empty.
            String data = wxpayCustomUtils.genProductArgs(carId, EmptyUtils.isNotEmpty(notifyUrl) ? notifyUrl : "https://api.carshare.example/payment/callback/wxpayCallback", outBillno, price + "");
            Observable<String> stringObservable = ApiManager.wxPay(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=iso-8859-1"), data.getBytes()));
            // The request runs on the io scheduler, and the response is handled on the main
            // thread, where the toasts and sendReq happen.
            stringObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            LogUtils.e(s);
                            try {
                                Map<String, String> wxparse = WxpayUtils.parseXml(s);
                                // A return_msg about a bad appid length ends with a toast;
                                // otherwise the prepay_id from the parsed XML builds the PayReq.
                                if (null != wxparse && null != wxparse.get("return_msg") && wxparse.get("return_msg").equals("appid参数长度有误")) {
                                    showToast(" 支付参数错误，请稍后再试 ");
                                    return;
                                }
                                Map<String, String> map = WxpayUtils.parseXml(s);
                                // The pay type is recorded in the shared Constant before the
                                // request goes to WeChat.
                                Constant.payType = payType;
                                PayReq req = WxpayUtils.genPayReq(map.get("prepay_id"));
                                api.registerApp(Constant.WxCofig.APP_ID);
                                api.sendReq(req);
                            } catch (Exception e) {
                                // Any exception while parsing the response or sending the request
                                // ends in a failure toast.
                                showToast("支付失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // Timeouts get their own message; other stream errors get a generic
                            // one.
                            if (throwable instanceof SocketTimeoutException) {
                                showToast("请求超时,请稍候再试");
                            } else {
                                showToast("支付失败,请稍后再试");
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures while the request is being built, before the subscription starts.
            showToast("支付失败,请稍后再试");
            e.printStackTrace();
        }
    }
}
