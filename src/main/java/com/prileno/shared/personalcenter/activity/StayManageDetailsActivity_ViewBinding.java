package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class StayManageDetailsActivity_ViewBinding implements Unbinder {
    private StayManageDetailsActivity target;

    @UiThread
    public StayManageDetailsActivity_ViewBinding(StayManageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StayManageDetailsActivity_ViewBinding(StayManageDetailsActivity target, View source) {
        this.target = target;

        target.tv_license = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tv_license'", TextView.class);
        target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
        target.tv_fine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tv_fine'", TextView.class);
        target.rv_illegal_details = Utils.findRequiredViewAsType(source, R.id.rv_illegal_details, "field 'rv_illegal_details'", RecyclerView.class);
        target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StayManageDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_license = null;
        target.tv_points = null;
        target.tv_fine = null;
        target.rv_illegal_details = null;
        target.btn_apply = null;
    }
}
