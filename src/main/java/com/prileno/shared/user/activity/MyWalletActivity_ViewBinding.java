/*
 * Binds 13 views of the wallet layout to MyWalletActivity's fields and sends taps on six views
 * (deposit state, deposit pay, coupons, bank card, wallet pay and the refund row) to
 * onViewClicked, whose switch tells them apart by id. Four of the six are both fields and click
 * targets, while wallet pay and the refund row are click-only. Each clicked view is kept here so
 * unbind can remove its listener. Unbind nulls the 13 fields, detaches the six listeners and may
 * run only once.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * One field per clicked view, named after a numeric id and read only by unbind to detach that
   * view's listener.
   */
  private View view2131231951;

  private View view2131231950;

  private View view2131232093;

  private View view2131231639;

  private View view2131231632;

  private View view2131231421;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong type, so all 15 ids bound
    // here must exist in the activity's layout or construction fails.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The view is fetched once as a plain View, cast for the field, and then the same object gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_deposit_state, "field 'tvDepositState' and method 'onViewClicked'");
    target.tvDepositState = Utils.castView(view, R.id.tv_deposit_state, "field 'tvDepositState'", TextView.class);
    view2131231951 = view;
    // The debouncing listener drops repeat taps until its reset runs on the main thread, so a
    // double tap cannot open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDepositState = Utils.findRequiredViewAsType(source, R.id.ll_deposit_state, "field 'llDepositState'", LinearLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_pay, "field 'tvDepositPay' and method 'onViewClicked'");
    target.tvDepositPay = Utils.castView(view, R.id.tv_deposit_pay, "field 'tvDepositPay'", TextView.class);
    view2131231950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_consumption_money = Utils.findRequiredViewAsType(source, R.id.tv_consumption_money, "field 'tv_consumption_money'", TextView.class);
    target.tv_consumption_pay = Utils.findRequiredViewAsType(source, R.id.tv_consumption_pay, "field 'tv_consumption_pay'", TextView.class);
    target.tv_coupons_number = Utils.findRequiredViewAsType(source, R.id.tv_coupons_number, "field 'tv_coupons_number'", TextView.class);
    target.tv_coupons_numbers = Utils.findRequiredViewAsType(source, R.id.tv_coupons_numbers, "field 'tv_coupons_numbers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupons, "field 'rl_coupons' and method 'onViewClicked'");
    target.rl_coupons = Utils.castView(view, R.id.rl_coupons, "field 'rl_coupons'", RelativeLayout.class);
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rl_bank_card' and method 'onViewClicked'");
    target.rl_bank_card = Utils.castView(view, R.id.rl_bank_card, "field 'rl_bank_card'", RelativeLayout.class);
    view2131231632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bank_card_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tv_bank_card_number'", TextView.class);
    // Wallet pay is click-only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_wallet_pay, "method 'onViewClicked'");
    view2131232093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refund row is click-only as well; the activity updates the tv_refund label inside it.
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onViewClicked'");
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails at the check above even if clearing the fields or
    // listeners throws partway.
    this.target = null;

    target.tvMoney = null;
    target.tvDepositState = null;
    target.llDepositState = null;
    target.tvDeposit = null;
    target.tvDepositPay = null;
    target.tv_consumption_money = null;
    target.tv_consumption_pay = null;
    target.tv_coupons_number = null;
    target.tv_coupons_numbers = null;
    target.rl_coupons = null;
    target.tv_refund = null;
    target.rl_bank_card = null;
    target.tv_bank_card_number = null;

    // Each anonymous listener captured the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    view2131231951.setOnClickListener(null);
    view2131231951 = null;
    view2131231950.setOnClickListener(null);
    view2131231950 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
    view2131232093.setOnClickListener(null);
    view2131232093 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
  }
}
