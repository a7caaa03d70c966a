/*
 * Binds the pay-continue button of PartnerActivity from a root view, which defaults to the window
 * decor view, and nulls it on unbind. A second unbind throws because the stored target is cleared
 * the first time.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    this.target = target;

    target.btn_pay_continue = Utils.findRequiredViewAsType(source, R.id.btn_pay_continue, "field 'btn_pay_continue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pay_continue = null;
  }
}
