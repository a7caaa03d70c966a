/*
 * Binds btn_apply of a StayManageDetailsActivity on top of the parent detail screen's binding
 * class. The parent constructor runs first, so the parent's fields are bound before btn_apply.
 * unbind clears btn_apply, then calls the parent's unbind.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.prileno.shared.R;

public class StayManageDetailsActivity_ViewBinding extends MyIllegalDetailsActivity_ViewBinding {
    private StayManageDetailsActivity target;

    @UiThread
    public StayManageDetailsActivity_ViewBinding(StayManageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StayManageDetailsActivity_ViewBinding(StayManageDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
    }

    @Override
    public void unbind() {
        StayManageDetailsActivity target = this.target;
        // A second unbind throws here, before either this class or the parent clears anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_apply = null;

        super.unbind();
    }
}
