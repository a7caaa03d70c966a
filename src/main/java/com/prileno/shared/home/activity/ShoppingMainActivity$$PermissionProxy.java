/*
 * Routes permission results for request code 1004 to ShoppingMainActivity. A grant calls
 * requestStorageSuccess and a denial calls requestStorageFailed. Any other code is ignored, and no
 * rationale is ever shown because needShowRationale always returns false.
 */
package com.prileno.shared.home.activity;

import com.zhy.m.permission.PermissionProxy;

public class ShoppingMainActivity$$PermissionProxy implements PermissionProxy<ShoppingMainActivity> {

    @Override
    public void grant(ShoppingMainActivity object, int requestCode) {
        if (requestCode == 1004) {
            object.requestStorageSuccess();
        }
    }

    @Override
    public void denied(ShoppingMainActivity object, int requestCode) {
        if (requestCode == 1004) {
            object.requestStorageFailed();
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(ShoppingMainActivity object, int requestCode) {
    }
}
