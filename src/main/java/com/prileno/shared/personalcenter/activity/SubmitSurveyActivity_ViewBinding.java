/*
 * Looks up btn_return by id and stores it in the activity, searching the given root view, or the
 * window's decor view for the one-argument constructor. A missing view, or one that is not a
 * Button, makes the constructor throw with the field named. unbind nulls the field again.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class SubmitSurveyActivity_ViewBinding implements Unbinder {
    private SubmitSurveyActivity target;

    @UiThread
    public SubmitSurveyActivity_ViewBinding(SubmitSurveyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitSurveyActivity_ViewBinding(SubmitSurveyActivity target, View source) {
        this.target = target;

        target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubmitSurveyActivity target = this.target;
        // Only one unbind is allowed, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_return = null;
    }
}
