/*
 * Drives the partner sign-up flow under Robolectric. It covers the agreement page, the fee screen,
 * and payment attempts through Alipay and WeChat. Each outcome is checked by the message shown to
 * the user and by the order state that debug queries return from the server. The first test
 * changes static fields in Constant that the whole app reads. It saves the two payment keys before
 * clearing them and puts them back at its end. The second test only checks that the partner screen
 * and the pay-success screen show their titles and close.
 */
package com.prileno.shared.personalcenter;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.presenter.GetAppInfoPresenterImpl;
import com.prileno.shared.personalcenter.activity.PartnerActivity;
import com.prileno.shared.personalcenter.activity.PartnerPayActivity;
import com.prileno.shared.personalcenter.activity.PartnerPaySuccessActivity;
import com.prileno.shared.personalcenter.activity.PartnershipAgreementActivity;
import com.prileno.shared.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnerJobTest extends JobTestCase {

    @Test
    public void agreementThenTheFeeByAlipayOrWechatIsOrderedAndToldUnpaid() throws Exception {
        loginAs("13800000000", "123456");
        profileCached();
        // The app's start: its place and city, then the payment keys from the app config.
        Constant.GEO = new double[]{22.5431, 114.0579};
        Constant.CITY_CODE = "440300";
        // APP_ID is cleared so that the wait below can tell when getAppBasicInfo has filled it in.
        // A value left by an earlier test would otherwise end the wait at once.
        Constant.WxCofig.APP_ID = null;
        new GetAppInfoPresenterImpl().getAppBasicInfo();
        waitUntil(() -> Constant.WxCofig.APP_ID != null);
        // Both keys are kept in locals so the last two lines of the test can restore them.
        String rsaPrivate = Constant.AlipayConfig.rsaPrivate, apiKey = Constant.WxCofig.API_KEY;
        Constant.AlipayConfig.rsaPrivate = Constant.WxCofig.API_KEY = null; // the partner fee is signed by the server

        PartnershipAgreementActivity agreement = Robolectric.buildActivity(PartnershipAgreementActivity.class).setup().get();
        // The web view's last loaded URL is fetched again from the test server, so the check reads
        // the agreement page's real content.
        assertTrue(fetch(shadowOf((WebView) agreement.findViewById(R.id.pw_agreement)).getLastLoadedUrl()).contains("<h1>易行合伙人协议</h1>"));
        agreement.findViewById(R.id.btn_confirm).performClick();
        // Confirming closes the agreement screen, and the intent it started is then used to build
        // the pay screen.
        assertTrue(agreement.isFinishing());
        PartnerPayActivity pay = Robolectric.buildActivity(PartnerPayActivity.class, shadowOf(agreement).getNextStartedActivity()).setup().get();
        assertEquals("1000元", ((TextView) pay.findViewById(R.id.tv_partner_pay_value)).getText().toString());

        pay.findViewById(R.id.btn_confirm_pay).performClick(); // Alipay, the default
        // No paid answer has been set yet, so the Alipay attempt is reported as failed. The order
        // stays on the server as a PARTNER order that is WAITING_PAY.
        assertEquals("支付失败", told());
        assertTrue(debug("state?mobile=13800000000").contains("\"kind\":\"PARTNER\",\"status\":\"WAITING_PAY\""));
        pay.findViewById(R.id.rl_wechat).performClick();
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        final Intent[] wx = new Intent[1];
        // A one-slot array is used because the lambda can't assign to a local variable but can
        // store into an array element.
        waitUntil(() -> (wx[0] = shadowOf(pay).getNextStartedActivity()) != null); // the WeChat stand-in answers
        assertTrue(debug("state?mobile=13800000000").contains("\"channel\":\"WECHAT_PAY\",\"status\":\"NOTPAY\""));
        // Feeding the captured intent to the WeChat entry screen yields a cancelled result. The
        // pay screen stays open, so the user can pick another channel.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup();
        assertEquals("支付已取消", told());
        assertFalse(pay.isFinishing());

        // Switching back to Alipay comes before the paid answer is set, so that answer is used by
        // this attempt.
        pay.findViewById(R.id.rl_alipay).performClick();
        PayTask.setNextPaid(true); // the test's own answer: paid
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        assertEquals("支付成功", told());
        // Of the three attempts, only the successful payment closes the pay screen.
        assertTrue(pay.isFinishing());
        Constant.AlipayConfig.rsaPrivate = rsaPrivate;
        Constant.WxCofig.API_KEY = apiKey;
    }

    @Test
    public void partnerScreensShowAndClose() throws Exception {
        loginAs("13800000000", "123456");
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        assertEquals("示例出行合伙人", ((TextView) partner.findViewById(R.id.tiele_title)).getText().toString());
        // back is passed a null view, so it must not read its argument for the close to happen.
        partner.back(null);
        assertTrue(partner.isFinishing());
        PartnerPaySuccessActivity success = Robolectric.buildActivity(PartnerPaySuccessActivity.class).setup().get();
        assertEquals("支付成功", ((TextView) success.findViewById(R.id.tiele_title)).getText().toString());
        success.findViewById(R.id.btn_cancle).performClick();
        assertTrue(success.isFinishing());
    }
}
