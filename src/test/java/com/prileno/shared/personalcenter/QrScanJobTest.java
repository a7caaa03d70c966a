/*
 * Tests the QR scanner screen by feeding a synthetic camera frame to its decoder. QRCodeWriter
 * encodes the text into a 300 by 300 grid, and the test writes the grid into the luminance plane
 * of an NV21 buffer. scanner logs in, builds the screen and calls the preview surface's callbacks
 * by hand so the camera starts. scan decodes a frame, plays out the surface's destruction and
 * returns the activity the screen started, or null if it started none. The controller kept in a
 * field lets the camera be paused after each test and between scans. The tests check the routing
 * of recharge codes, web addresses and unrecognised codes, and the torch toggle.
 */
package com.prileno.shared.personalcenter;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.ShoppingActivity;
import com.prileno.shared.personalcenter.activity.QRCodeActivity;
import com.prileno.shared.user.activity.RechargeActivity;
import com.prileno.shared.widget.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanJobTest extends JobTestCase {
    /**
     * The controller is kept so the camera can be paused after each test, and also between the
     * scans of a loop.
     */
    private ActivityController<QRCodeActivity> controller;

    /** A camera frame (NV21) showing the QR code of text: its luminance plane, then neutral colour. */
    static byte[] frame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds one luminance byte per pixel plus half as many chroma bytes. For 300 by 300
        // that is 90000 plus 45000, which is 135000.
        byte[] nv21 = new byte[300 * 300 * 3 / 2];
        // Every byte starts at 128, which is neutral chroma; the luminance part is then
        // overwritten.
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++) nv21[y * 300 + x] = (byte) (m.get(x, y) ? 0 : 255);
        return nv21;
    }

    /** Opens the scanner; the host makes its preview surface, which starts the camera. */
    private QRCodeActivity scanner() throws Exception {
        loginAs("13800000000", "123456");
        controller = Robolectric.buildActivity(QRCodeActivity.class).setup();
        SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.preview_view);
        // Each callback registered on the fake holder is called with surfaceCreated, which is what
        // starts the camera.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(preview.getHolder());
        assertTrue(CameraManager.get().isRun());
        return controller.get();
    }

    /** The decoder reads the frame; the preview hides, and the host then destroys its surface. */
    private Intent scan(QRCodeActivity qr, String text) throws Exception {
        // decodeFrame must report true, which means it read a code from the frame.
        assertTrue(qr.decodeFrame(frame(text), 300, 300));
        SurfaceView preview = (SurfaceView) qr.findViewById(R.id.preview_view);
        assertEquals(android.view.View.GONE, preview.getVisibility());
        // The surface's destruction is played out by hand, as the host would do after the preview
        // is hidden.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceDestroyed(preview.getHolder());
        assertTrue(qr.isFinishing());
        // Refused codes start no activity, so this returns null for them.
        return shadowOf(qr).getNextStartedActivity();
    }

    @After
    public void closeCamera() {
        if (controller != null) controller.pause();
    }

    @Test
    public void rechargeCodeOpensRechargeWithOperatorAndSpot() throws Exception {
        // The pid and sid query values come back as the operatorUserId and spotId extras.
        Intent next = scan(scanner(), "https://app.example/qr?pid=1001&sid=1006&_app31Activity_=RECHARGE_ACTIVITY");
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("operatorUserId"));
        assertEquals("1006", next.getStringExtra("spotId"));
    }

    @Test
    public void webAddressOpensTheShopAndOtherCodesAreRefused() throws Exception {
        Intent next = scan(scanner(), "https://wap.shop.example/goods/7.html");
        assertEquals(ShoppingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://wap.shop.example/goods/7.html", next.getStringExtra("URL"));
        // Plain text and a Wi-Fi code are both refused.
        for (String text : new String[]{"会员卡 0001", "WIFI:S:shop;T:WPA;P:12345678;;"}) {
            // The camera from the previous scan is paused before a new scanner is built.
            closeCamera();
            assertNull(scan(scanner(), text));
            assertEquals("无法识别的二维码", toast());
        }
    }

    @Test
    public void torchSwitchesOnAndOff() throws Exception {
        QRCodeActivity qr = scanner();
        // The camera field is private, so it is read by reflection; renaming it in CameraManager
        // breaks this test.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.get());
        Camera.Parameters p = camera.getParameters();
        // The parameters are set to report torch support, and setParameters then applies them to
        // the camera.
        shadowOf(p).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH); // a camera with a torch
        camera.setParameters(p);
        qr.findViewById(R.id.ll_flashlight_control).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // A second press turns the torch back off.
        qr.findViewById(R.id.ll_flashlight_control).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }
}
