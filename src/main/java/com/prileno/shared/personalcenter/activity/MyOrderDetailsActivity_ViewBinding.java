/*
 * Binds the eighteen TextViews of the order detail screen to MyOrderDetailsActivity's fields and
 * clears them on unbind. The constructor looks up each id in the given tree, in the order the
 * fields are declared. unbind nulls the same eighteen fields. A view field added to the activity
 * therefore needs a line in both the constructor and unbind, or it stays unbound or keeps its view
 * after unbinding.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
    private MyOrderDetailsActivity target;

    @UiThread
    public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
        // Searches the whole window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws as soon as an id is missing or its view is not a TextView.
        // A layout lacking any of these eighteen ids stops binding at that line, and the quoted
        // field name appears in the message.
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
        target.tv_appoint_time = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
        target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
        target.tv_drive_km = Utils.findRequiredViewAsType(source, R.id.tv_drive_km, "field 'tv_drive_km'", TextView.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        target.tv_km_fee = Utils.findRequiredViewAsType(source, R.id.tv_km_fee, "field 'tv_km_fee'", TextView.class);
        target.tv_duration_fee = Utils.findRequiredViewAsType(source, R.id.tv_duration_fee, "field 'tv_duration_fee'", TextView.class);
        target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
        target.tv_energy_fee = Utils.findRequiredViewAsType(source, R.id.tv_energy_fee, "field 'tv_energy_fee'", TextView.class);
        target.tv_occupy_fee = Utils.findRequiredViewAsType(source, R.id.tv_occupy_fee, "field 'tv_occupy_fee'", TextView.class);
        target.tv_discount_fee = Utils.findRequiredViewAsType(source, R.id.tv_discount_fee, "field 'tv_discount_fee'", TextView.class);
        target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
        // The paid amount is the last lookup, so every earlier id must be found before it is
        // reached.
        target.tv_real_fee = Utils.findRequiredViewAsType(source, R.id.tv_real_fee, "field 'tv_real_fee'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyOrderDetailsActivity target = this.target;
        // Taking target and nulling the field before touching the views makes unbind single-use,
        // so a repeat call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, all eighteen view fields of the activity are null, so anything that runs
        // later must not read them.
        target.tv_order_status = null;
        target.tv_order_no = null;
        target.tv_car = null;
        target.tv_appoint_time = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_start_address = null;
        target.tv_end_address = null;
        target.tv_drive_km = null;
        target.tv_duration = null;
        target.tv_km_fee = null;
        target.tv_duration_fee = null;
        target.tv_service_fee = null;
        target.tv_energy_fee = null;
        target.tv_occupy_fee = null;
        target.tv_discount_fee = null;
        target.tv_total_fee = null;
        target.tv_real_fee = null;
    }
}
