/*
 * Binds the eighteen UseCarActivity view fields by id through ButterKnife's Utils and clears them
 * in unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one accepts any root view. Each view is looked up as a required view of the stated
 * type, and the field name passed along labels the lookup for its error message.
 */
package com.prileno.shared.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class UseCarActivity_ViewBinding implements Unbinder {
  private UseCarActivity target;

  @UiThread
  public UseCarActivity_ViewBinding(UseCarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarActivity_ViewBinding(UseCarActivity target, View source) {
    // The target is stored first so that unbind can later find the activity whose fields it must
    // clear.
    this.target = target;

    // Each lookup names the field, so a missing id or a view of another type reports which
    // UseCarActivity field could not be bound.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.user_car_progress_bar1, "field 'progressBar'", ProgressBar.class);
    target.tvSpotName = Utils.findRequiredViewAsType(source, R.id.tv_go_user_car_service_name1, "field 'tvSpotName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_go_user_car_service_location1, "field 'tvLocation'", TextView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_license1, "field 'tvLicense'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_name1, "field 'tvCarName'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_color1, "field 'tvCarColor'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_use_car_power1, "field 'tvPower'", TextView.class);
    target.tvEnduranceKm = Utils.findRequiredViewAsType(source, R.id.tv_use_car_endurance_km1, "field 'tvEnduranceKm'", TextView.class);
    target.tvAppointRetain = Utils.findRequiredViewAsType(source, R.id.tv_use_car_appoint_retain1, "field 'tvAppointRetain'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_use_car_submit1, "field 'btnSubmit'", Button.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_nearby_spot_postion, "field 'llNavigation'", LinearLayout.class);
    target.llOpenLock = Utils.findRequiredViewAsType(source, R.id.ll_user_car_open_lock, "field 'llOpenLock'", LinearLayout.class);
    target.llBlow = Utils.findRequiredViewAsType(source, R.id.ll_user_car_open_below, "field 'llBlow'", LinearLayout.class);
    target.llStatuesBar = Utils.findRequiredViewAsType(source, R.id.ll_user_car_statues_bar, "field 'llStatuesBar'", LinearLayout.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_user_car_lock, "field 'llLock'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_go_user_car_distance, "field 'tvDistance'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_spot_location, "field 'rlLocation'", RelativeLayout.class);
    target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.iv_use_car_image, "field 'ivCarImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the member is nulled before any field is cleared, so a
    // repeated call throws IllegalStateException instead of clearing twice. After unbind, every
    // bound field of the activity is null, which is why the countdown's onTick checks
    // tvAppointRetain before writing to it.
    UseCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvSpotName = null;
    target.tvLocation = null;
    target.tvLicense = null;
    target.tvCarName = null;
    target.tvCarColor = null;
    target.tvPower = null;
    target.tvEnduranceKm = null;
    target.tvAppointRetain = null;
    target.btnSubmit = null;
    target.llNavigation = null;
    target.llOpenLock = null;
    target.llBlow = null;
    target.llStatuesBar = null;
    target.llLock = null;
    target.tvDistance = null;
    target.rlLocation = null;
    target.ivCarImage = null;
  }
}
