/*
 * Binds ExchangeCouponsActivity's code field, exchange button, coupon list and empty-state text to
 * its fields, and nulls the same four fields on unbind. The two-argument constructor does the
 * lookups.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ExchangeCouponsActivity_ViewBinding implements Unbinder {
    private ExchangeCouponsActivity target;

    @UiThread
    public ExchangeCouponsActivity_ViewBinding(ExchangeCouponsActivity target) {
        // Searches the window's decor view, so the content view must be set before this binding is
        // made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCouponsActivity_ViewBinding(ExchangeCouponsActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type. The list must be
        // an XRecyclerView, not a plain RecyclerView.
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.btn_exchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btn_exchange'", Button.class);
        target.rv_coupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rv_coupons'", XRecyclerView.class);
        target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExchangeCouponsActivity target = this.target;
        // Clearing target first turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_code = null;
        target.btn_exchange = null;
        target.rv_coupons = null;
        target.tv_none = null;
    }
}
