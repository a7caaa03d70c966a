/*
 * Maps a permission result for MainActivity to one of its callbacks by request code. grant calls
 * the success method and denied calls the failure method for codes 2, 3, 1004 and 1005, and any
 * other code is ignored.
 */
package com.prileno.shared.home.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {
  @Override
  public void grant(MainActivity object, int requestCode) {
    // These codes must stay equal to the @PermissionGrant and @PermissionDenied values on
    // MainActivity's methods.
    switch(requestCode){
      case 2:
        object.requestCameraSuccess();
        break;
      case 3:
        object.requestPhoneSuccess();
        break;
      case 1004:
        object.requestStorageSuccess();
        break;
      case 1005:
        object.requestReadWriteSuccess();
        break;
     default:
        break;
    }
  }

  @Override
  public void denied(MainActivity object, int requestCode) {
    switch(requestCode){
      case 2:
        object.requestCameraFailed();
        break;
      case 3:
        object.requestPhoneFailed();
        break;
      case 1004:
        object.requestStorageFailed();
        break;
      case 1005:
        object.requestReadWriteFailure();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(MainActivity object, int requestCode) {
    // Do nothing
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // No request code asks for a rationale, so rationale() stays empty.
    return false;
  }
}
