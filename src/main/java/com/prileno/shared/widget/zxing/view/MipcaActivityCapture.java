/*
 * Base screen for scanning that shows the camera preview on a SurfaceView and reads QR codes from
 * single preview frames. Each frame goes from onPreviewFrame to decodeFrame, and a failed decode
 * requests the next frame, so one frame request is pending at a time. On success the preview stops
 * and the text is either kept for a subclass or returned to the caller. The camera is closed in
 * onPause and reopened in onResume only when hasSurface is true.
 */
package com.prileno.shared.widget.zxing.view;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.widget.zxing.camera.CameraManager;

/**
 * Description: 扫码界面基类:相机预览,逐帧识别二维码。
 * 识别到时:isControl 为 true 就记下 isResult/resultString 并隐藏预览,预览 surface 随之销毁,
 * 由子类在 surfaceDestroyed 里处理结果;否则以 "result" 交回文字并关闭。
 * 子类在 surfaceCreated 里调用 initCamera。
 */
public abstract class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.preview_view)
    SurfaceView surfaceView;

    /** 识别结果是否由子类处理 */
    protected boolean isControl;
    /**
     * Checked in onResume, so the camera is reopened only onto a surface that already exists.
     */
    protected boolean hasSurface;
    protected boolean isResult;
    protected String resultString;
    /**
     * One reader serves every frame and is reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void init() {
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraManager.get().closeDriver();
    }

    /** 打开相机,开始预览并取第一帧 */
    protected void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
            CameraManager.get().startPreview();
            // Requests the first frame; onPreviewFrame requests each later one.
            CameraManager.get().requestPreviewFrame(this);
        } catch (Exception e) {
            // Any failure here closes the camera and only shows a message.
            CameraManager.get().closeDriver();
            showToast("打开相机失败,请检查相机权限");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops a frame that arrives after the preview was stopped.
        if (!CameraManager.get().isRun()) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (!decodeFrame(data, size.width, size.height)) {
            CameraManager.get().requestPreviewFrame(this);
        }
    }

    /** 识别一帧 NV21 画面里的二维码;识别到就交给 handleDecode 并返回 true */
    public boolean decodeFrame(byte[] data, int width, int height) {
        Result result;
        try {
            // The whole frame is the scan area, cropped at 0,0 with the full width and height.
            // Only its luminance plane is read and then binarized by HybridBinarizer.
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            // No code found, or a checksum or format error, just means trying the next frame.
            return false;
        } finally {
            // Runs on success as well, so the reader starts clean for the next frame.
            reader.reset();
        }
        handleDecode(result.getText());
        return true;
    }

    private void handleDecode(String text) {
        // The preview stops first so no further frames are decoded.
        CameraManager.get().stopPreview();
        if (isControl) {
            isResult = true;
            resultString = text;
            // Hiding the SurfaceView ends its surface; subclasses read isResult and resultString
            // when that happens.
            surfaceView.setVisibility(View.GONE);
        } else {
            // The caller receives the decoded text under the extra key "result".
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        }
    }
}
