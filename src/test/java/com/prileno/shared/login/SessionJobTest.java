/*
 * Checks logout, a logout forced by the same account logging in elsewhere, and the redirect to
 * login from a screen that needs a session. serverState reads a user's server-side state through
 * ServerTestCase's admin route, and the tests watch that state change along with the stored token,
 * Constant.isLogin and what the main screen shows. phoneShown reads the main screen's phone label,
 * which is a masked number when logged in and a login prompt after logout. Screens started by
 * clicks are followed with LoginJobTest.open.
 */
package com.prileno.shared.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.login.activity.PasswordLoginActivity;
import com.prileno.shared.login.vo.LoginVo;
import com.prileno.shared.personalcenter.activity.SettingActivity;
import com.prileno.shared.user.activity.MyWalletActivity;
import com.prileno.shared.utils.MD5Encrypt;
import com.prileno.shared.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.prileno.shared.login.LoginJobTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SessionJobTest extends ServerTestCase {

    static String phoneShown(MainActivity m) {
        return ((TextView) m.findViewById(R.id.tv_phone)).getText().toString();
    }

    /** What the stand-in server holds for a user (its admin route). */
    static String serverState(String mobile) throws Exception {
        // The returned state contains activeToken while the user has a session, which logout
        // relies on.
        return admin("state?mobile=" + mobile);
    }

    @Test
    public void logout() throws Exception {
        loginAs("13800000000", "123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(serverState("13800000000").contains("activeToken"));
        m.findViewById(R.id.tv_setting).performClick();
        SettingActivity s = open(m, SettingActivity.class);
        s.findViewById(R.id.tv_logout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // btn_pos is the dialog's confirming button.
        d.findViewById(R.id.btn_pos).performClick();
        // Waits until the server has dropped the session, since the logout call is asynchronous.
        waitUntil(() -> !serverState("13800000000").contains("activeToken"));
        // Advances the main looper two seconds so steps the app posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, ""));
        // Only the token is cleared; userId stays.
        assertEquals("13800000000", SharedPreferencesUtil.read("CarSharing", "userId", String.class, ""));
        assertFalse(Constant.isLogin);
        assertTrue(s.isFinishing());
        MainActivity fresh = open(s, MainActivity.class);
        assertEquals("点击登录", phoneShown(fresh));
    }

    @Test
    public void forcedLogout() throws Exception {
        loginAs("13800000000", "123456");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        waitUntil(() -> phoneShown(m).equals("138****0000"));
        // A broadcast of the same action from outside the app changes nothing.
        m.getApplicationContext().sendBroadcast(new Intent(MainActivity.LOGIN_OUT_RECIIVER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Constant.isLogin);
        // The same account logs in on another device, which replaces this device's token.
        LoginVo elsewhere = new LoginVo("13800000000", MD5Encrypt.getDigest("123456"), null, "Android-other", "", "LOGIN_BY_USERNAME_PWD", "0");
        // Logging in again with another device name gets a new token from the server, making this
        // device's token stale.
        assertEquals(200, ApiManager.login(elsewhere).blockingFirst().getCode());
        // Pausing and resuming makes the screen check its session again.
        c.pause().resume();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) d.findViewById(R.id.tv_loginout_msg)).getText().toString());
        assertFalse(Constant.isLogin);
        assertEquals("", SharedPreferencesUtil.read("user_13800000000", "userToken", String.class, ""));
        // The main screen stays open until the user confirms the dialog.
        assertFalse(m.isFinishing());
        d.findViewById(R.id.btn_confirm).performClick();
        open(m, PasswordLoginActivity.class);
    }

    @Test
    public void loginInterception() {
        // Built without a login, so the wallet screen finishes itself and starts the password
        // login screen.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.ll_my_wallet).performClick();
        MyWalletActivity w = open(m, MyWalletActivity.class);
        assertTrue(w.isFinishing());
        open(w, PasswordLoginActivity.class);
    }
}
