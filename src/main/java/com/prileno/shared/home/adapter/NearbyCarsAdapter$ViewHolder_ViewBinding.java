/*
 * Connects the sixteen view fields of a nearby-car row holder to the views with matching ids in
 * the row, and clears them again on unbind. The constructor does each lookup once. Unbind sets the
 * fields back to null so the holder no longer keeps the views reachable.
 */
package com.prileno.shared.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class NearbyCarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private NearbyCarsAdapter.ViewHolder target;

  @UiThread
  public NearbyCarsAdapter$ViewHolder_ViewBinding(NearbyCarsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field from its text
    // argument when the id is missing or the view is not of the given class, so a layout mismatch
    // shows up at creation instead of as a later null.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_service_name, "field 'tvServiceName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_location, "field 'tvLocation'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_color, "field 'tvCarColor'", TextView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_license, "field 'tvLicense'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_power_size, "field 'tvPower'", TextView.class);
    target.tvKmRate = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_price_size1, "field 'tvKmRate'", TextView.class);
    target.tvMinuteRate = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_price_size3, "field 'tvMinuteRate'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_nearby_spot_distance, "field 'tvDistance'", TextView.class);
    target.btnUserCar = Utils.findRequiredViewAsType(source, R.id.btn_nearby_car_user_car, "field 'btnUserCar'", Button.class);
    target.llNatvation = Utils.findRequiredViewAsType(source, R.id.ll_nearby_spot_postion, "field 'llNatvation'", LinearLayout.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.iv_nearby_car_img, "field 'carImg'", ImageView.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_nearby_spot_distance1, "field 'tvDistance1'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_spot_phone, "field 'tvPhone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_nearby_car_phone, "field 'ivPhone'", ImageView.class);
    target.ivNatvation = Utils.findRequiredViewAsType(source, R.id.iv_nearby_spot_distance1, "field 'ivNatvation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyCarsAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor must also be cleared here; a view added there needs a
    // matching line below.
    target.tvServiceName = null;
    target.tvLocation = null;
    target.tvCarName = null;
    target.tvCarColor = null;
    target.tvLicense = null;
    target.tvPower = null;
    target.tvKmRate = null;
    target.tvMinuteRate = null;
    target.tvDistance = null;
    target.btnUserCar = null;
    target.llNatvation = null;
    target.carImg = null;
    target.tvDistance1 = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.ivNatvation = null;
  }
}
