/*
 * Binds the phone-verification screen's hint label, code label, code input and confirm button to
 * the activity's fields with Butter Knife, and clears them on unbind. Each lookup must find a view
 * of the stated type or construction throws.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class ValidationPhoneActivity_ViewBinding implements Unbinder {
  private ValidationPhoneActivity target;

  @UiThread
  public ValidationPhoneActivity_ViewBinding(ValidationPhoneActivity target) {
    // Uses the window's decor view as the search root, so any view added by setContentView can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidationPhoneActivity_ViewBinding(ValidationPhoneActivity target, View source) {
    this.target = target;

    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidationPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.tv_hint = null;
    target.tv_code = null;
    target.et_code = null;
    target.btn_confirm = null;
  }
}
