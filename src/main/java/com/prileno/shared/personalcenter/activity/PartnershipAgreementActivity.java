/*
 * Shows the partner agreement in a web view to a logged-in user and, once the user agrees, moves
 * on to the payment screen. init sets up the download and link handlers before loading the
 * agreement page from the file gateway, so both handlers are in place for the first load.
 */
package com.prileno.shared.personalcenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.widget.CustomWebViewClient;
import com.prileno.shared.widget.ProgressWebView;

/**
 * Description:合伙人协议页面
 */

public class PartnershipAgreementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pw_agreement)
    ProgressWebView mProgressWebView;

    @BindView(R.id.btn_confirm)
    Button btn_confirm ; //我同意

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(PartnershipAgreementActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        setTitle("易行合伙人协议");

        btn_confirm.setOnClickListener(this);

        mProgressWebView.getSettings().setJavaScriptEnabled(true);
        mProgressWebView.getSettings().setAppCacheEnabled(true);
        // Downloads go to any app that can view the link, but only for http and https links. A
        // null link or any other scheme is ignored.
        mProgressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        mProgressWebView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mProgressWebView.loadUrl(url);
                return true;
            }
        });
        mProgressWebView.loadUrl(Constant.Gateway.FileUrl+"/h5/copartner/agreement/index.html");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_partnership_agreement);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_confirm :
                // Finishing after starting the payment screen removes the agreement from the back
                // stack, so Back from payment does not return here.
                startActivity( new Intent(PartnershipAgreementActivity.this,PartnerPayActivity.class));
                finish();
                break;
        }
    }
}
