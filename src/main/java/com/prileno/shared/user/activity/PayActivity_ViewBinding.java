/*
 * Attaches PayActivity's annotated view fields and click handler to the inflated layout, and
 * detaches them again. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each required view by id, casts it and stores it on
 * the target. It also routes clicks on the confirm button and the wallet, Alipay and WeChat rows
 * to onViewClicked. unbind clears every field and listener and may run only once.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;

/**
 * Keeps the target and the four clickable views so that unbind can reach them later.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * One field per view that gets a click listener. unbind uses them to remove those listeners.
   */
  private View view2131230925;
  private View view2131231340;
  private View view2131231357;
  private View view2131231358;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the whole window content, so this has to run after the layout is set. A missing
    // required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    target.ivWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'ivWechatSelect'", ImageView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    // One lookup serves both the btnSubmit field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_confirm_pay, "field 'btnSubmit'", Button.class);
    view2131230925 = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not submit the
    // order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscance = Utils.findRequiredViewAsType(source, R.id.tv_distance_num, "field 'tvDiscance'", TextView.class);
    target.tvDiscanceFee = Utils.findRequiredViewAsType(source, R.id.tv_distance_money, "field 'tvDiscanceFee'", TextView.class);
    target.tvTimeFee = Utils.findRequiredViewAsType(source, R.id.tv_time_money, "field 'tvTimeFee'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTime'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceFee'", TextView.class);
    target.tvEnergyFee = Utils.findRequiredViewAsType(source, R.id.tv_energy_money, "field 'tvEnergyFee'", TextView.class);
    target.tvOccupyFee = Utils.findRequiredViewAsType(source, R.id.tv_occupy_money, "field 'tvOccupyFee'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCoupon'", TextView.class);
    target.tvWalletInfo = Utils.findRequiredViewAsType(source, R.id.tv_wallet_info, "field 'tvWalletInfo'", TextView.class);
    target.ivWalletSelect = Utils.findRequiredViewAsType(source, R.id.iv_wallet_select, "field 'ivWalletSelect'", ImageView.class);
    // The wallet row is found once and serves both as the rlWallet field and as a click target.
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'rlWallet' and method 'onViewClicked'");
    target.rlWallet = Utils.castView(view, R.id.layout_wallet, "field 'rlWallet'", RelativeLayout.class);
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Alipay and WeChat rows have no field in the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onViewClicked'");
    view2131231340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onViewClicked'");
    view2131231358 = view;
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
    PayActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is caught by the check above.
    this.target = null;

    target.ivAlipaySelect = null;
    target.ivWechatSelect = null;
    target.tvTotalFee = null;
    target.btnSubmit = null;
    target.tvDiscance = null;
    target.tvDiscanceFee = null;
    target.tvTimeFee = null;
    target.tvTime = null;
    target.tvServiceFee = null;
    target.tvEnergyFee = null;
    target.tvOccupyFee = null;
    target.tvCouponTitle = null;
    target.tvCoupon = null;
    target.tvWalletInfo = null;
    target.ivWalletSelect = null;
    target.rlWallet = null;

    // The anonymous listeners hold the target, so removing them lets the views stop referencing
    // the activity.
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
  }
}
