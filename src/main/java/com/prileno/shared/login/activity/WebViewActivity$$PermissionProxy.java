/*
 * Routes permission results for WebViewActivity. Request code 3, the CALL_PHONE request made for
 * tel: links, maps a grant to requestPhoneSuccess and a denial to requestPhoneFailed. Other codes
 * are ignored.
 */
package com.prileno.shared.login.activity;

import com.zhy.m.permission.PermissionProxy;

public class WebViewActivity$$PermissionProxy implements PermissionProxy<WebViewActivity>{

    @Override
    public void grant(WebViewActivity source, int requestCode) {
        if (requestCode == 3) {
            source.requestPhoneSuccess();
        }
    }

    @Override
    public void denied(WebViewActivity source, int requestCode) {
        if (requestCode == 3) {
            source.requestPhoneFailed();
        }
    }

    @Override
    public void rationale(WebViewActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is ever shown, so rationale() stays empty.
        return false;
    }

}
