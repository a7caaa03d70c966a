/*
 * Connects MainActivity's view fields and click handlers to its layout. The constructor looks up
 * each required view by id and assigns it to the matching activity field. It then attaches a
 * debouncing click listener to three row views, and all three forward to target.onIntent. Those
 * three views are kept in this object's own fields so that unbind() can detach their listeners,
 * and unbind() also sets every bound activity field back to null. Construction needs the layout to
 * exist already, and unbind() may be called only once.
 */
package com.prileno.shared.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.CircularImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llMyWalletView;
  private View llIdentityView;
  private View llOrderView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so lookups from it reach any view in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the field in that error; binding stops at the first failure.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircularImageView.class);
    target.tv_phone =
        Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_code =
        Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.rl_my_shopping = Utils.findRequiredViewAsType(source, R.id.rl_my_shopping,
        "field 'rl_my_shopping'", RelativeLayout.class);
    target.tv_money =
        Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rl_my_illegal = Utils.findRequiredViewAsType(source, R.id.rl_my_illegal,
        "field 'rl_my_illegal'", RelativeLayout.class);
    target.rl_partnership = Utils.findRequiredViewAsType(source, R.id.rl_partnership,
        "field 'rl_partnership'", RelativeLayout.class);
    target.rl_my_rewards = Utils.findRequiredViewAsType(source, R.id.rl_my_rewards,
        "field 'rl_my_rewards'", RelativeLayout.class);
    target.rl_use_guide = Utils.findRequiredViewAsType(source, R.id.rl_use_guide,
        "field 'rl_use_guide'", RelativeLayout.class);
    target.tv_setting =
        Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_call_phone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone,
        "field 'tv_call_phone'", TextView.class);
    target.tv_shopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping,
        "field 'tv_shopping'", TextView.class);
    target.iv_identity_bg = Utils.findRequiredViewAsType(source, R.id.iv_identity_bg,
        "field 'iv_identity_bg'", ImageView.class);
    target.tv_identity_statues = Utils.findRequiredViewAsType(source, R.id.tv_identity_statues,
        "field 'tv_identity_statues'", TextView.class);
    // One local is reused for the three clickable views, and each is also saved in a field because
    // unbind() needs it to remove the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'onIntent'");
    llMyWalletView = view;
    // All three listeners call the same onIntent, so the activity has to tell the rows apart by
    // clickedView's id; DebouncingOnClickListener drops repeat clicks that come in right after an
    // accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onIntent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity, "method 'onIntent'");
    llIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onIntent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onIntent'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onIntent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind() throw above instead of nulling the fields
    // a second time.
    this.target = null;

    target.mDrawerLayout = null;
    target.mFrameLayout = null;
    target.civ_head = null;
    target.tv_phone = null;
    target.iv_code = null;
    target.rl_my_shopping = null;
    target.tv_money = null;
    target.rl_my_illegal = null;
    target.rl_partnership = null;
    target.rl_my_rewards = null;
    target.rl_use_guide = null;
    target.tv_setting = null;
    target.tv_call_phone = null;
    target.tv_shopping = null;
    target.iv_identity_bg = null;
    target.tv_identity_statues = null;

    // Listeners are removed before the fields are dropped, so the views no longer hold listeners
    // that reference the activity.
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    llIdentityView.setOnClickListener(null);
    llIdentityView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
  }
}
