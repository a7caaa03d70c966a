/*
 * Shows a web page inside a titled screen. The title and address come from the launching intent,
 * and the address gets extra query parameters taken from a BaseVo. The back key walks the page's
 * history before leaving the screen. Lifecycle callbacks are passed on so the web view pauses,
 * resumes and is destroyed along with the screen.
 */
package com.prileno.shared.widget;

import android.view.KeyEvent;

import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.utils.EmptyUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 带标题的网页(协议、关于等):标题和地址由启动方传入,地址后附加公共参数
 */
public class WebviewActivity extends BaseActivity {
    public static final String EXTRA_WEBVIEW_TITLE_NAME = "title_name";
    public static final String EXTRA_WEBVIEW_URL = "webview_url";

    private ProgressWebView progressWebView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_titled_webview);
    }

    @Override
    protected void init() {
        setTitle(getIntent().getStringExtra(EXTRA_WEBVIEW_TITLE_NAME));
        progressWebView = (ProgressWebView) findViewById(R.id.progressWebview);
        progressWebView.getSettings().setJavaScriptEnabled(true);
        progressWebView.setWebViewClient(new CustomWebViewClient());

        String url = getIntent().getStringExtra(EXTRA_WEBVIEW_URL);
        BaseVo baseInfo = new BaseVo();
        // The separator is '&' when the address already has a query and '?' otherwise. For example
        // page?id=3 becomes page?id=3&token=..., while page becomes page?token=.... A malformed
        // address is only logged, and nothing is loaded.
        try {
            //公共参数
            String query = (EmptyUtils.isNotEmpty(new URL(url).getQuery()) ? "&" : "?")
                    + "token=" + baseInfo.getToken()
                    + "&appVersion=" + baseInfo.getAppVersion()
                    + "&buildingCode=" + baseInfo.getBuildingCode()
                    + "&deviceOs=" + baseInfo.getDeviceOs();
            progressWebView.loadUrl(url + query);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        progressWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is released before the base class runs its own teardown.
        progressWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页历史中后退
        if (keyCode == KeyEvent.KEYCODE_BACK && progressWebView.canGoBack()) {
            progressWebView.goBack();
            // Consuming the key keeps the screen open while the page goes back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
