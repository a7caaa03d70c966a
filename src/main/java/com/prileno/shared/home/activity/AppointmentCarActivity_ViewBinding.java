/*
 * Binding class that connects each @BindView field of AppointmentCarActivity to its view by
 * resource id and clears the fields again on unbind. The single-argument constructor uses the
 * window's decor view as the lookup root, so the layout must already be set when it runs. Each
 * lookup goes through ButterKnife's findRequiredViewAsType, which fails with an exception naming
 * the field if the id is absent or the view has the wrong type.
 */
package com.prileno.shared.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.ProgressWebView;

public class AppointmentCarActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and cleared by unbind; a null value marks a binding that was already
     * released.
     */
    private AppointmentCarActivity target;

    @UiThread
    public AppointmentCarActivity_ViewBinding(AppointmentCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentCarActivity_ViewBinding(AppointmentCarActivity target, View source) {
        this.target = target;

        target.progressWebView = Utils.findRequiredViewAsType(source, R.id.user_car_progress_web_view, "field 'progressWebView'", ProgressWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.user_car_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvSpotName = Utils.findRequiredViewAsType(source, R.id.tv_go_user_car_service_name, "field 'tvSpotName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_go_user_car_service_location, "field 'tvLocation'", TextView.class);
        target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_license, "field 'tvLicense'", TextView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_name, "field 'tvCarName'", TextView.class);
        target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_nearby_car_color, "field 'tvCarColor'", TextView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_use_car_power, "field 'tvPower'", TextView.class);
        target.tvEnduranceKm = Utils.findRequiredViewAsType(source, R.id.tv_use_car_endurance_km, "field 'tvEnduranceKm'", TextView.class);
        target.tvAppointRetain = Utils.findRequiredViewAsType(source, R.id.tv_use_car_appoint_retain, "field 'tvAppointRetain'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_use_car_submit, "field 'btnSubmit'", Button.class);
        target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.iv_appointment_car_img, "field 'ivCarImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentCarActivity target = this.target;
        // A second unbind throws instead of silently nulling fields on an activity that may have
        // been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binder no longer keeps
        // the activity reachable.
        this.target = null;

        target.progressWebView = null;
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
        target.ivCarImage = null;
    }
}
