/*
 * Routes permission results for RescueWebViewActivity by request code. Code 3 maps a grant to
 * requestPhoneSuccess and a denial to requestPhoneFailed, and every other code is ignored.
 */
package com.prileno.shared.home.activity;

import com.zhy.m.permission.PermissionProxy;

public class RescueWebViewActivity$$PermissionProxy implements PermissionProxy<RescueWebViewActivity> {

  @Override
  public void denied(final RescueWebViewActivity source, int requestCode) {
    switch (requestCode) {

      case 3:
      source.requestPhoneFailed();
      break;
    }
  }

  @Override
  public void grant(final RescueWebViewActivity source, int requestCode) {
    switch (requestCode) {

      case 3:
      source.requestPhoneSuccess();
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {

      // No request code ever asks for a rationale, so rationale is never needed.
      default:
      return false;
    }
  }

  @Override
  public void rationale(final RescueWebViewActivity source, int requestCode) {
    switch (requestCode) {

    }
  }
}
