/*
 * Shows a payment agreement web page with a confirm button that only closes the screen. onCreate
 * registers the activity with CSApplication and calls initWebView, which reads the page URL and
 * location from the intent, enables JavaScript, hands http and https downloads to an outside
 * viewer, and loads the page with shared request parameters appended. init sets the title and puts
 * the amount from the "money" extra into the button label. The other lifecycle methods pass resume
 * and pause on to the web view, use the back key to step through web history first, and tear the
 * web view down on destroy.
 */
package com.prileno.shared.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.widget.CustomWebViewClient;
import com.prileno.shared.widget.ProgressWebView;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 支付协议
 */
public class PayAgreementActivity extends BaseActivity {
    @BindView(R.id.progressWebview)
    ProgressWebView progressWebView;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;

    /**
     * Intent extra keys read in initWebView; the location value is appended to the loaded URL as
     * the location parameter.
     */
    public static String EXTRA_WEBVIEW_TITLE_NAME = "title_name";
    public static String EXTRA_WEBVIEW_URL = "webview_url";
    public static String EXTRA_WEBVIEW_LOCTION = "location";
    private String url, location, titleName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_agreement);

    }

    @Override
    protected void init() {
        setTitle("三加壹支付协议");

        // The "money" extra is an already formatted amount string; for "50.00" the label reads
        // 确认支付50.00元, and without it the label has no amount.
        if (StringUtils.hasLength(getIntent().getStringExtra("money"))) {  //从付合约押金过来
            btnConfirmPay.setText("确认支付" + getIntent().getStringExtra("money") + "元");
        } else {
            btnConfirmPay.setText("确认支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null after teardown, so this check keeps a second pass from touching
        // a destroyed view; child views are removed before and after destroy.
        if (progressWebView != null) {
            progressWebView.removeAllViews();
            progressWebView.destroy();
            progressWebView.removeAllViews();
            progressWebView = null;
        }
        CSApplication.removeActivity(this);
    }

    @OnClick(R.id.btn_confirm_pay)
    public void onClick() {
        // Confirming only closes this screen; no payment request is made here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(this);
        // initWebView uses progressWebView, so the view must already be bound when super.onCreate
        // returns.
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onResume is looked up by name on the web view's runtime class and invoked
            // reflectively; any lookup or call failure is only printed, and the view is left
            // unresumed.
            progressWebView.getClass().getMethod("onResume").invoke(progressWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Same reflective call as in onResume, for onPause; failures are only printed.
            progressWebView.getClass().getMethod("onPause").invoke(progressWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //改写物理按键——返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the web view has history, back steps one page back inside it; only with no
            // history does the key reach the base class handling.
            if (progressWebView.canGoBack()) {
                progressWebView.goBack();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        titleName = getIntent().getStringExtra(EXTRA_WEBVIEW_TITLE_NAME);

        url = getIntent().getStringExtra(EXTRA_WEBVIEW_URL);
        location = getIntent().getStringExtra(EXTRA_WEBVIEW_LOCTION);
        progressWebView.getSettings().setJavaScriptEnabled(true);


        //添加js交互接口类，并起别名
        progressWebView.addJavascriptInterface(new JavaScriptinterface(), "javaScriptInterface");

        progressWebView.setWebViewClient(new CustomWebViewClient());
        //增加下载监听
        progressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // http and https download links are handed to an external viewer; other schemes are
                // ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        StringBuilder stringBuilder = new StringBuilder();
        // BaseVo supplies the token, app version, building code and device OS that are added to
        // every loaded URL.
        BaseVo baseInfo = new BaseVo();

        try {
            stringBuilder.append(url);

            // Picks the separator from whether the URL already has a query: ".../index.html"
            // becomes ".../index.html?token=...", while ".../index.html?a=1" becomes
            // ".../index.html?a=1&token=...".
            if (EmptyUtils.isNotEmpty(new URL(url).getQuery())) {
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            //公共参数
            stringBuilder.append("token=").append(baseInfo.getToken()).append("&")
                    .append("appVersion=").append(baseInfo.getAppVersion()).append("&")
                    .append("buildingCode=").append(baseInfo.getBuildingCode()).append("&")
                    .append("deviceOs=").append(baseInfo.getDeviceOs())
                    .append("&")
                    .append("location=").append(location);

            // Parameter values are appended as they are, with no URL encoding.
            progressWebView.loadUrl(stringBuilder.toString());

        } catch (MalformedURLException e) {
            // A malformed URL is only printed; nothing is loaded and the web view stays blank.
            e.printStackTrace();
        }


    }

    public class JavaScriptinterface {

    }

}
