/*
 * Finds the five views that SatisfactionSurveyActivity uses by id under a root view and assigns
 * them straight into its fields. unbind() sets those fields to null and can run only once per
 * binding.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class SatisfactionSurveyActivity_ViewBinding implements Unbinder {
    private SatisfactionSurveyActivity target;

    @UiThread
    public SatisfactionSurveyActivity_ViewBinding(SatisfactionSurveyActivity target) {
        // Uses the window's decor view as the root, so it must run after the content view is set
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SatisfactionSurveyActivity_ViewBinding(SatisfactionSurveyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // field name string appears in that error.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_survey, "field 'mScrollView'", NestedScrollView.class);
        target.rl_select_node = Utils.findRequiredViewAsType(source, R.id.rl_select_node, "field 'rl_select_node'", RelativeLayout.class);
        target.tv_node = Utils.findRequiredViewAsType(source, R.id.tv_node, "field 'tv_node'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_satisfaction, "field 'mRecyclerView'", RecyclerView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SatisfactionSurveyActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.rl_select_node = null;
        target.tv_node = null;
        target.mRecyclerView = null;
        target.btn_submit = null;
    }
}
