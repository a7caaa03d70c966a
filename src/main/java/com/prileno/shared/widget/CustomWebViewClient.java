/*
 * A WebViewClient whose single override decides which navigations the WebView loads itself.
 */
package com.prileno.shared.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Description: 网页内的http(s)链接在本WebView中打开,其他协议不交给WebView加载
 */
public class CustomWebViewClient extends WebViewClient {

    public CustomWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the load, and nothing here handles those URLs, so tel: or other
        // non-http links go nowhere.
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
