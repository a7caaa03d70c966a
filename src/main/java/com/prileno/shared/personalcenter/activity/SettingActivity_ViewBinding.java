/*
 * Looks up the four views that SettingActivity uses by id under a root view and stores them in its
 * fields. unbind() sets each of them to null and refuses a second call.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The default root is the window's decor view, which holds views only after setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has a different view type, naming the field in
        // the message.
        target.rlSatisfaction = Utils.findRequiredViewAsType(source, R.id.rl_satisfaction, "field 'rlSatisfaction'", RelativeLayout.class);
        target.rlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // The target is cleared before the fields are, so calling unbind again throws rather than
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSatisfaction = null;
        target.rlProtocol = null;
        target.tvLogout = null;
        target.tvVersion = null;
    }
}
