/*
 * Binds the ID number, phone and address inputs and the next button of FillBankCardInfoActivity by
 * id. Unbind nulls them, and because the target reference is cleared first, a second unbind throws
 * IllegalStateException.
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

public class FillBankCardInfoActivity_ViewBinding implements Unbinder {
  private FillBankCardInfoActivity target;

  @UiThread
  public FillBankCardInfoActivity_ViewBinding(FillBankCardInfoActivity target) {
    // Searches from the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillBankCardInfoActivity_ViewBinding(FillBankCardInfoActivity target, View source) {
    this.target = target;

    // Any missing id or wrong view type stops binding with an exception that names the field, for
    // example field 'etPhone'.
    target.etIdentityNumber = Utils.findRequiredViewAsType(source, R.id.et_identity_number, "field 'etIdentityNumber'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBankAddress = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'etBankAddress'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillBankCardInfoActivity target = this.target;
    // Guards against double unbinding, which would otherwise null the fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdentityNumber = null;
    target.etPhone = null;
    target.etBankAddress = null;
    target.btnNext = null;
  }
}
