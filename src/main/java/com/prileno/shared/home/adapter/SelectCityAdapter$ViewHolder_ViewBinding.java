/*
 * Binds and releases the tvCityName field of a SelectCityAdapter.ViewHolder for ButterKnife: the
 * constructor finds the required TextView by id in the source view, and unbind clears the field
 * and the target.
 */
package com.prileno.shared.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class SelectCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCityAdapter.ViewHolder target;

  @UiThread
  public SelectCityAdapter$ViewHolder_ViewBinding(SelectCityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_select_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
  }
}
