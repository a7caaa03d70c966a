/*
 * Routes MPermissions results for request code 1 to MapFragment: a grant calls
 * initLocationPosition, a denial calls requestContactFailed, and other codes do nothing.
 */
package com.prileno.shared.home.fragment;

import com.zhy.m.permission.PermissionProxy;

public class MapFragment$$PermissionProxy implements PermissionProxy<MapFragment> {
  @Override
  public void grant(MapFragment source, int requestCode) {
    switch(requestCode){
      case 1: 
      source.initLocationPosition();
      break;
    }
  }

  @Override
  public void denied(MapFragment source, int requestCode) {
    switch(requestCode){
      case 1: 
      source.requestContactFailed();
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returns false for every request code, and rationale has an empty body.
    return false;
  }

  @Override
  public void rationale(MapFragment source, int requestCode) {
  }
}
