/*
 * Looks up AuditStatusActivity's five TextViews in a view tree and stores them in the activity's
 * fields, then clears those fields on unbind. The two-argument constructor does every lookup, and
 * unbind nulls the same five fields. Each binding can be unbound only once.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class AuditStatusActivity_ViewBinding implements Unbinder {
    private AuditStatusActivity target;

    @UiThread
    public AuditStatusActivity_ViewBinding(AuditStatusActivity target) {
        // With no root given, the whole window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditStatusActivity_ViewBinding(AuditStatusActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the tree or the view is not a TextView, and
        // the quoted field name appears in that error.
        target.tv_audit_status = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tv_audit_status'", TextView.class);
        target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
        target.tv_id_card_num = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'tv_id_card_num'", TextView.class);
        target.tv_valid_date = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tv_valid_date'", TextView.class);
        target.tv_identity_type = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'tv_identity_type'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AuditStatusActivity target = this.target;
        // Reading target and clearing it before the fields makes a second unbind throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_audit_status = null;
        target.tv_real_name = null;
        target.tv_id_card_num = null;
        target.tv_valid_date = null;
        target.tv_identity_type = null;
    }
}
