/*
 * Wires IdentificationInfoActivity's views to the activity. The constructor looks up each required
 * view in the source hierarchy by resource id and stores it in a field on the activity. Seven
 * clickable views also get a debounced click listener, and every one of those listeners forwards
 * to target.onViewClicked. Those seven views are kept in this object's own fields so that unbind
 * can detach their listeners later. unbind clears every field set on the activity and on this
 * object, and a second call throws.
 */
package com.prileno.shared.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileno.shared.R;

public class IdentificationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private IdentificationInfoActivity target;

  /**
   * Clickable views are held only so that unbind can remove their click listeners. They are not
   * exposed on the target.
   */
  private View viewLayoutContinent;

  private View viewLayoutNotContinent;

  private View viewBtnSubmit;

  private View viewLayoutIdFront;

  private View viewLayoutIdBack;

  private View viewLayoutLicenseFront;

  private View viewLayoutLicenseBack;

  @UiThread
  public IdentificationInfoActivity_ViewBinding(IdentificationInfoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationInfoActivity_ViewBinding(final IdentificationInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id throws with the quoted field name in its message, and
    // findRequiredViewAsType also throws if the view is not of the given class.
    target.tvContinent = Utils.findRequiredViewAsType(source, R.id.tv_continent, "field 'tvContinent'", TextView.class);
    // viewContinent and viewNotContinent are bound as plain View, so any widget type is accepted
    // for them.
    target.viewContinent = Utils.findRequiredView(source, R.id.view_continent, "field 'viewContinent'");
    target.tvNotContinent = Utils.findRequiredViewAsType(source, R.id.tv_not_continent, "field 'tvNotContinent'", TextView.class);
    target.viewNotContinent = Utils.findRequiredView(source, R.id.view_not_continent, "field 'viewNotContinent'");
    target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    target.ivIdFrontResult = Utils.findRequiredViewAsType(source, R.id.iv_id_front_result, "field 'ivIdFrontResult'", ImageView.class);
    target.tvIdFrontResult = Utils.findRequiredViewAsType(source, R.id.tv_id_front_result, "field 'tvIdFrontResult'", TextView.class);
    target.layoutIdFrontResult = Utils.findRequiredViewAsType(source, R.id.layout_id_front_result, "field 'layoutIdFrontResult'", LinearLayout.class);
    target.tvFrontTitle = Utils.findRequiredViewAsType(source, R.id.tv_front_title, "field 'tvFrontTitle'", TextView.class);
    target.ivIdBackResult = Utils.findRequiredViewAsType(source, R.id.iv_id_back_result, "field 'ivIdBackResult'", ImageView.class);
    target.tvIdBackResult = Utils.findRequiredViewAsType(source, R.id.tv_id_back_result, "field 'tvIdBackResult'", TextView.class);
    target.layoutIdBackResult = Utils.findRequiredViewAsType(source, R.id.layout_id_back_result, "field 'layoutIdBackResult'", LinearLayout.class);
    target.ivIdBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    target.tvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'tvBackTitle'", TextView.class);
    target.ivLicenseFrontResult = Utils.findRequiredViewAsType(source, R.id.iv_license_front_result, "field 'ivLicenseFrontResult'", ImageView.class);
    target.tvLicenseFrontResult = Utils.findRequiredViewAsType(source, R.id.tv_license_front_result, "field 'tvLicenseFrontResult'", TextView.class);
    target.layoutLicenseFrontResult = Utils.findRequiredViewAsType(source, R.id.layout_license_front_result, "field 'layoutLicenseFrontResult'", LinearLayout.class);
    target.ivLicenseFront = Utils.findRequiredViewAsType(source, R.id.iv_license_front, "field 'ivLicenseFront'", ImageView.class);
    target.ivLicenseBackResult = Utils.findRequiredViewAsType(source, R.id.iv_license_back_result, "field 'ivLicenseBackResult'", ImageView.class);
    target.tvLicenseBackResult = Utils.findRequiredViewAsType(source, R.id.tv_license_back_result, "field 'tvLicenseBackResult'", TextView.class);
    target.layoutLicenseBackResult = Utils.findRequiredViewAsType(source, R.id.layout_license_back_result, "field 'layoutLicenseBackResult'", LinearLayout.class);
    target.ivLicenseBack = Utils.findRequiredViewAsType(source, R.id.iv_license_back, "field 'ivLicenseBack'", ImageView.class);
    target.activityIdentificationInfo = Utils.findRequiredViewAsType(source, R.id.activity_identification_info, "field 'activityIdentificationInfo'", LinearLayout.class);
    target.tvIdentityTitle = Utils.findRequiredViewAsType(source, R.id.tv_identity_title, "field 'tvIdentityTitle'", TextView.class);
    // Here the description string names the click handler rather than a field, so a missing
    // layout_continent is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_continent, "method 'onViewClicked'");
    viewLayoutContinent = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap reaches onViewClicked once. The handler can only tell the sources
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_not_continent, "method 'onViewClicked'");
    viewLayoutNotContinent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares the same handler as the layout rows, so the clicked view is the
    // only thing that distinguishes a submit from a row tap.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_id_front, "method 'onViewClicked'");
    viewLayoutIdFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_id_back, "method 'onViewClicked'");
    viewLayoutIdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_license_front, "method 'onViewClicked'");
    viewLayoutLicenseFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_license_back, "method 'onViewClicked'");
    viewLayoutLicenseBack = view;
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
    IdentificationInfoActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so the next call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released even if the activity
    // object is still referenced.
    target.tvContinent = null;
    target.viewContinent = null;
    target.tvNotContinent = null;
    target.viewNotContinent = null;
    target.ivIdFront = null;
    target.ivIdFrontResult = null;
    target.tvIdFrontResult = null;
    target.layoutIdFrontResult = null;
    target.tvFrontTitle = null;
    target.ivIdBackResult = null;
    target.tvIdBackResult = null;
    target.layoutIdBackResult = null;
    target.ivIdBack = null;
    target.tvBackTitle = null;
    target.ivLicenseFrontResult = null;
    target.tvLicenseFrontResult = null;
    target.layoutLicenseFrontResult = null;
    target.ivLicenseFront = null;
    target.ivLicenseBackResult = null;
    target.tvLicenseBackResult = null;
    target.layoutLicenseBackResult = null;
    target.ivLicenseBack = null;
    target.activityIdentificationInfo = null;
    target.tvIdentityTitle = null;

    // Each listener is cleared before its reference is dropped. Every anonymous listener captures
    // target, so a listener left attached would keep the activity reachable through its view.
    viewLayoutContinent.setOnClickListener(null);
    viewLayoutContinent = null;
    viewLayoutNotContinent.setOnClickListener(null);
    viewLayoutNotContinent = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLayoutIdFront.setOnClickListener(null);
    viewLayoutIdFront = null;
    viewLayoutIdBack.setOnClickListener(null);
    viewLayoutIdBack = null;
    viewLayoutLicenseFront.setOnClickListener(null);
    viewLayoutLicenseFront = null;
    viewLayoutLicenseBack.setOnClickListener(null);
    viewLayoutLicenseBack = null;
  }
}
