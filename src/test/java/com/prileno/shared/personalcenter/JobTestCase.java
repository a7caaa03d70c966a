package com.prileno.shared.personalcenter;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.prileno.shared.ServerTestCase;
import com.prileno.shared.home.contract.GetUserInfoContract;
import com.prileno.shared.home.presenter.GetUserInfoPresenterImpl;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal-center job tests' common steps: toasts, pages fetched as the web view would, finger drags on lists. */
public abstract class JobTestCase extends ServerTestCase {

    /** The latest toast, once the main looper has shown what was posted. */
    static String toast() {
        // Toasts are posted to the main looper. Without idling, the previous toast would be
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next toast, returns its text and clears it. */
    static String told() {
        final String[] text = new String[1];
        // The array carries the text out of the lambda.
        waitUntil(() -> (text[0] = toast()) != null);
        // Clearing lets the next call wait for a new toast, not return this one again.
        ShadowToast.reset();
        return text[0];
    }

    /** The page at url as a browser gets it: its body, or its HTTP status when that is not 200. */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any other status comes back as its number in text, e.g. "404".
        if (c.getResponseCode() != 200) return String.valueOf(c.getResponseCode());
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    /** A call to the stand-in server's admin routes. */
    static String debug(String route) throws Exception {
        return admin(route);
    }

    /** Caches the user's profile as the main screen does after login. */
    static void profileCached() {
        final boolean[] done = new boolean[1];
        // The anonymous view flags when the presenter reports success.
        new GetUserInfoPresenterImpl(new GetUserInfoContract.View() {
            public void getUserInfoSuccss() { done[0] = true; }
        }).getUserInfo();
        waitUntil(() -> done[0]);
    }

    static void waitForRows(final RecyclerView rv, final int n) {
        // A child count above zero means rows are laid out, not just counted by the adapter.
        waitUntil(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0);
    }

    /** A finger drawn down (dy > 0) or up (dy < 0) across v in steps, then lifted. */
    static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the edge the finger moves away from.
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the list settle or fling for a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls a list down to refresh. Robolectric runs the spinner's animation but not the view's onAnimationEnd that starts the refresh, so that call is made here. */
    static void pull(SwipeRefreshLayout srl) throws Exception {
        // 600 px is expected to pass the refresh trigger; the assert checks that it did.
        drag(srl, 600);
        assertTrue(srl.isRefreshing());
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        // View.onAnimationEnd is protected, so it is reached by reflection.
        end.setAccessible(true);
        end.invoke(srl.getChildAt(1));
    }
}
