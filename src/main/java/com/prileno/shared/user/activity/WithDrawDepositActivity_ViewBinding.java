/*
 * Binds the withdrawal screen's amount input and submit button to the activity's fields with
 * Butter Knife and clears them on unbind. A missing view or a wrong type makes construction throw.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class WithDrawDepositActivity_ViewBinding implements Unbinder {
  private WithDrawDepositActivity target;

  @UiThread
  public WithDrawDepositActivity_ViewBinding(WithDrawDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDepositActivity_ViewBinding(WithDrawDepositActivity target, View source) {
    this.target = target;

    // The field etAmount maps to id et_with_draw_amount, and the quoted text names the field in
    // any lookup error.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_with_draw_amount, "field 'etAmount'", EditText.class);
    target.btnCommite = Utils.findRequiredViewAsType(source, R.id.btn_with_draw_commit, "field 'btnCommite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws at the check above.
    this.target = null;

    target.etAmount = null;
    target.btnCommite = null;
  }
}
