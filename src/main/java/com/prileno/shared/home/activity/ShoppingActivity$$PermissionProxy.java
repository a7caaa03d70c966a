/*
 * Routes permission results for ShoppingActivity by request code. On grant, code 3 calls
 * requestPhoneSuccess and 1004 calls requestStorageSuccess; on denial the matching Failed method
 * runs. Other codes do nothing, and no rationale is ever requested.
 */
package com.prileno.shared.home.activity;

import com.zhy.m.permission.PermissionProxy;

public class ShoppingActivity$$PermissionProxy implements PermissionProxy<ShoppingActivity> {

  @Override
  public void grant(ShoppingActivity source, int requestCode) {
    switch (requestCode) {
      case 3 :
        source.requestPhoneSuccess();
        break;
      case 1004 :
        source.requestStorageSuccess();
        break;
    }
  }

  @Override
  public void denied(ShoppingActivity source, int requestCode) {
    switch (requestCode) {
      case 3 :
        source.requestPhoneFailed();
        break;
      case 1004 :
        source.requestStorageFailed();
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(ShoppingActivity source, int requestCode) {

  }
}
