/*
 * Connects five RelativeLayout fields of UserGuideActivity to views looked up by id, and sets them
 * back to null in unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches the given root. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view is not a
 * RelativeLayout.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
    this.target = target;

    target.rl_car_rental = Utils.findRequiredViewAsType(source, R.id.rl_car_rental, "field 'rl_car_rental'", RelativeLayout.class);
    target.rl_billing = Utils.findRequiredViewAsType(source, R.id.rl_billing, "field 'rl_billing'", RelativeLayout.class);
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    target.rl_faq = Utils.findRequiredViewAsType(source, R.id.rl_faq, "field 'rl_faq'", RelativeLayout.class);
    target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideActivity target = this.target;
    // unbind works once: the stored target is nulled before the fields, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_car_rental = null;
    target.rl_billing = null;
    target.rl_user = null;
    target.rl_faq = null;
    target.rl_operation = null;
  }
}
