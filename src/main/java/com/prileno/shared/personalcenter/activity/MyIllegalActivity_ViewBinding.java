/*
 * Binds MyIllegalActivity's TabLayout and ViewPager to its fields and nulls both fields on unbind.
 * The lookups happen in the two-argument constructor.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class MyIllegalActivity_ViewBinding implements Unbinder {
    private MyIllegalActivity target;

    @UiThread
    public MyIllegalActivity_ViewBinding(MyIllegalActivity target) {
        // The decor view is the search root, so this must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIllegalActivity_ViewBinding(MyIllegalActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view is of another type.
        target.tl_illegal = Utils.findRequiredViewAsType(source, R.id.tl_illegal, "field 'tl_illegal'", TabLayout.class);
        target.vp_illegal = Utils.findRequiredViewAsType(source, R.id.vp_illegal, "field 'vp_illegal'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyIllegalActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl_illegal = null;
        target.vp_illegal = null;
    }
}
