/*
 * Binds RescueWebViewActivity's progressWebView to the view with id progressWebview and clears it
 * again. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType fails when the view is missing or of another type. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.prileno.shared.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.ProgressWebView;

public class RescueWebViewActivity_ViewBinding implements Unbinder {
  private RescueWebViewActivity target;

  @UiThread
  public RescueWebViewActivity_ViewBinding(RescueWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RescueWebViewActivity_ViewBinding(RescueWebViewActivity target, View source) {
    this.target = target;

    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebview, "field 'progressWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RescueWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
  }
}
