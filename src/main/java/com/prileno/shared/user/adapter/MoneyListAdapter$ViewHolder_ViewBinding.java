/*
 * Fills the three @BindView fields of a MoneyListAdapter.ViewHolder from a row view, and nulls
 * them on unbind. ButterKnife.bind in that holder's constructor creates one instance per holder.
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

public class MoneyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoneyListAdapter.ViewHolder target;

  @UiThread
  public MoneyListAdapter$ViewHolder_ViewBinding(MoneyListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups search only the given row view and throw IllegalStateException if an id is missing
    // or the view has another type.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyListAdapter.ViewHolder target = this.target;
    // Unbind works once: the target is cleared first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvGift = null;
    target.layoutItem = null;
  }
}
