/*
 * Looks up MsgActivity's four bound views by id and assigns them to its fields: the refresh
 * layout, the swipe list, the empty-state layout and the menu icon. unbind() sets those fields
 * back to null and throws if it is called a second time.
 */
package com.prileno.shared.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.swipelistview.SwipeMenuListView;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field text when the id is missing or the view has another
    // type, so MsgActivity's four fields are non-null once construction returns.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_msg, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.msg_list_view, "field 'listView'", SwipeMenuListView.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.listView = null;
    target.rl_none = null;
    target.iv_menu = null;
  }
}
