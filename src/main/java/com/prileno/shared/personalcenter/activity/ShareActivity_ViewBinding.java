/*
 * Binds four views of a ShareActivity into its fields by id: two TextViews for the share title and
 * content, and two Buttons. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches any given root. Each lookup throws if the id is missing from
 * the layout or names a view of another type. The exception message names the field, so the layout
 * must contain all four views.
 */
package com.prileno.shared.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tv_share_title'", TextView.class);
        target.tv_share_content = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tv_share_content'", TextView.class);
        target.btn_wx_share = Utils.findRequiredViewAsType(source, R.id.btn_wx_share, "field 'btn_wx_share'", Button.class);
        target.btn_wx_circle_share = Utils.findRequiredViewAsType(source, R.id.btn_wx_circle_share, "field 'btn_wx_circle_share'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A binding can be unbound only once: target is nulled right after this check, so a second
        // call throws before it touches the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_share_title = null;
        target.tv_share_content = null;
        target.btn_wx_share = null;
        target.btn_wx_circle_share = null;
    }
}
