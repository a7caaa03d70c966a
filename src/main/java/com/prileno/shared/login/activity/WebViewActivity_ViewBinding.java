/*
 * Fills WebViewActivity's single web view field from its layout, checking the view's type, and
 * sets it back to null on unbind. The one-argument constructor searches the window's decor view.
 * unbind clears the target first, so a second call throws IllegalStateException. The null field is
 * what onResume, onPause and onDestroy check for.
 */
package com.prileno.shared.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.ProgressWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a ProgressWebView.
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebview, "field 'progressWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
  }
}
