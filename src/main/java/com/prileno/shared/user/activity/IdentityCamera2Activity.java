/*
 * Opens the first listed camera, sizes the preview buffer, and, once the device reports it is
 * open, builds a preview request and a capture session whose only output is the texture. Device,
 * session and request builder sit in fields shared by the callbacks and by setFlashlight, focus
 * and closeCamera, and setFlashlight and focus only act once a session exists. The inherited
 * isCameraOpen flag decides whether a device that finishes opening is used or closed at once, and
 * both error callbacks clear it.
 */
package com.prileno.shared.user.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Size;
import android.view.Surface;

import java.util.Collections;

/**
 * Description: 拍摄身份证(Camera2,API 21 起)。界面、拍照、相册和权限都在 CameraIdentityActivity,
 * 这里只换用 Camera2 打开相机预览、开关闪光灯和对焦。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class IdentityCamera2Activity extends CameraIdentityActivity {

    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private CaptureRequest.Builder mPreviewBuilder;
    /** 相机回调都在主线程 */
    private final Handler mHandler = new Handler();

    @Override
    protected boolean openCamera(final SurfaceTexture texture) {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Index 0 is whatever the system lists first; an empty list throws, lands in the catch
            // below and returns false.
            String cameraId = manager.getCameraIdList()[0];
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // With no configuration map, the buffer keeps its current size and the camera opens
            // anyway.
            if (map != null) {
                // 取宽不超过 1920 的最大预览尺寸
                Size best = null;
                for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
                    // Sizes are compared by area: 1920x1080 (2,073,600) beats 1440x1080
                    // (1,555,200), and 2560x1440 is skipped because its width is over 1920.
                    if (size.getWidth() <= 1920 && (best == null || size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                        best = size;
                    }
                }
                if (best != null) {
                    texture.setDefaultBufferSize(best.getWidth(), best.getHeight());
                    // Height is passed before width, so a 1920x1080 buffer gives the view a
                    // 1080:1920 ratio.
                    mTextureView.setAspectRatio(best.getHeight(), best.getWidth());
                }
            }
            // The outcome arrives later on mHandler, so returning true only means the open request
            // was made.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    mCameraDevice = camera;
                    // mCameraDevice is assigned first so that closeCamera can reach it when
                    // isCameraOpen was cleared while the device was opening.
                    if (isCameraOpen) {
                        startPreview(texture);
                    } else {
                        closeCamera();
                    }
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // Clearing the field and the flag stops closeCamera from closing this device a
                    // second time and tells the base screen the camera is no longer open.
                    camera.close();
                    mCameraDevice = null;
                    isCameraOpen = false;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    mCameraDevice = null;
                    isCameraOpen = false;
                    showToast("打开相机失败");
                }
            }, mHandler);
            return true;
        } catch (Exception e) {
            showToast("打开相机失败");
            return false;
        }
    }

    private void startPreview(SurfaceTexture texture) {
        try {
            // The texture sized in openCamera becomes the single target of both the request and
            // the session.
            Surface surface = new Surface(texture);
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewBuilder.addTarget(surface);
            // AUTO mode is the mode in which the AF trigger sent by focus starts a focus scan.
            mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            mCameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // If the device was closed while the session was being configured, the session
                    // is not kept.
                    if (mCameraDevice == null) return;
                    mCaptureSession = session;
                    // setFlashlight is what starts the repeating preview, so the preview begins
                    // here with the current flash state, and focus then adds one trigger capture.
                    setFlashlight(isFlashOn);
                    focus();
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    showToast("相机预览失败");
                }
            }, mHandler);
        } catch (CameraAccessException e) {
            showToast("相机预览失败");
        }
    }

    @Override
    protected void closeCamera() {
        // The session is closed before the device and both fields are nulled, so a repeated call
        // does nothing.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
    }

    /** 按闪光灯开关重发预览请求 */
    @Override
    protected void setFlashlight(boolean on) {
        // Before a session exists the call is ignored; the flash state is applied when
        // onConfigured calls this with isFlashOn.
        if (mCaptureSession == null) return;
        // TORCH keeps the light on across every repeating preview frame, and OFF turns it off.
        mPreviewBuilder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        try {
            mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), null, mHandler);
        } catch (CameraAccessException e) {
            showToast("相机预览失败");
        }
    }

    /** 触发一次自动对焦 */
    @Override
    protected void focus() {
        if (mCaptureSession == null) return;
        // The trigger is set for this single capture and then reset to IDLE, so repeating requests
        // built later from the same builder do not restart focus on every frame.
        mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            mCaptureSession.capture(mPreviewBuilder.build(), null, mHandler);
        } catch (CameraAccessException e) {
            showToast("对焦失败");
        }
        mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }
}
