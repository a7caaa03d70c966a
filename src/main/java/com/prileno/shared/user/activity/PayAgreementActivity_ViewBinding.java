/*
 * Binds the agreement screen's views to the activity. The constructor finds the web view and
 * confirm button under the source view, stores them in the activity's fields, and gives the button
 * a debounced click listener that calls onClick. unbind clears those fields and the listener, and
 * it can run only once per binding.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.ProgressWebView;

public class PayAgreementActivity_ViewBinding implements Unbinder {
  private PayAgreementActivity target;

  private View view2131230925;

  @UiThread
  public PayAgreementActivity_ViewBinding(PayAgreementActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAgreementActivity_ViewBinding(final PayAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebview, "field 'progressWebView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'onClick'");
    target.btnConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
    // Kept so unbind can remove the click listener from this same view.
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAgreementActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
    target.btnConfirmPay = null;

    view2131230925.setOnClickListener(null);
    view2131230925 = null;
  }
}
