/*
 * Wires the capture screen's preview SurfaceView into the activity when constructed and clears it
 * on unbind; the constructor must run before unbind, and unbind may run only once per binding.
 */
package com.prileno.shared.widget.zxing.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileno.shared.R;

/**
 * Binds the capture screen's preview; subclasses' bindings call this constructor and unbind().
 */
public class MipcaActivityCapture_ViewBinding implements Unbinder {
  private MipcaActivityCapture target;

  @UiThread
  public MipcaActivityCapture_ViewBinding(MipcaActivityCapture target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when preview_view is missing or is not a
    // SurfaceView.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MipcaActivityCapture target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
  }
}
