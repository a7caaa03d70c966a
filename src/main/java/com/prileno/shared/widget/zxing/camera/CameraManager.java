/*
 * Holds one shared Camera behind a lazily created singleton and exposes the steps a scanner needs.
 * It can open and configure the camera on a surface, start and stop the preview, hand over a
 * single preview frame, and toggle the torch. Calls are expected in the order openDriver,
 * startPreview, then requestPreviewFrame for each frame wanted, with closeDriver releasing
 * everything. isRun tracks whether the preview runs and gates frame requests.
 */
package com.prileno.shared.widget.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Description: 扫码用的相机(android.hardware.Camera):打开/关闭、预览、单帧回调和闪光灯。
 * isRun 表示预览在运行。
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private Camera camera;
    private boolean isRun;

    /**
     * Created on first use; every caller then shares the same instance and the same camera.
     */
    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /** 打开后置相机,预览到 holder 上(竖屏) */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so a repeated call only sets the display and focus
        // again.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera, and that case is
            // reported as an IOException.
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
        }
        camera.setPreviewDisplay(holder);
        // Rotates only the on-screen preview by 90 degrees for portrait; the frame bytes handed to
        // callbacks keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is applied only when the camera supports it; otherwise the existing
        // focus mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview is stopped and any pending frame callback cleared before the camera is
            // released.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
            isRun = true;
        }
    }

    public void stopPreview() {
        if (camera != null) {
            // Clearing the one-shot callback keeps a queued frame request from firing after the
            // stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
        // Cleared even with no camera, so isRun is false after any close.
        isRun = false;
    }

    /** 预览在运行时,把下一帧交给 callback 一次 */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        // Ignored when the preview is not running, which ends the frame loop after stopPreview.
        if (camera != null && isRun) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** 开关闪光灯(常亮);相机不支持时不做事 */
    public void turnLightCamera(boolean on) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public boolean isRun() {
        return isRun;
    }

    public void setRun(boolean run) {
        isRun = run;
    }
}
