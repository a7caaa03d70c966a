/*
 * Binds eleven views of the registration layout into the matching fields of a RegisterActivity,
 * and later clears them. The one-argument constructor searches under the activity window's decor
 * view. The two-argument constructor searches under any root view it is given, matching each view
 * by resource id and expected type, and it requires every view to exist. unbind() may run only
 * once per binding: it drops the stored target first, so a second call throws
 * IllegalStateException, and then sets each of the eleven fields back to null.
 */
package com.prileno.shared.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup is required, so binding stops with an error that names the quoted field if the
    // id is missing or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlGetCode = Utils.findRequiredViewAsType(source, R.id.rl_get_code, "field 'rlGetCode'", RelativeLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    target.etRecommendedPhone = Utils.findRequiredViewAsType(source, R.id.et_recommended_phone, "field 'etRecommendedPhone'", EditText.class);
    target.ivSelectProtocol = Utils.findRequiredViewAsType(source, R.id.iv_select_protocol, "field 'ivSelectProtocol'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeated unbind throw.
    this.target = null;

    // After this point the activity's view fields are null, so any code that still touches them,
    // such as queued countdown ticks, must check for null.
    target.ivBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.rlGetCode = null;
    target.tvCode = null;
    target.etPwd = null;
    target.ivEyes = null;
    target.etRecommendedPhone = null;
    target.ivSelectProtocol = null;
    target.tvProtocol = null;
    target.btnRegister = null;
  }
}
