package com.prileno.shared;

import android.net.Uri;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.prileno.shared.login.dto.LoginDto;
import com.prileno.shared.login.model.LoginModelImpl;
import com.prileno.shared.login.vo.LoginVo;
import com.prileno.shared.utils.MD5Encrypt;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on the port of the app's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, always at the same address the app reads from its base URL.
        server = StubServer.start(serverPort());
        // Statics outlive the application that Robolectric makes anew for each test.
        Constant.isLogin = false;
        Constant.GEO = null;
        Constant.CITY_CODE = null;
        // ButterKnife drops clicks until a runnable it posts re-enables them; one left by a test that ended first must not block this one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so it is set on null.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() {
        // Runs even after a failed test, freeing the port for the next test's server.
        server.stop();
    }

    /** The app's base URL setting, where the app looks for its server. */
    protected static String baseUrl() {
        return CSApplication.getInstance().getString(R.string.api_base_url);
    }

    /** The port of the app's base URL setting. */
    protected static int serverPort() {
        return Uri.parse(baseUrl()).getPort();
    }

    /** Calls an admin route of the stand-in server (e.g. "identity?mobile=..&result=PASS", "state?mobile=.."); returns its answer. */
    protected static String admin(String route) throws IOException {
        URL url = new URL(baseUrl() + "debug/" + route);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole body one token; an empty body makes next() throw
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Logs in as the login screens do: the app's login model stores the token, then the login flag is set. */
    protected static void loginAs(String phone, String password) throws Exception {
        // One-element array so the listener can hand back its result; null means no answer yet,
        // "ok" success, anything else the failure message.
        final String[] result = new String[1];
        // The password is sent as its MD5 digest, not in plain text.
        LoginVo vo = new LoginVo(phone, MD5Encrypt.getDigest(password), null, "Android-test", "", "LOGIN_BY_USERNAME_PWD", "0");
        new LoginModelImpl().login(vo, new LoginModelImpl.LoginListener() {
            @Override
            public void loginSuccess(LoginDto loginDto) {
                result[0] = "ok";
            }

            @Override
            public void loginFailure(String msg) {
                result[0] = msg;
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() { return result[0] != null; }
        });
        if (!"ok".equals(result[0]))
            fail(result[0]);
        // Set only after the login answer succeeded; a failed login leaves the flag false.
        Constant.isLogin = true;
    }

    /** Idles the main looper until the condition holds; the app's requests answer on Rx io threads in between. */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Thirty seconds of wall time.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end)
                    fail("timed out waiting");
                // The sleep gives io threads time to answer; idle() then runs what they posted to
                // the main looper.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            // Exceptions from the condition become test failures; the time-out's AssertionError is
            // an Error and passes through unwrapped.
            throw new AssertionError(e);
        }
    }
}
