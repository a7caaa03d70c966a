package com.prileno.shared;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the app as a device would. It runs the stand-in server on loopback,
 * launches the manifest's launcher activity twice (a first run, then a later one), lets each screen
 * run out and follows where the app goes, prints each screen it reaches and saves a PNG of the
 * screen each launch ends on under target/. It only does the host's part: it taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stub server listens on the port of the app's configured base URL, so the app's
        // requests reach it without any change to the app.
        int port = Uri.parse(CSApplication.getInstance().getString(R.string.api_base_url)).getPort();
        StubServer server = StubServer.start(port);
        try {
            // Both launches run in one test and share the app's stored state, so the second sees
            // what the first left behind.
            launch("first-run");
            launch("later-run");
        } finally {
            // Stops the server even when a launch throws.
            server.stop();
        }
    }

    private void launch(String name) throws Exception {
        CSApplication app = CSApplication.getInstance();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[start] " + name + ": launching");
        Activity screen = null;
        // Follows the chain of started screens until one starts nothing further.
        while (next != null) {
            // Each screen is built from the class named in the intent and taken through create,
            // start and resume.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("[start] screen: " + screen.getClass().getSimpleName());
            // Lets timers (the splash) run out and the server's answers arrive.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // A system screen (e.g. the permission dialog) is the host's: the app stays here.
                System.out.println("[start] system screen asked: " + next.getAction());
                next = null;
            }
        }
        // Draws the last screen reached, whole window included, at its laid-out size.
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; a file of the same name is overwritten.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + name + " ends on " + screen.getClass().getSimpleName() + ", picture: " + png.getPath());
    }
}
