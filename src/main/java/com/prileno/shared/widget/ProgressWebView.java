/*
 * A WebView with JavaScript turned on and a 3dp horizontal ProgressBar laid over its top edge. The
 * bar is a child view placed at 0,0 with AbsoluteLayout params, and the WebChromeClient set here
 * shows it while a page loads and hides it at 100.
 */
package com.prileno.shared.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.prileno.shared.R;
import com.prileno.shared.utils.DensityUtil;

/**
 * Description: 顶部带细进度条的WebView,进度由自带的WebChromeClient更新
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.widget_web_progress));
        progressBar.setMax(100);
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 3), 0, 0));
        getSettings().setJavaScriptEnabled(true);
        // Setting another WebChromeClient later replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Visibility is set on every change, so the bar comes back when a new load starts
                // below 100.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
