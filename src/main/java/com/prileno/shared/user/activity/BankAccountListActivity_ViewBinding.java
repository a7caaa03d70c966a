/*
 * Finds the card RecyclerView and the add-card TextView by id and stores them in the activity. The
 * search uses the given root, or the window's decor view for the one-argument constructor. Either
 * lookup throws, naming the field, if the view is absent or of another type. unbind nulls both
 * fields.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class BankAccountListActivity_ViewBinding implements Unbinder {
  private BankAccountListActivity target;

  @UiThread
  public BankAccountListActivity_ViewBinding(BankAccountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAccountListActivity_ViewBinding(BankAccountListActivity target, View source) {
    this.target = target;

    target.rvBankAccount = Utils.findRequiredViewAsType(source, R.id.rv_bank_account, "field 'rvBankAccount'", RecyclerView.class);
    target.tvAddBankCard = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_card, "field 'tvAddBankCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountListActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBankAccount = null;
    target.tvAddBankCard = null;
  }
}
