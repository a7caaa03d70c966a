/*
 * Implements the MPermissions permission callbacks for IdentificationInfoActivity. Request code 2
 * is routed to the host's requestContactSuccess on grant and requestContactFailed on denial. Every
 * other code is ignored, and rationale does nothing.
 */
package com.prileno.shared.user.activity;

import com.zhy.m.permission.PermissionProxy;

public class IdentificationInfoActivity$$PermissionProxy implements PermissionProxy<IdentificationInfoActivity> {

    @Override
    public void grant(IdentificationInfoActivity host, int requestCode) {
        switch (requestCode) {
            case 2:
                host.requestContactSuccess();
                break;
        }
    }

    @Override
    public void denied(IdentificationInfoActivity host, int requestCode) {
        switch (requestCode) {
            case 2:
                host.requestContactFailed();
                break;
        }
    }

    @Override
    public void rationale(IdentificationInfoActivity host, int requestCode) {

    }

    /**
     * Both the code-2 branch and the fallback return false, so no rationale is asked for any
     * request code.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 2:
                return false;
        }
        return false;
    }
}
