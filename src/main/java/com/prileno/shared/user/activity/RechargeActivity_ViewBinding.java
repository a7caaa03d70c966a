/*
 * Binds RechargeActivity's annotated fields to views in its layout, sends taps on four views to
 * onViewClicked, and releases all of that in unbind. The constructor finds six views by id and
 * casts each one to its field type. btn_confirm_pay is both a field and a click source. Each
 * clickable view is also kept in a private field, so unbind can remove its listener before
 * dropping it. Binding needs the content view to be set already, and unbind may run only once.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.MyGridView;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * These are private references to the four click sources, held only so unbind can reach them.
     */
    private View view2131230925;
    private View view2131231340;
    private View view2131231358;
    private View view2131231896;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The ids are searched for under the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws for a missing id or for a view of the wrong class, and the
        // quoted text names the field in the error message.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.gvMoney = Utils.findRequiredViewAsType(source, R.id.gv_money, "field 'gvMoney'", MyGridView.class);
        target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
        target.ivWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'ivWechatSelect'", ImageView.class);
        // The confirm button is fetched once, cast for btnConfirmPay, and reused as a click
        // source, so the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'onViewClicked'");
        target.btnConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
        view2131230925 = view;
        // Taps are debounced, so a second tap on confirm is ignored while the first is still being
        // handled by onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two channel layouts and the agreement link have no field; they only forward taps.
        view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onViewClicked'");
        view2131231340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onViewClicked'");
        view2131231358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        view2131231896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // target is cleared first, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.etMoney = null;
        target.gvMoney = null;
        target.ivAlipaySelect = null;
        target.ivWechatSelect = null;
        target.btnConfirmPay = null;

        // Each listener is detached and then its reference nulled, so no view keeps a listener
        // that captures the activity.
        view2131230925.setOnClickListener(null);
        view2131230925 = null;
        view2131231340.setOnClickListener(null);
        view2131231340 = null;
        view2131231358.setOnClickListener(null);
        view2131231358 = null;
        view2131231896.setOnClickListener(null);
        view2131231896 = null;
    }
}
