/*
 * Binds PayRecordActivity's views from a root view, sends taps on five views to its onClick, and
 * undoes all of it in unbind. The constructor looks up each required view by id and stores three
 * of them in the activity's fields. It also keeps a private reference to every clickable view so
 * unbind can detach that view's listener. Binding has to happen after the activity's layout is
 * set, because a lookup fails for any id the layout lacks, and unbind may run only once.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PayRecordActivity_ViewBinding implements Unbinder {
    private PayRecordActivity target;

    /**
     * Each of these five fields holds one clickable view, kept only so that unbind can reach it
     * and clear its listener.
     */
    private View view2131231354;
    private View view2131231897;
    private View view2131232025;
    private View view2131232039;
    private View view2131232048;

    @UiThread
    public PayRecordActivity_ViewBinding(PayRecordActivity target) {
        // The window's decor view is the search root, so every id must exist somewhere in the
        // activity's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayRecordActivity_ViewBinding(final PayRecordActivity target, View source) {
        this.target = target;

        View view;
        target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layout_no_record, "field 'layoutNoRecord'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        // layout_option_select is both an activity field and a click source, so it is fetched once
        // as a plain View, cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.layout_option_select, "field 'layout_option_select' and method 'onClick'");
        target.layout_option_select = Utils.castView(view, R.id.layout_option_select, "field 'layout_option_select'", RelativeLayout.class);
        view2131231354 = view;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
        // handled. All five views share the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        view2131231897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        view2131232025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        view2131232039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return, "method 'onClick'");
        view2131232048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRecordActivity target = this.target;
        // Clearing target before anything else makes a second unbind call throw instead of
        // clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNoRecord = null;
        target.recyclerView = null;
        target.layout_option_select = null;

        // Each listener is removed before its reference is dropped, so no view keeps an anonymous
        // listener that captures the activity.
        view2131231354.setOnClickListener(null);
        view2131231354 = null;
        view2131231897.setOnClickListener(null);
        view2131231897 = null;
        view2131232025.setOnClickListener(null);
        view2131232025 = null;
        view2131232039.setOnClickListener(null);
        view2131232039 = null;
        view2131232048.setOnClickListener(null);
        view2131232048 = null;
    }
}
