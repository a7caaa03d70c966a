/*
 * Binds PartnershipAgreementActivity's agreement web view and confirm button to its fields and
 * nulls both on unbind. The lookups happen in the two-argument constructor.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.ProgressWebView;

public class PartnershipAgreementActivity_ViewBinding implements Unbinder {
  private PartnershipAgreementActivity target;

  @UiThread
  public PartnershipAgreementActivity_ViewBinding(PartnershipAgreementActivity target) {
    // The decor view is the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnershipAgreementActivity_ViewBinding(PartnershipAgreementActivity target, View source) {
    this.target = target;

    // The field name differs from the id: mProgressWebView is found under R.id.pw_agreement and
    // must be a ProgressWebView.
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pw_agreement, "field 'mProgressWebView'", ProgressWebView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnershipAgreementActivity target = this.target;
    // Clearing target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.btn_confirm = null;
  }
}
