/*
 * Routes the outcome of a runtime permission request back into a MyProfileActivity. For request
 * code 2, a grant calls requestContactSuccess and a denial calls requestContactFailed. Every other
 * code is ignored, and needShowRationale always answers false.
 */
package com.prileno.shared.personalcenter.activity;

import com.zhy.m.permission.PermissionProxy;

public class MyProfileActivity$$PermissionProxy implements PermissionProxy<MyProfileActivity> {
 @Override
 public void grant(MyProfileActivity source, int requestCode) {
   switch (requestCode) {
     case 2:
       source.requestContactSuccess();
       break;
     default:
       break;
 }
}
 @Override
 public void denied(MyProfileActivity source, int requestCode) {
   switch (requestCode) {
     case 2:
       source.requestContactFailed();
       break;
     default:
       break;
 }
}
 @Override
 public boolean needShowRationale(int requestCode) {
   return false;
 }
 @Override
 public void rationale(MyProfileActivity source, int requestCode) {
 }
}
