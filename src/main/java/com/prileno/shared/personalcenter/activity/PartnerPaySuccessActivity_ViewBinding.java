/*
 * Binds and unbinds the single cancel button of PartnerPaySuccessActivity. The one-argument
 * constructor searches from the window's decor view, so the layout must be set first.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class PartnerPaySuccessActivity_ViewBinding implements Unbinder {
    private PartnerPaySuccessActivity target;

    @UiThread
    public PartnerPaySuccessActivity_ViewBinding(PartnerPaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerPaySuccessActivity_ViewBinding(PartnerPaySuccessActivity target, View source) {
        this.target = target;

        // Throws if btn_cancle is missing from the layout or is not a Button.
        target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PartnerPaySuccessActivity target = this.target;
        // Clearing twice throws IllegalStateException, so each binding is unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_cancle = null;

    }
}
