/*
 * Adds QRCodeActivity's flash control and flash icon bindings on top of the capture base class
 * binding. The constructor runs the base binding first. unbind clears these two fields and then
 * hands over to the base, which clears its own.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.zxing.view.MipcaActivityCapture_ViewBinding;

public class QRCodeActivity_ViewBinding extends MipcaActivityCapture_ViewBinding {
    private QRCodeActivity target;

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.llFlashControl = Utils.findRequiredViewAsType(source, R.id.ll_flashlight_control, "field 'llFlashControl'", LinearLayout.class);
        target.ivFlashLight = Utils.findRequiredViewAsType(source, R.id.iv_flashlight, "field 'ivFlashLight'", ImageView.class);
    }

    @Override
    public void unbind() {
        QRCodeActivity target = this.target;
        // A repeat unbind throws before touching any field, including the base class fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFlashControl = null;
        target.ivFlashLight = null;

        super.unbind();
    }
}
