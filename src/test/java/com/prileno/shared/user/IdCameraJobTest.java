/*
 * Drives the ID-card camera screens under Robolectric with native graphics, and holds helpers that
 * other tests reuse. A camera screen is built, given its preview surface by hand, tapped, and then
 * either its own finishing result is read or that result is passed back to the host activity that
 * started it. The order matters: grantCameraAndStorage must run before a camera screen opens, and
 * answer expects the screen to have finished already.
 */
package com.prileno.shared.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;

import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.user.activity.CameraIdentityActivity;
import com.prileno.shared.user.activity.IdentityCamera2Activity;
import com.foamtrace.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCameraJobTest extends ServerTestCase {

    /**
     * Grants the camera and storage permissions at runtime and registers one camera with id "0"
     * and default characteristics in the shadow CameraManager, so a camera lookup finds a device.
     */
    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /** A tap; ButterKnife's listeners take the next tap only after the main looper has run. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the ID camera the host started, as the system does once its preview surface exists. */
    static <T extends CameraIdentityActivity> T openCamera(Class<T> screen, Intent started) {
        // setup() runs create, start and resume. The surface callback is then called directly with
        // a 720 by 1280 size, and the main looper is idled so that work posted by the callback is
        // done before the caller taps.
        T camera = Robolectric.buildActivity(screen, started).setup().get();
        camera.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** The ID camera the host started takes a photo; its answer goes back to the host. */
    static void shootIdCard(Activity host) {
        // getNextStartedActivity removes the intent from the host shadow's queue, so a second call
        // returns the start after it.
        Intent started = shadowOf(host).getNextStartedActivity();
        CameraIdentityActivity camera = openCamera(IdentityCamera2Activity.class, started);
        tap(camera, R.id.iv_camera);
        answer(host, started, camera);
    }

    static void answer(Activity host, Intent started, Activity screen) {
        ShadowActivity s = shadowOf(screen);
        // Fails here if the tap did not finish the screen, so a missing result is not mistaken for
        // a wrong value later.
        assertTrue(screen.isFinishing());
        // The screen's result code and data reach the host as the result for the original request
        // intent.
        shadowOf(host).receiveResult(started, s.getResultCode(), s.getResultIntent());
        // time passes between two photos (their files are named by the clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    @Test
    public void shutterReturnsThePhotosPathAndCloseReturnsNothing() {
        grantCameraAndStorage();
        // The flash toggle is tapped before the shutter, so it must not block or finish the
        // screen.
        IdentityCamera2Activity camera = openCamera(IdentityCamera2Activity.class, new Intent().putExtra("isFront", false));
        tap(camera, R.id.iv_flashlight);
        tap(camera, R.id.iv_camera);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        ArrayList<String> photo = shadowOf(camera).getResultIntent().getStringArrayListExtra("select_result");
        // The first entry of "select_result" must name a file that the shutter has written and
        // that is not empty.
        assertTrue(new File(photo.get(0)).length() > 0);

        camera = openCamera(IdentityCamera2Activity.class, new Intent());
        tap(camera, R.id.iv_close);
        assertTrue(camera.isFinishing());
        // The close button finishes the screen with RESULT_CANCELED and no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertNull(shadowOf(camera).getResultIntent());
    }

    @Test
    public void legacyCameraShootsAndItsAlbumHandsBackThePickersPhoto() {
        grantCameraAndStorage();
        CameraIdentityActivity camera = openCamera(CameraIdentityActivity.class, new Intent());
        tap(camera, R.id.iv_camera);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringArrayListExtra("select_result").get(0)).length() > 0);

        camera = openCamera(CameraIdentityActivity.class, new Intent());
        // The album button starts the photo picker. The picker then asks for content with
        // ACTION_GET_CONTENT, and that request is answered here with the gallery image.
        tap(camera, R.id.iv_pictures);
        Intent pickerIntent = shadowOf(camera).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickerIntent).setup().get();
        Intent getContent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        Uri image = IdentityJobTest.galleryImage();
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(image));
        // The picker's result goes back to the camera screen as its activity result, and the
        // camera then finishes with it.
        answer(camera, pickerIntent, picker);
        assertTrue(camera.isFinishing());
        String path = shadowOf(camera).getResultIntent().getStringArrayListExtra("select_result").get(0);
        // The sizes are equal, so the returned file holds every byte of the picked image.
        assertEquals(IdentityJobTest.GALLERY_BYTES.length, new File(path).length());
    }
}
