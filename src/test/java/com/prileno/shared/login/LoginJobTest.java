/*
 * Drives the password, SMS-code, registration, password-reset and partner web-page flows through
 * activities built with Robolectric, against the server that ServerTestCase provides, and checks
 * what each flow stores, shows and sends. The static helpers type into fields, read labels, wait
 * for a given toast and follow a started intent into the next screen; SessionJobTest reuses open.
 * Each test builds the screens it needs, so the state they have in common lies in the shared
 * preferences, Constant.isLogin, the cookie store and the server. SMS codes are read back with
 * StubServer.lastSmsCode after the app's send request, so the code field is typed only once the
 * send-success toast has appeared.
 */
package com.prileno.shared.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.api.ApiManagerService;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.login.activity.ForgetActivity;
import com.prileno.shared.login.activity.PasswordLoginActivity;
import com.prileno.shared.login.activity.RegisterActivity;
import com.prileno.shared.login.activity.VerificationCodeLoginActivity;
import com.prileno.shared.login.activity.WebViewActivity;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.widget.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobTest extends ServerTestCase {

    /** Waits for the screen a to start the next one, and opens it. */
    static <T extends Activity> T open(Activity a, Class<T> cls) {
        // Waits rather than checking once, because a click may start the next screen only after an
        // asynchronous server reply.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Unlike the peek above, getNextStartedActivity takes the intent off the shadow's queue,
        // so the loop below and later calls on the same screen see the intents after it.
        Intent i = shadowOf(a).getNextStartedActivity();
        // the map's location permission request is the system's screen, not the app's
        while (i.getComponent() == null)
            i = shadowOf(a).getNextStartedActivity();
        // Fails with both class names when a different screen was started, for example the login
        // screen instead of MainActivity.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Builds the new screen from the very intent that was started, so its extras, such as a
        // URL, reach it; setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * The cast is unchecked, so id must name an EditText in a's layout; setText fires any
     * listeners the screen put on the field, so button states update as they would on typing.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns a String rather than the CharSequence so callers can compare with equals; works for
     * any TextView subclass, including EditText.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Passes as soon as the latest toast equals text, so an earlier toast with the same text also
     * satisfies it; tests that expect the same message twice call ShadowToast.reset first.
     */
    static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLogin() {
        PasswordLoginActivity a = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000000");
        type(a, R.id.et_pwd, "123456");
        // The login request runs asynchronously; open below waits for the main screen it starts.
        a.findViewById(R.id.btn_login).performClick();
        MainActivity m = open(a, MainActivity.class);
        assertTrue(a.isFinishing());
        // The token is stored under userToken in a preferences file named after the phone,
        // user_13800000000; the test expects 32 characters.
        assertEquals(32, SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, "").length());
        // The main screen masks the middle four digits, 13800000000 becoming 138****0000; waited
        // for because the profile can arrive after the screen is built.
        waitUntil(() -> text(m, R.id.tv_phone).equals("138****0000"));
    }

    @Test
    public void smsLogin() {
        PasswordLoginActivity p = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        p.findViewById(R.id.tv_code_login).performClick();
        VerificationCodeLoginActivity a = open(p, VerificationCodeLoginActivity.class);
        type(a, R.id.et_phone, "13800000000");
        a.findViewById(R.id.tv_code).performClick();
        toast("验证码发送成功");
        // While counting down, the code button's label ends in s and the button is disabled, which
        // the next line checks.
        waitUntil(() -> text(a, R.id.tv_code).endsWith("s"));
        assertFalse(a.findViewById(R.id.tv_code).isEnabled());
        // lastSmsCode looks up the code the server recorded for this phone and purpose; the
        // purpose differs per flow: LOGIN_MOBILE here, REGISTER and RESET_PASSWD below.
        type(a, R.id.et_code, StubServer.lastSmsCode("13800000000", "LOGIN_MOBILE"));
        a.findViewById(R.id.btn_login).performClick();
        open(a, MainActivity.class);
        assertTrue(Constant.isLogin);
        // After an SMS login the phone is also kept as userId in the CarSharing file;
        // SessionJobTest.logout expects this value to survive logout.
        assertEquals("13800000000", SharedPreferencesUtil.read("CarSharing", "userId", String.class, ""));
    }

    @Test
    public void register() throws Exception {
        VerificationCodeLoginActivity v = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        // Registration is reached from the register link on the SMS login screen.
        v.findViewById(R.id.tv_register).performClick();
        RegisterActivity a = open(v, RegisterActivity.class);
        type(a, R.id.et_phone, "13700000000");
        a.findViewById(R.id.tv_code).performClick();
        toast("验证码发送成功");
        type(a, R.id.et_code, StubServer.lastSmsCode("13700000000", "REGISTER"));
        type(a, R.id.et_pwd, "abcdef");
        // The optional referrer phone is sent with the registration; the last line checks through
        // the server's state that it was stored as referrer.
        type(a, R.id.et_recommended_phone, "13800000000");
        a.findViewById(R.id.btn_register).performClick();
        open(a, MainActivity.class);
        assertTrue(SharedPreferencesUtil.read("user_13700000000", "userToken", String.class, "").length() > 0);
        assertTrue(SessionJobTest.serverState("13700000000").contains("\"referrer\":\"13800000000\""));
    }

    @Test
    public void twoCodesSentAtOnceLeaveNoCountdownRunningOnceTheScreenCloses() throws Exception {
        // The controller is kept so the test can take the screen through pause, stop and destroy
        // itself.
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity a = c.get();
        // Cleared so the count of two toasts below counts only the two sends made here.
        ShadowToast.reset();
        type(a, R.id.et_phone, "13700000000");
        a.findViewById(R.id.tv_code).performClick();
        // a second tap, on a corrected number, before the first countdown tick disables the button
        type(a, R.id.et_phone, "13700000001");
        a.findViewById(R.id.tv_code).performClick();
        // Both sends have returned once two toasts were shown and the latest is the success text.
        waitUntil(() -> ShadowToast.shownToastCount() == 2 && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Destroying the screen must stop every countdown, including the one the first send
        // started.
        c.pause().stop().destroy();
        // A short real-time pause and a looper run settle any work already posted before MaxTime
        // is read.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        int left = ReflectionHelpers.getField(a, "MaxTime");
        // After more than a second of real time and another looper run, MaxTime must not have
        // moved, which it would if a countdown were still decrementing it.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, (int) ReflectionHelpers.getField(a, "MaxTime"));
    }

    @Test
    public void resetPassword() {
        PasswordLoginActivity p = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        p.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetActivity f = open(p, ForgetActivity.class);
        type(f, R.id.et_phone, "13900000000");
        f.findViewById(R.id.tv_code).performClick();
        toast("验证码发送成功");
        type(f, R.id.et_code, StubServer.lastSmsCode("13900000000", "RESET_PASSWD"));
        type(f, R.id.et_pwd, "654321");
        f.findViewById(R.id.btn_confirm).performClick();
        toast("密码修改成功");
        // On success the reset screen finishes itself.
        assertTrue(f.isFinishing());
        // The two screens were built separately, so the reset screen's result code and intent are
        // handed to the login screen by hand.
        shadowOf(p).receiveResult(f.getIntent(), shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // The login screen takes the reset phone from that result, so only the new password needs
        // typing.
        assertEquals("13900000000", text(p, R.id.et_phone));
        type(p, R.id.et_pwd, "654321");
        p.findViewById(R.id.btn_login).performClick();
        open(p, MainActivity.class);
    }

    @Test
    public void partnerProfits() throws Exception {
        // loginAs stores a token before the screen is built, so the page can be given it.
        loginAs("13800000000", "123456");
        VerificationCodeLoginActivity v = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        v.findViewById(R.id.tv_partner_gain).performClick();
        WebViewActivity w = open(v, WebViewActivity.class);
        String url = Constant.Gateway.FileUrl + "/h5/copartner/profits/index.html";
        WebView web = w.findViewById(R.id.progressWebview);
        // The partner link loads the profits page under Constant.Gateway.FileUrl.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String token = SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, "");
        // The token is set as a cookie named token31 for the page's URL.
        assertEquals("token31=" + token, CookieManager.getInstance().getCookie(url));

        // The user goes on to another page of the site, whose script asks for the token again on
        // the web engine's JavaBridge thread; a WebView may be called only on the main thread.
        String page = Constant.Gateway.FileUrl + "/h5/copartner/agreement/index.html";
        // onPageStarted is called by hand, as the page script would lead the engine to; the lines
        // below show that the later reload goes to this new page.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        // The bridge object was registered under the name javaScriptInterface; the cast gives
        // access to recookieToken.
        WebViewActivity.JavaScriptinterface js = (WebViewActivity.JavaScriptinterface) shadowOf(web).getJavascriptInterface("javaScriptInterface");
        boolean[] answer = new boolean[1];
        // Runs recookieToken on a thread named JavaBridge, as the engine would; the one-element
        // array carries the result out of the lambda.
        Thread bridge = new Thread(() -> answer[0] = js.recookieToken(), "JavaBridge");
        bridge.start();
        // join makes sure answer has been written before it is read.
        bridge.join();
        assertTrue(answer[0]);
        // Nothing was loaded on the bridge thread: the reload waits on the main looper until the
        // next line runs it.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The same token cookie is now set for the new page as well.
        assertEquals("token31=" + token, CookieManager.getInstance().getCookie(page));

        // A file the page offers over https opens in another app, as one over http does.
        shadowOf(web).getDownloadListener().onDownloadStart("https://localhost/app.apk", null, null, null, 0);
        // The file's URL becomes the data of the activity started for it.
        assertEquals("https://localhost/app.apk", shadowOf(w).getNextStartedActivity().getDataString());
    }

    @Test
    public void partnerPageAsksForLoginWhenLoggedOut() throws Exception {
        // The screen is opened directly with a URL extra and no one logged in.
        Intent i = new Intent().putExtra("URL", Constant.Gateway.FileUrl + "/h5/copartner/profits/index.html");
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        WebView web = w.findViewById(R.id.progressWebview);
        // With no token the cookie is still set, with an empty value.
        assertEquals("token31=", CookieManager.getInstance().getCookie(i.getStringExtra("URL")));
        WebViewActivity.JavaScriptinterface js = (WebViewActivity.JavaScriptinterface) shadowOf(web).getJavascriptInterface("javaScriptInterface");
        // Without a token recookieToken returns false and starts the password login screen, which
        // open then checks.
        assertFalse(js.recookieToken());
        open(w, PasswordLoginActivity.class);

        // Once logged in, the page's next ask sends the new token.
        loginAs("13800000000", "123456");
        // After login the page asks again through the same interface object, which now returns
        // true and sets the new token.
        shadowOf(web).getWebViewClient().onPageStarted(web, i.getStringExtra("URL"), null);
        assertTrue(js.recookieToken());
        String token = SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, "");
        assertEquals("token31=" + token, CookieManager.getInstance().getCookie(i.getStringExtra("URL")));
    }

    @Test
    public void loginButtonsNeedAnElevenDigitPhoneAndAFullPasswordOrCode() {
        PasswordLoginActivity p = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        View login = p.findViewById(R.id.btn_login);
        // Ten digits keep the button disabled even with a valid password.
        type(p, R.id.et_phone, "1380000000");
        type(p, R.id.et_pwd, "123456");
        assertFalse(login.isEnabled());
        type(p, R.id.et_phone, "13800000000");
        // The surrounding spaces do not count, so seven characters with five digits inside still
        // leave the button disabled.
        type(p, R.id.et_pwd, " 12345 ");
        assertFalse(login.isEnabled());
        type(p, R.id.et_pwd, "123456");
        assertTrue(login.isEnabled());

        VerificationCodeLoginActivity v = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        View code = v.findViewById(R.id.tv_code), codeLogin = v.findViewById(R.id.btn_login);
        // The send-code button likewise needs eleven digits; the login button then needs a
        // six-character code, five being too few.
        type(v, R.id.et_phone, "1380000000");
        assertFalse(code.isEnabled());
        type(v, R.id.et_phone, "13800000000");
        assertTrue(code.isEnabled());
        type(v, R.id.et_code, "12345");
        assertFalse(codeLogin.isEnabled());
        type(v, R.id.et_code, "123456");
        assertTrue(codeLogin.isEnabled());
    }

    @Test
    public void wrongPasswordOrCodeShowsTheServersMessage() {
        PasswordLoginActivity p = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(p, R.id.et_phone, "13800000000");
        // 654321 is not this user's password, 123456 being the one passwordLogin uses.
        type(p, R.id.et_pwd, "654321");
        p.findViewById(R.id.btn_login).performClick();
        // The server's error text is shown as a toast, and the screen stays open.
        toast("密码错误");
        assertFalse(p.isFinishing());

        VerificationCodeLoginActivity v = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        type(v, R.id.et_phone, "13800000000");
        type(v, R.id.et_code, "000000");
        v.findViewById(R.id.btn_login).performClick();
        toast("验证码错误");
        assertFalse(v.isFinishing());

        ForgetActivity f = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(f, R.id.et_phone, "13900000000");
        type(f, R.id.et_code, "000000");
        type(f, R.id.et_pwd, "654321");
        // The wrong-code toast is already the latest one from the SMS step, so without the reset
        // toast() below would pass at once.
        ShadowToast.reset();
        f.findViewById(R.id.btn_confirm).performClick();
        toast("验证码错误");
        assertFalse(f.isFinishing());
        // The back icon finishes the reset screen without a result.
        f.findViewById(R.id.iv_back).performClick();
        assertTrue(f.isFinishing());
        // No screen was started from the password screen, and none of the three failures logged
        // anyone in.
        assertNull(shadowOf(p).peekNextStartedActivity());
        assertFalse(Constant.isLogin);
    }

    @Test
    public void registerNeedsAFullReferrerPhoneAndTheAgreement() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_phone, "13700000000");
        a.findViewById(R.id.tv_code).performClick();
        toast("验证码发送成功");
        type(a, R.id.et_code, StubServer.lastSmsCode("13700000000", "REGISTER"));
        type(a, R.id.et_pwd, "abcdef");
        View register = a.findViewById(R.id.btn_register);
        // The agreement box starts ticked: one click unticks it and disables registration, a
        // second ticks it again.
        a.findViewById(R.id.iv_select_protocol).performClick();
        assertFalse(register.isEnabled());
        a.findViewById(R.id.iv_select_protocol).performClick();
        assertTrue(register.isEnabled());
        a.findViewById(R.id.tv_protocol).performClick();
        // The agreement opens in WebviewActivity, which differs from the partner pages'
        // WebViewActivity only in the case of its name.
        WebviewActivity agreement = open(a, WebviewActivity.class);
        assertEquals("三加壹注册协议", text(agreement, R.id.tiele_title));
        String loaded = shadowOf((WebView) agreement.findViewById(R.id.progressWebview)).getLastLoadedUrl();
        // The agreement URL carries a token query parameter; loaded is the failure message so a
        // mismatch shows the URL.
        assertTrue(loaded, loaded.startsWith(Constant.Gateway.FileUrl + "/h5/agreement/index.html?token="));

        // A seven-digit referrer is refused with a toast, and registration goes no further.
        type(a, R.id.et_recommended_phone, "1380000");
        register.performClick();
        toast("请输入正确的推荐人手机号");
        // Refused before anything is sent: the code still registers without a referrer.
        type(a, R.id.et_recommended_phone, "");
        // An empty referrer is accepted, and registration goes on to the main screen.
        register.performClick();
        open(a, MainActivity.class);
    }

    @Test
    public void aScreenWithoutATitleBarTakesAColouredRightTitle() {
        PasswordLoginActivity p = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        // The password screen has no title bar, so there is no title_enter view; the call with a
        // text, a colour and a null listener completes without throwing.
        p.setRightTitle("筛选", "#333333", null);
        assertNull(p.findViewById(R.id.title_enter));
    }

    @Test
    public void loginRegisterAndResetSendThePasswordInTheBodyNotTheAddress() {
        // Collects each request the client sends, in order.
        List<Request> sent = new ArrayList<>();
        // The interceptor records each request and passes it on unchanged.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ch -> {
            sent.add(ch.request());
            return ch.proceed(ch.request());
        }).build();
        // A separate Retrofit instance pointed at baseUrl with its own client, so the interceptor
        // sees the requests built from the ApiManagerService definitions.
        ApiManagerService api = new Retrofit.Builder().baseUrl(baseUrl()).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiManagerService.class);
        // One passwd parameter with an opaque value, the same map for all three calls.
        Map<String, String> params = Collections.singletonMap("passwd", "e14fcd72fc01736928c70c08a0328de5");
        // blockingFirst waits for each reply, so all three requests are recorded before they are
        // counted.
        api.login(params).blockingFirst();
        api.register(params).blockingFirst();
        api.resetPasswd(params).blockingFirst();
        assertEquals(3, sent.size());
        // No request has a query string, so the passwd parameter was not put in the URL.
        for (Request r : sent)
            assertNull(r.url().query());
    }
}
