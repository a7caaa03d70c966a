/*
 * Binds PartnerPayActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor looks the views up under the window's decor view. The two-argument
 * constructor finds each id under the given root and casts it to the field's type. unbind nulls
 * the same fields and may succeed only once per binding.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class PartnerPayActivity_ViewBinding implements Unbinder {
    private PartnerPayActivity target;

    @UiThread
    public PartnerPayActivity_ViewBinding(PartnerPayActivity target) {
        // Uses the decor view as the root, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerPayActivity_ViewBinding(PartnerPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
        target.iv_wechat_select = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'iv_wechat_select'", ImageView.class);
        target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
        target.iv_alipay_select = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'iv_alipay_select'", ImageView.class);
        target.btn_confirm_pay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btn_confirm_pay'", Button.class);
        target.tv_pay_audit = Utils.findRequiredViewAsType(source,R.id.tv_pay_audit,"field 'tv_pay_audit'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_partner_pay_value, "field 'tvValue'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        PartnerPayActivity target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_wechat = null;
        target.iv_wechat_select = null;
        target.rl_alipay = null;
        target.iv_alipay_select = null;
        target.btn_confirm_pay = null;
        target.tv_pay_audit = null;
        target.tvValue = null;

    }
}
