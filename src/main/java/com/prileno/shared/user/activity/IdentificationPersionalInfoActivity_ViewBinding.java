/*
 * Looks up six views in the identity photo screen by resource id and stores them in the activity's
 * fields, then sets those fields back to null in unbind. It attaches no click listeners. The
 * one-argument constructor searches from the window's decor view. Each binding object can be
 * unbound only once.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class IdentificationPersionalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the same activity; setting it to null in unbind marks this binding
     * as spent.
     */
    private IdentificationPersionalInfoActivity target;

    @UiThread
    public IdentificationPersionalInfoActivity_ViewBinding(IdentificationPersionalInfoActivity target) {
        // Uses the whole window's decor view as the search root, so any view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentificationPersionalInfoActivity_ViewBinding(IdentificationPersionalInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has another type,
        // and the quoted text names the field in that message.
        target.ivPersionalPhoto = Utils.findRequiredViewAsType(source, R.id.img_aipi_persional_photo, "field 'ivPersionalPhoto'", ImageView.class);
        target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_aipi_preview, "field 'btnPreview'", Button.class);
        target.btnRePhoto = Utils.findRequiredViewAsType(source, R.id.btn_aipi_re_photo, "field 'btnRePhoto'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aipi_submit, "field 'btnSubmit'", Button.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_persional_back_result, "field 'tvResult'", TextView.class);
        target.ivFail = Utils.findRequiredViewAsType(source, R.id.img_aipi_persional_photo_fail, "field 'ivFail'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentificationPersionalInfoActivity target = this.target;
        // A second unbind on the same object stops here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPersionalPhoto = null;
        target.btnPreview = null;
        target.btnRePhoto = null;
        target.btnSubmit = null;
        target.tvResult = null;
        target.ivFail = null;
    }
}
