/*
 * Fills the activity's eight view fields from its layout by id, checking each view's type, and
 * clears them again on unbind. The one-argument constructor looks the views up in the window's
 * decor view. unbind clears the target reference first, so a second call throws. The nulled fields
 * are what the activity's handler checks for before updating the code button.
 */
package com.prileno.shared.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not of the expected class, rather
    // than leaving the field null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    target.tvPartnerGain = Utils.findRequiredViewAsType(source, R.id.tv_partner_gain, "field 'tvPartnerGain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later tick in the activity's handler returns early.
    target.ivBack = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvRegister = null;
    target.btnLogin = null;
    target.tvPwdLogin = null;
    target.tvPartnerGain = null;
  }
}
