/*
 * Drives the shop web page screen, ShoppingActivity, under Robolectric and plays the web engine's
 * part itself. Each test calls appConf, which fills the static Constant fields with the fetched
 * config and the shop gateway, and most tests then log in. open builds the activity and registers
 * its first page. After that, visit records a page in history and fires onPageStarted, tap lets
 * the app's client take a link or follow it, and call walks a tel: link through its dialog and the
 * permission answer. The tests call the page's script interface directly and check evaluated
 * scripts, toasts, started activities and cookies.
 */
package com.prileno.shared.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.mobileim.YWChattingActivity;
import com.alipay.sdk.app.PayTask;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.home.activity.ShoppingActivity;
import com.prileno.shared.home.activity.ShoppingMainActivity;
import com.prileno.shared.home.model.StartRongIMModelImpl;
import com.prileno.shared.home.presenter.GetAppInfoPresenterImpl;
import com.prileno.shared.login.activity.PasswordLoginActivity;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page: its address and cookies, history, tel: links, and the calls its script makes. */
@Config(shadows = ShoppingPageJobTest.EngineWebView.class)
public class ShoppingPageJobTest extends ServerTestCase {

    /** Robolectric's web engine keeps a history but cannot say how far it reaches; this answers from it as a real engine does. */
    @Implements(WebView.class)
    public static class EngineWebView extends ShadowWebView {
        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            WebBackForwardList list = copyBackForwardList();
            // Moving steps from the current index must land inside the recorded list. For example,
            // with home, 101 and 102 visited, the current index is 2 and the size is 3: steps -1
            // gives 1, so the answer is true, while steps -3 gives -1, so the answer is false.
            int index = list.getCurrentIndex() + steps;
            return index >= 0 && index < list.getSize();
        }
    }

    /**
     * The activity under test; each open replaces it, so every helper acts on the most recently
     * opened page.
     */
    private ShoppingActivity shop;
    /**
     * The activity's progressWebview; visit, tap and lastScript all work through its shadow.
     */
    private WebView web;

    /** The app's config as MainActivity fetches it: the shop gateway and the payment keys. */
    static String appConf() {
        // GEO ends up in the page cookie, which the first test checks as "geo=22.5431,114.0579".
        Constant.GEO = new double[]{22.5431, 114.0579};
        Constant.CITY_CODE = "440300";
        // Clearing the gateway lets the wait below tell a fresh answer apart from a value an
        // earlier test left in the static field.
        Constant.Gateway.Shop31Gateway = null;
        new GetAppInfoPresenterImpl().getAppBasicInfo();
        // getAppBasicInfo answers asynchronously, so this polls until the gateway has been set.
        waitUntil(() -> Constant.Gateway.Shop31Gateway != null);
        return Constant.Gateway.Shop31Gateway;
    }

    /** Opens the shop page as its starters do; the web engine then starts the page it was given. */
    private ShoppingActivity.JavaScriptinterface open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class);
        // With no URL extra the activity loads the shop gateway itself; the first test asserts
        // this as home.
        if (url != null)
            intent.putExtra("URL", url);
        shop = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        web = shop.findViewById(R.id.progressWebview);
        // The shadow only records loadUrl, so the page the activity loaded is pushed into history
        // and announced to the client here, as the engine would do.
        visit(shadowOf(web).getLastLoadedUrl());
        // Tests call the script interface that the activity registered under
        // "javaScriptInterface", just as the page's script would.
        return (ShoppingActivity.JavaScriptinterface) shadowOf(web).getJavascriptInterface("javaScriptInterface");
    }

    /** The web engine enters a page into its history and tells the app's client it started. */
    private void visit(String url) {
        // Each visit adds one history entry: home, 101 and 102 leave three entries with the
        // current index at 2, which the back checks rely on.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    /** A link tapped in the page: the engine follows it unless the app's client takes it. */
    private void tap(String url) {
        // A true answer means the app handled the link itself, as it does for tel: links, so the
        // link never enters history.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url))
            visit(url);
    }

    private void pressBack() {
        // A full press, down and then up; the activity's back handling either goes back in history
        // or finishes, and the tests check both outcomes.
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps 呼叫 in the dialog a tel: link opened; the system then asks for CALL_PHONE and the user answers. */
    private void call(String tel, boolean allow) {
        tap(tel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // substring(4) drops "tel:", so "tel:4008001234" must show "4008001234" as the dialog
        // title.
        assertEquals(tel.substring(4), ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("服务时间为：7x24小时，0:00-24:00", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is recorded as a started activity; taking it here keeps it from
        // being mistaken for the dial intent read afterwards.
        shadowOf(shop).getNextStartedActivity(); // the system's permission screen
        // Delivers the user's answer straight to the activity under request code 3, the way the
        // system would deliver it.
        shop.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs the work the answer posted, such as the dial start or the refusal toast.
        shadowOf(getMainLooper()).idle();
    }

    private String lastScript() {
        // Stays null until the activity evaluates a script in the page, which several tests use as
        // "nothing was reported".
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private Intent nextStarted() {
        // A one-slot array lets the lambda keep the intent it polled, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Polls because the start can happen after asynchronous work finishes.
        waitUntil(() -> (next[0] = shadowOf(shop).getNextStartedActivity()) != null);
        return next[0];
    }

    /** WeChat answers a pay request by starting the app's WXPayEntryActivity, which tells the shop page. */
    private void wechatAnswers() {
        Intent answer = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Setting up the answering activity is what carries the result back to the shop page; the
        // wait stops once a script holding errCode arrives.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        waitUntil(() -> lastScript() != null && lastScript().contains("errCode"));
    }

    @Test
    public void shopPageOpensWithTheCookiesGoesBackAndDials() throws Exception {
        String home = appConf();
        loginAs("13800000000", "123456");
        open(null);
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        // The login stores its token in the preferences file named after the phone number.
        String token = SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, "");
        // The cookie joins the token, GEO, the app version, the version code and deviceOs=0 for
        // the gateway host.
        assertEquals("token31=" + token + "; geo=22.5431,114.0579; appVersion=" + CSApplication.getInstance().getAppVersion()
                + "; buildingCode=" + CSApplication.getInstance().getAppVersionCode() + "; deviceOs=0", CookieManager.getInstance().getCookie(home));

        tap(home + "/goods/101.html");
        tap(home + "/goods/102.html");
        // History is home, 101 and 102, so going back lands on 101.
        pressBack();
        assertEquals(home + "/goods/101.html", web.getUrl());
        tap(home + "/cart.html");
        // The floating button returns to home in the same activity, which stays open.
        shop.findViewById(R.id.fab_back_index).performClick();
        assertEquals(home, web.getUrl());
        assertFalse(shop.isFinishing());

        call("tel:4008001234", true);
        // A granted call starts ACTION_DIAL carrying the same tel: address.
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void otherHostsGetNoTokenTheFirstPageClosesAndARefusedCallDialsNothing() throws Exception {
        String home = appConf();
        loginAs("13800000000", "123456");
        // Keeps the gateway's path and scheme but swaps in a host that is not the shop's.
        String other = home.replace(Uri.parse(home).getHost(), "other.invalid") + "/goods/101.html";
        open(other);
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        // A foreign host still gets the cookie, but its token value is empty.
        assertTrue(CookieManager.getInstance().getCookie(other).startsWith("token31=; geo="));
        call("tel:4008001234", false);
        assertEquals("未获取到拨打电话权限", ShadowToast.getTextOfLatestToast());
        // After a refusal nothing is started, not even the dial screen.
        assertNull(shadowOf(shop).getNextStartedActivity());
        // The foreign page is the only history entry, so back finishes the activity.
        pressBack();
        assertTrue(shop.isFinishing());

        open(null);
        // Already at home, the floating button closes the screen instead of reloading it.
        shop.findViewById(R.id.fab_back_index).performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void pageCallsPayServeShareRefreshOpenTheHomeAndClose() throws Exception {
        String home = appConf();
        loginAs("13800000000", "123456");
        ShoppingActivity.JavaScriptinterface page = open(null);

        page.carsharing31Pay("ALIPAY", 9900, "D1", "C1", "SO1001", "");
        waitUntil(() -> lastScript() != null);
        // The Alipay answer here is unpaid: the page is told false with no data, and a failure
        // toast is shown.
        assertEquals("javascript:onPayResult(false,null)", lastScript());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        page.carsharing31Pay("WECHAT_PAY", 9900, "D1", "C1", "SO1002", "");
        wechatAnswers();
        // An errCode of -2 is reported as a cancel, and the page receives false along with
        // WeChat's own fields.
        assertTrue(lastScript(), lastScript().startsWith("javascript:onPayResult(false,{\"errCode\":-2,\"errStr\":\"用户取消\""));

        // Clearing the chat state before and after keeps this test's chat start from carrying over
        // into other tests.
        StartRongIMModelImpl.destoryRongIm();
        page.accessCSS(home);
        assertEquals(YWChattingActivity.class.getName(), nextStarted().getComponent().getClassName());
        StartRongIMModelImpl.destoryRongIm();

        page.shareToSNS("车载手机支架", home + "/goods/101.html", "出风口卡扣", home + "/static/img/goods-101.png");
        // Sharing first asks for storage permission; the answer is sent under request code 1004.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        shop.onRequestPermissionsResult(1004, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_share).performClick();
        shadowOf(getMainLooper()).idle();
        // With no WeChat installed, choosing WeChat in the share dialog ends in a toast.
        assertEquals("您尚未安装微信，无法分享", ShadowToast.getTextOfLatestToast());

        tap(home + "/goods/101.html");
        // Logged in, the token refresh succeeds, and once the main looper idles the current page
        // 101 is reloaded.
        assertTrue(page.recookieToken());
        shadowOf(getMainLooper()).idle();
        assertEquals(home + "/goods/101.html", shadowOf(web).getLastLoadedUrl());

        page.nativeIndex();
        assertEquals(ShoppingMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // closeWebview(false) finishes the screen.
        page.closeWebview(false);
        assertTrue(shop.isFinishing());
    }

    /** The app's paid branches: the billing stand-ins answer paid only when a test says so. */
    @Test
    public void aPaidAnswerTellsThePageItWasPaid() {
        appConf();
        ShoppingActivity.JavaScriptinterface page = open(null);
        // Asks PayTask to answer the next payment as paid.
        PayTask.setNextPaid(true);
        page.carsharing31Pay("ALIPAY", 9900, "D1", "C1", "SO1003", "");
        waitUntil(() -> lastScript() != null);
        assertTrue(lastScript(), lastScript().startsWith("javascript:onPayResult(true,{\"alipay_trade_app_pay_response\":"));
        // The amount is passed in cents: 9900 becomes "99.0" in the response, next to the order
        // number SO1003.
        assertTrue(lastScript(), lastScript().contains("\"out_trade_no\":\"SO1003\"") && lastScript().contains("\"total_amount\":\"99.0\""));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // A fresh activity starts with no evaluated script, so any script seen after this comes
        // from the new page.
        open(null);
        // A pay result that another app broadcasts tells the page nothing.
        shop.sendBroadcast(new Intent(ShoppingActivity.BROADCAST_ACTION).putExtra("errCode", 0));
        shadowOf(getMainLooper()).idle();
        // The broadcast reaches the activity, yet no script is evaluated.
        assertNull(lastScript());
        WXAPIFactory.setNextPaid(true);
        // open's return value was dropped above, so the new page's interface is taken from its web
        // view; the old interface belongs to the first activity.
        page = (ShoppingActivity.JavaScriptinterface) shadowOf(web).getJavascriptInterface("javaScriptInterface");
        page.carsharing31Pay("WECHAT_PAY", 9900, "D1", "C1", "SO1004", "");
        wechatAnswers();
        assertTrue(lastScript(), lastScript().startsWith("javascript:onPayResult(true,{\"errCode\":0"));
    }

    @Test
    public void payNeedsAShopPageAndThePaymentKeys() {
        String home = appConf();
        // The page is on a foreign host and nobody is logged in.
        ShoppingActivity.JavaScriptinterface page = open(home.replace(Uri.parse(home).getHost(), "other.invalid") + "/goods/101.html");
        page.carsharing31Pay("ALIPAY", 9900, "D1", "C1", "SO1005", "");
        page.carsharing31Pay("WECHAT_PAY", 9900, "D1", "C1", "SO1005", "");
        shadowOf(getMainLooper()).idle();
        // Neither payment call reacts: no toast appears and no activity starts.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop).getNextStartedActivity());

        page = open(null);
        // The keys live in static fields shared with later tests, so they are saved here and put
        // back at the end.
        String rsaPrivate = Constant.AlipayConfig.rsaPrivate, appId = Constant.WxCofig.APP_ID;
        Constant.AlipayConfig.rsaPrivate = null;
        page.carsharing31Pay("ALIPAY", 9900, "D1", "C1", "SO1006", "");
        shadowOf(getMainLooper()).idle();
        // Without the Alipay private key, the toast asks for the missing parameters.
        assertEquals("缺少支付相关参数", ShadowToast.getTextOfLatestToast());
        Constant.WxCofig.APP_ID = "";
        page.carsharing31Pay("WECHAT_PAY", 9900, "D1", "C1", "SO1006", "");
        // The WeChat check reports its error asynchronously; the toast text includes its leading
        // and trailing spaces.
        waitUntil(() -> " 支付参数错误，请稍后再试 ".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed payment sends anything to the page.
        assertNull(lastScript());
        Constant.AlipayConfig.rsaPrivate = rsaPrivate;
        Constant.WxCofig.APP_ID = appId;
    }

    @Test
    public void aTokenRefreshBeforeLoginOpensLoginAndAfterItSetsTheNewToken() throws Exception {
        String home = appConf();
        ShoppingActivity.JavaScriptinterface page = open(null);
        // Logged out, the cookie starts with an empty token.
        assertTrue(CookieManager.getInstance().getCookie(home).startsWith("token31=; "));
        assertFalse(page.recookieToken());
        // The failed refresh opens the password login screen.
        assertEquals(PasswordLoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        loginAs("13800000000", "123456");
        assertTrue(page.recookieToken());
        String token = SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, "");
        // Once logged in, the same refresh returns true and writes the new token into the cookie.
        assertTrue(CookieManager.getInstance().getCookie(home).startsWith("token31=" + token + "; "));
    }
}
