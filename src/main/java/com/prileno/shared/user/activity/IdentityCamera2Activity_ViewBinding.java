package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;
import com.prileno.shared.widget.AutoFitTextureView;

public class IdentityCamera2Activity_ViewBinding implements Unbinder {
  private IdentityCamera2Activity target;

  /**
   * One field per clicked view, named after a numeric id; these fields exist only so unbind can
   * remove the listeners.
   */
  private View view2131231279;

  private View view2131231811;

  private View view2131231316;

  private View view2131231287;

  private View view2131231276;

  @UiThread
  public IdentityCamera2Activity_ViewBinding(IdentityCamera2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCamera2Activity_ViewBinding(final IdentityCamera2Activity target, View source) {
    this.target = target;

    View view;
    // surface_view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and that same object receives the listener.
    view = Utils.findRequiredView(source, R.id.surface_view, "field 'mTextureView' and method 'onClick'");
    target.mTextureView = Utils.castView(view, R.id.surface_view, "field 'mTextureView'", AutoFitTextureView.class);
    view2131231811 = view;
    // The debouncing listener drops repeated taps until its reset runs back on the main thread, so
    // a quick double tap calls onClick once; the anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    // The close icon is bound for clicks only, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures, "method 'onClick'");
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "method 'onClick'");
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
    view2131231276 = view;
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
    IdentityCamera2Activity target = this.target;
    // Calling unbind twice throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.ivAnim = null;

    // Listeners are removed because each anonymous listener captured the activity, and leaving
    // them on the views would keep the activity reachable.
    view2131231811.setOnClickListener(null);
    view2131231811 = null;
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
  }
}
