/*
 * Checks the app's start path: the WelcomeActivity splash, the three-page GreetActivity guide on a
 * first launch, and MainActivity with its map fragment. launch builds the splash, advances the
 * main looper two seconds and returns the activity the splash started. The first test calls it
 * twice, so whatever the splash uses to tell a first launch from a later one carries over within a
 * test. The inherited waitUntil polls for the asynchronous config.
 */
package com.prileno.shared.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.home.activity.GreetActivity;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.activity.WelcomeActivity;
import com.prileno.shared.home.fragment.GreetThreeFragment;
import com.prileno.shared.home.fragment.MapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class StartJobTest extends ServerTestCase {

    /** Launches the splash and lets it run out; returns where the app goes. */
    private Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Two seconds of looper time run the splash's delayed step, after which it must have
        // finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGuidesToTheMapAndLaterLaunchesGoStraightThere() {
        Intent next = launch();
        assertEquals(GreetActivity.class.getName(), next.getComponent().getClassName());
        GreetActivity greet = Robolectric.buildActivity(GreetActivity.class, next).setup().get();
        ViewPager pager = greet.findViewById(R.id.viewPager_greet);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to the last page without animation makes the pager create that page's fragment
        // before the looper idles.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        // Searches the attached fragments for the last guide page and presses its start button.
        for (Fragment page : greet.getSupportFragmentManager().getFragments()) {
            if (page instanceof GreetThreeFragment)
                page.getView().findViewById(R.id.btn_greet_start).performClick();
        }
        assertTrue(greet.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(greet).getNextStartedActivity().getComponent().getClassName());
        // With no saved city, the app config comes once the map has the phone's location.
        Constant.Gateway.Shop31Gateway = null;
        Constant.AlipayConfig.partner = null;
        // With no saved city, the config fetch waits for a location, so the phone is given one
        // first.
        MapTestCase.placePhone(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> Constant.AlipayConfig.partner != null);
        // The fetched gateway is the base URL with "shop" appended.
        assertEquals(baseUrl() + "shop", Constant.Gateway.Shop31Gateway);

        // Once the guide has been finished, the splash goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void mainShowsTheMapAndALoginEntryWhenLoggedOut() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Logged out, the frame holds the map and the phone field prompts the user to log in.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MapFragment);
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }
}
