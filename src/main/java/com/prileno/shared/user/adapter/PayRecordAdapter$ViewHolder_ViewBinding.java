/*
 * Fills the five @BindView fields of a PayRecordAdapter.ViewHolder with views found in its row,
 * and nulls them again on unbind. ButterKnife.bind in the holder's constructor creates one
 * instance per holder.
 */
package com.prileno.shared.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class PayRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayRecordAdapter.ViewHolder target;

  @UiThread
  public PayRecordAdapter$ViewHolder_ViewBinding(PayRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a mismatch between the layout and the holder shows up as soon as a row
    // is created.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_pay_record_item, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.ViewHolder target = this.target;
    // Because the target is cleared before the fields are nulled, a second unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvPayType = null;
    target.relativeLayout = null;
  }
}
