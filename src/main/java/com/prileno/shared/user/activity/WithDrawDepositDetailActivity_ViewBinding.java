/*
 * Looks up the swipe-refresh layout, the list and the empty-state layout of a
 * WithDrawDepositDetailActivity by id, stores them in its fields, and clears those fields again on
 * unbind. Create it once the activity's content view is set, and call unbind at most once.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class WithDrawDepositDetailActivity_ViewBinding implements Unbinder {
  private WithDrawDepositDetailActivity target;

  @UiThread
  public WithDrawDepositDetailActivity_ViewBinding(WithDrawDepositDetailActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDepositDetailActivity_ViewBinding(WithDrawDepositDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_wallet, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawDepositDetailActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.rlNone = null;
  }
}
