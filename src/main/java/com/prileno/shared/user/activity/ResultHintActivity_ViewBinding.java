/*
 * Binds ResultHintActivity's hint and title text views by id, searching the decor view or a
 * supplied root. Unbind nulls both fields and throws IllegalStateException if called a second
 * time.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class ResultHintActivity_ViewBinding implements Unbinder {
  private ResultHintActivity target;

  @UiThread
  public ResultHintActivity_ViewBinding(ResultHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultHintActivity_ViewBinding(ResultHintActivity target, View source) {
    this.target = target;

    // Binding fails with an exception if either id is missing or is not a TextView, so the layout
    // must contain both.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields makes this binding single-use.
    this.target = null;

    target.tvHint = null;
    target.tvTitle = null;
  }
}
