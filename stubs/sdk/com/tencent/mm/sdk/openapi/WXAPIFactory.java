// Stands in for the old WeChat SDK's WXAPIFactory: no payment is made here, so a pay request answers cancelled (errCode -2) unless a test asked for a paid answer.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_payresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_payresp_errstr";
    private static final String EXTRA_TRANSACTION = "_wxapi_payresp_transaction";

    private static boolean nextPaid;

    private WXAPIFactory() {
    }

    /** Test-only: the next pay request answers paid (errCode 0); it answers cancelled again after that. */
    public static synchronized void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                // Fixed at true here, while the WeChat SDK reports whether WeChat is really
                // installed.
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                // The id is ignored and true is returned here, while the WeChat SDK registers the
                // id with WeChat.
                return true;
            }

            /** Answers a PayReq the way WeChat does: it starts <package>.wxapi.WXPayEntryActivity with the PayResp. */
            @Override
            public boolean sendReq(BaseReq req) {
                // Only a PayReq is answered here, while the WeChat SDK passes other request types
                // to WeChat too.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                boolean paid = takeNextPaid();
                Intent intent = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, paid ? 0 : -2)
                        .putExtra(EXTRA_ERR_STR, paid ? null : "用户取消")
                        .putExtra(EXTRA_TRANSACTION, req.transaction);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
