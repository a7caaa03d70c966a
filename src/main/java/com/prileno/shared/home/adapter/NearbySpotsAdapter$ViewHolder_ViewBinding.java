/*
 * Fills the six view fields of a nearby-station row holder from the row's views by id, and sets
 * them back to null on unbind; a second unbind throws.
 */
package com.prileno.shared.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class NearbySpotsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  private NearbySpotsAdapter.ViewHolder target;

  @UiThread
  public NearbySpotsAdapter$ViewHolder_ViewBinding(NearbySpotsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when its id is absent or the
    // view has another type.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_service_name, "field 'tvServiceName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_location, "field 'tvLocation'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_nearby_spot_distance, "field 'tvDistance'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_spot_phone, "field 'tvPhone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_nearby_spot_phone, "field 'ivPhone'", ImageView.class);
    target.llNavitaion = Utils.findRequiredViewAsType(source, R.id.ll_spot_location, "field 'llNavitaion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySpotsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor so every bound field is cleared.
    target.tvServiceName = null;
    target.tvLocation = null;
    target.tvDistance = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.llNavitaion = null;
  }
}
