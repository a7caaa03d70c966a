/*
 * Shows the page named by the "URL" extra in a WebView with JavaScript enabled. Before loading, it
 * writes a token31 cookie that carries the user token only when the page's host matches the
 * gateway host. A tel: link asks for CALL_PHONE with request code 3, and the permission proxy then
 * calls back to open the dialer with the saved number. The page can call recookieToken, which
 * rewrites the cookie for the last started page and reloads it, or closeWebview. When the user is
 * not logged in, recookieToken opens password login instead.
 */
package com.prileno.shared.login.activity;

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
import android.webkit.WebView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.widget.CustomWebViewClient;
import com.prileno.shared.widget.ProgressWebView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.progressWebview)
    ProgressWebView progressWebView;

    private String lastUrl;
    private String phoneUrl;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing or empty, url stays null. isGatewayUrl(null) is false, so the
        // cookie value is then empty.
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("URL"))) {
            url = getIntent().getStringExtra("URL");
        }
        progressWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JavaScriptinterface under the name "javaScriptInterface".
        progressWebView.addJavascriptInterface(new JavaScriptinterface(), "javaScriptInterface");
        progressWebView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = request.getUrl().toString();
                // Returning true stops the WebView from navigating to the tel: link. The number is
                // kept in phoneUrl for the dialer after the permission is granted.
                if (requestUrl.startsWith("tel:")) {
                    phoneUrl = requestUrl;
                    if (phoneUrl != null) {
                        MPermissions.requestPermissions(WebViewActivity.this, 3, Manifest.permission.CALL_PHONE);
                    }
                    return true;
                } else {
                    progressWebView.loadUrl(requestUrl);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start updates lastUrl, which recookieToken writes the cookie for and
                // reloads.
                lastUrl = url;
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
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        progressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https downloads are handed to an outside app through ACTION_VIEW;
                // all other schemes are dropped.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        initUserInfo();
        // For a url on the gateway host with a token, the cookie is "token31=" plus the token. For
        // any other host, or with no token, it is just "token31=".
        syncCookie(url, "token31=" + (null != token && isGatewayUrl(url) ? token : ""));
        progressWebView.loadUrl(url);
    }

    /**
     * Compares hosts only, case-insensitively; scheme, port and path are ignored. A null target or
     * a url with no host gives false.
     */
    private static boolean isGatewayUrl(String target) {
        if (target == null) {
            return false;
        }
        String host = Uri.parse(target).getHost();
        // String.valueOf turns a null base into the text "null", which parses to no host, so
        // nothing matches.
        String gatewayHost = Uri.parse(String.valueOf(Constant.Gateway.FileUrl)).getHost();
        return host != null && host.equalsIgnoreCase(gatewayHost);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && progressWebView.canGoBack()) {
            progressWebView.goBack();// 返回前一个页面
            // Back steps through the web history first and only closes the screen when there is
            // none.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class JavaScriptinterface {
        @JavascriptInterface
        public boolean recookieToken() {
            initUserInfo();
            if (Constant.isLogin) {
                syncCookie(lastUrl, "token31=" + (null != token && isGatewayUrl(lastUrl) ? token : ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressWebView.loadUrl(lastUrl);
                    }
                });
            } else {
                startActivity(new Intent(WebViewActivity.this, PasswordLoginActivity.class));
                return false;
            }
            return true;
        }

        @JavascriptInterface
        public void closeWebview(boolean close) {
            // The argument is not read; any call closes the screen.
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the permission library, which dispatches through
        // WebViewActivity$$PermissionProxy to the annotated methods.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(3)
    public void requestPhoneSuccess() {
        // Opens the dialer prefilled with the number from the most recent tel: link.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUrl)));
    }

    @PermissionDenied(3)
    public void requestPhoneFailed() {
        showToast("未获取到拨打电话权限");
    }

    @Override
    protected void init() {
        initUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view field may already be null if the bindings were released.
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_web_view);
    }

    /**
     * Existing session cookies are removed before the new one is set. The return value tells
     * whether any cookie now exists for the url, not just the one written here.
     */
    public static boolean syncCookie(String url, String cookie) {
        CookieSyncManager.createInstance(CSApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
        String cookies = cookieManager.getCookie(url);
        return !TextUtils.isEmpty(cookies);
    }

}
