/*
 * Binds two views of a ShoppingActivity by id through ButterKnife's Utils, the progressWebview as
 * a ProgressWebView and fab_back_index as a FloatingActionButton. The one-argument constructor
 * searches the window's decor view, and unbind clears both fields again.
 */
package com.prileno.shared.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.ProgressWebView;

public class ShoppingActivity_ViewBinding implements Unbinder {
  private ShoppingActivity target;

  @UiThread
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingActivity_ViewBinding(ShoppingActivity target, View source) {
    this.target = target;

    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebview, "field 'progressWebView'", ProgressWebView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_back_index, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call fails with
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
    target.floatingActionButton = null;
  }
}
