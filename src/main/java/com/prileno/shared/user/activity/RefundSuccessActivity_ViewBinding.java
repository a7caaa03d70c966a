/*
 * Connects the refund success screen's six text views and one image view to the activity's fields
 * using Butter Knife, and clears them again on unbind. The one-argument constructor searches the
 * activity window's decor view, while the two-argument form accepts any root view. Each lookup
 * must find its id with the stated type. unbind succeeds once per binding instance.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private RefundSuccessActivity target;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
    // The decor view is the window's top-level view, so every view added by setContentView can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it; a missing id or a wrong type
    // throws, and the quoted field description appears in that error.
    target.tv_refund_success_title = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_title, "field 'tv_refund_success_title'", TextView.class);
    target.tv_refund_success_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_apply_time, "field 'tv_refund_success_apply_time'", TextView.class);
    target.tv_refund_success_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_complete_time, "field 'tv_refund_success_complete_time'", TextView.class);
    target.tv_refund_success_apply_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_apply_amount, "field 'tv_refund_success_apply_amount'", TextView.class);
    target.tv_refund_success_can_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_can_refund_amount, "field 'tv_refund_success_can_refund_amount'", TextView.class);
    target.tv_refund_success_content = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_content, "field 'tv_refund_success_content'", TextView.class);
    target.iv_refund_success = Utils.findRequiredViewAsType(source, R.id.iv_refund_success, "field 'iv_refund_success'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call throws at the check above instead of
    // clearing again.
    this.target = null;

    target.tv_refund_success_title = null;
    target.tv_refund_success_apply_time = null;
    target.tv_refund_success_complete_time = null;
    target.tv_refund_success_apply_amount = null;
    target.tv_refund_success_can_refund_amount = null;
    target.tv_refund_success_content = null;
    target.iv_refund_success = null;
  }
}
