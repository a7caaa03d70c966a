/*
 * Receives the result of a WeChat payment. Each created or re-delivered intent goes to the SDK's
 * handleIntent, which calls back onResp on this activity. For pay responses, a shopping payment is
 * rebroadcast locally to ShoppingActivity's action with the response fields. Any other payment
 * shows a toast chosen by errCode. The screen finishes after every response, whatever its type.
 */
package com.prileno.shared.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.prileno.shared.Constant;
import com.prileno.shared.home.activity.ShoppingActivity;
import com.prileno.shared.utils.ToastUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调(微信 SDK 按包名启动本页),不显示界面。
 * 商城支付把结果广播给 ShoppingActivity,其它支付直接提示结果。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh API object built with the configured app id handles each intent, both here and
        // in onNewIntent.
        WXAPIFactory.createWXAPI(this, Constant.WxCofig.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest result delivered to a running
        // instance.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, Constant.WxCofig.APP_ID).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types skip straight to finish() without any feedback.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (Constant.payType == Constant.PayType.SHOPPING) {
                Intent intent = new Intent(ShoppingActivity.BROADCAST_ACTION);
                intent.putExtra("errCode", resp.errCode);
                intent.putExtra("errStr", resp.errStr);
                intent.putExtra("transaction", resp.transaction);
                intent.putExtra("openId", resp.openId);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (resp.errCode == 0) {
                ToastUtils.showToast("支付成功");
            } else if (resp.errCode == -2) {
                ToastUtils.showToast("支付已取消");
            } else {
                ToastUtils.showToast("支付失败");
            }
        }
        finish();
    }
}
