/*
 * Wires FillBankCardActivity's four form views into its fields by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the other searches any
 * root it is given.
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

public class FillBankCardActivity_ViewBinding implements Unbinder {
  private FillBankCardActivity target;

  @UiThread
  public FillBankCardActivity_ViewBinding(FillBankCardActivity target) {
    // The decor view is the search root, so this only works after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillBankCardActivity_ViewBinding(FillBankCardActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with an exception naming the field, for
    // example field 'etCardNumber'.
    target.etCardHolder = Utils.findRequiredViewAsType(source, R.id.et_card_holder, "field 'etCardHolder'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillBankCardActivity target = this.target;
    // The target is taken and cleared before the fields, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardHolder = null;
    target.etCardNumber = null;
    target.etBankName = null;
    target.btnNext = null;
  }
}
