/*
 * Hosts the rescue web page in a ProgressWebView and links it to native features. onCreate enables
 * JavaScript, installs a page client, a download listener and the javaScriptInterface bridge, and
 * stores a token cookie for the page URL. It then loads the page with geo and orderId query
 * parameters. A tel: link stores its number in mobile and asks for CALL_PHONE under request code
 * 3, and the MPermissions result then reaches requestPhoneSuccess or requestPhoneFailed. lastUrl
 * tracks the page most recently started, which the bridge reloads after refreshing the cookie.
 */
package com.prileno.shared.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.model.StartRongIMModelImpl;
import com.prileno.shared.login.activity.PasswordLoginActivity;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.widget.CustomWebViewClient;
import com.prileno.shared.widget.ProgressWebView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.net.MalformedURLException;
import java.net.URL;

public class RescueWebViewActivity extends BaseActivity {
    @BindView(R.id.progressWebview)
    ProgressWebView progressWebView;
    /**
     * Start page address, also the reference host for isGatewayHost.
     */
    private String url;
    /**
     * Address of the page most recently started, set in onPageStarted; null until the first page
     * starts.
     */
    private String lastUrl;
    /**
     * Taken from the "orderId" extra, -1 when the extra is absent, and sent as the orderId query
     * parameter.
     */
    private Long orderId;
    /**
     * Number from the last tel: link, held until the permission result arrives and phone() uses
     * it.
     */
    private String mobile;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = Constant.Gateway.FileUrl + "/h5/rescue/index.html";
        orderId = getIntent().getLongExtra("orderId", -1);

        //开启JavaScript支持
        final WebSettings webSettings = progressWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes JavaScriptinterface to page scripts under the name javaScriptInterface, which
        // depends on JavaScript being enabled just above.
        progressWebView.addJavascriptInterface(new JavaScriptinterface(), "javaScriptInterface");

        progressWebView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Intercepts tel: links instead of letting the WebView load them; for "tel:12345"
                // mobile becomes "12345", and returning true stops the load while the permission
                // request runs.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    mobile = url.split(":")[1];

                    MPermissions.requestPermissions(RescueWebViewActivity.this, 3, Manifest.permission.CALL_PHONE);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded so that recookieToken can reload the page the user is on.
                lastUrl = url;
            }
        });
        progressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only http and https downloads are handed to an external ACTION_VIEW activity;
                // null URLs and other schemes are dropped without notice.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        /*以下为浏览器做下载操作部分的代*/
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                }
            }
        });

        initUserInfo();
        // Stores the token31 cookie for the start page before it loads, with an empty value when
        // token is null, so the first request carries it.
        syncCookie(url, "token31=" + (token != null ? token : ""));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);

        URL startUrl = null;
        try {
            startUrl = new URL(url);
            String query = startUrl.getQuery();
            // When the base url has no query, the else branch starts one; with GEO holding 30.5
            // and 120.1 and orderId 7 the loaded address ends in
            // "index.html?geo=30.5,120.1&orderId=7".
            if (EmptyUtils.isNotEmpty(query)) {
                stringBuilder.append("&geo=");
                stringBuilder.append(Constant.GEO[0] + "," + Constant.GEO[1]);
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?geo=");
                stringBuilder.append(Constant.GEO[0] + "," + Constant.GEO[1]);
                stringBuilder.append("&");
            }
            stringBuilder.append("orderId=").append(orderId);

            progressWebView.loadUrl(stringBuilder.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the permission proxy when CALL_PHONE is refused for request code 3; it only
     * shows a toast.
     */
    @PermissionDenied(3)
    public void requestPhoneFailed() {
        showToast("未获取到拨打电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which calls the @PermissionGrant or @PermissionDenied
        // method for the same code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(3)
    public void requestPhoneSuccess() {
        phone();
    }

    private void phone() {
        //用intent启动拨打电话
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // Opens the dialer with the stored number; the early return above covers the case where no
        // tel: link has set mobile.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only when there is no earlier page does the
        // activity handle the key as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && progressWebView.canGoBack()) {
            progressWebView.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void init() {
        setTitle("救援");
        initUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    }

    private boolean isGatewayHost(String target) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * Writes the given cookie for url and reports whether any cookie is now stored there; onCreate
     * ignores the result.
     */
    public static boolean syncCookie(String url, String cookie) {
        /**
         * 保持 Cookie 允许cookie的使用
         */
        CookieSyncManager.createInstance(CSApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Drops every session cookie, not only token31, before writing the new value.
        cookieManager.removeSessionCookie();// 移除旧的
        cookieManager.setCookie(url, cookie);
        // Flushes through CookieSyncManager, which the createInstance call above sets up.
        CookieSyncManager.getInstance().sync();
        return !TextUtils.isEmpty(cookieManager.getCookie(url));
    }

    /**
     * Page scripts call these methods on a WebView background thread, which is why WebView and
     * activity work is posted with runOnUiThread.
     */
    public class JavaScriptinterface {
        /**
         * When logged in, it rewrites the token cookie only if lastUrl is on the start page's
         * host, reloads lastUrl, and returns true; otherwise it opens password login and returns
         * false to the page.
         */
        @JavascriptInterface
        public boolean recookieToken() {
            if (Constant.isLogin) {
                if (isGatewayHost(lastUrl)) {
                    syncCookie(lastUrl, "token31=" + (token != null ? token : ""));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressWebView.loadUrl(lastUrl);
                    }
                });
                return true;
            } else {
                startActivity(new Intent(RescueWebViewActivity.this, PasswordLoginActivity.class));
                return false;
            }
        }

        /**
         * When logged in, it runs StartRongIMModelImpl.getStartRongIMModel on the UI thread;
         * otherwise it opens password login and closes this page.
         */
        @JavascriptInterface
        public void accessCSS(String style) {
            if (Constant.isLogin) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StartRongIMModelImpl.getStartRongIMModel(RescueWebViewActivity.this);
                    }
                });
            } else {
                startActivity(new Intent(RescueWebViewActivity.this, PasswordLoginActivity.class));
                finish();
            }
        }
    }
}
