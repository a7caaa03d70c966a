/*
 * Camera screen for photographing one side of an ID card. init sets up the frame image, the hint,
 * the scan-line animation and the permission request. The camera opens only when permission is
 * granted and the TextureView surface exists; either onResume or onSurfaceTextureAvailable may be
 * the call that opens it. isCameraOpen is the shared gate: it blocks a second open, turns focus,
 * flash and shutter clicks into no-ops while false, and tells onPause to close the camera. The
 * result goes back as a one-path list, either from a saved preview frame or passed through from
 * the album picker.
 */
package com.prileno.shared.user.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.widget.AutoFitTextureView;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 拍摄身份证(android.hardware.Camera,API 21 以下)。
 * "isFront" 选人像面/国徽面的取景框;拍下的 JPEG 或相册选的图以 "select_result" 交回。
 * IdentityCamera2Activity 继承本类,只换用 Camera2 打开相机、开关闪光灯和对焦。
 */
public class CameraIdentityActivity extends BaseActivity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    /** IdentityCamera2Activity_ViewBinding 绑定这两个字段;本类没有绑定,由 init 查找 */
    AutoFitTextureView mTextureView;
    ImageView ivAnim;

    /**
     * Request codes that tell results apart in onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_ALBUM = 12;
    private static final int REQUEST_CAMERA_PERMISSION = 3;
    /** 相机已打开(或正在打开),onPause 时关闭 */
    protected boolean isCameraOpen;
    /**
     * Reset to false whenever onPause closes the camera, so the first flash click after resuming
     * turns the torch on.
     */
    protected boolean isFlashOn;
    /**
     * Non-null only between a successful Camera.open and closeCamera.
     */
    private Camera camera;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_identity_camera);
    }

    @Override
    protected void init() {
        // When these fields are already bound, this lookup and the listener loop are skipped.
        if (mTextureView == null) {
            mTextureView = findViewById(R.id.surface_view);
            ivAnim = findViewById(R.id.iv_anim);
            for (int id : new int[]{R.id.surface_view, R.id.iv_close, R.id.iv_pictures, R.id.iv_flashlight, R.id.iv_camera}) {
                findViewById(id).setOnClickListener(this);
            }
        }
        // Defaults to the portrait side when the extra is absent.
        boolean isFront = getIntent().getBooleanExtra("isFront", true);
        ((ImageView) findViewById(R.id.iv_id_frame)).setImageResource(isFront ? R.drawable.camera_id_front : R.drawable.camera_id_back);
        ((TextView) findViewById(R.id.tv_id_hint)).setText(isFront ? "请将身份证人像面放入框内,对齐边缘后拍摄" : "请将身份证国徽面放入框内,对齐边缘后拍摄");
        // 扫描线在取景框内上下移动
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        // The line moves from the parent's top to its full height in 2 s, then back again,
        // repeating forever.
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        ivAnim.startAnimation(animation);
        // The listener must be set before the surface is ready, or onSurfaceTextureAvailable never
        // reaches startCamera.
        mTextureView.setSurfaceTextureListener(this);
        // This only asks for permission. startCamera checks the permission again on every call, so
        // a grant takes effect at the next onResume or surface callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface is not ready yet, onSurfaceTextureAvailable opens the camera instead.
        if (mTextureView.isAvailable()) {
            startCamera(mTextureView.getSurfaceTexture());
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed before super.onPause, and both flags are cleared so the next
        // onResume can open it again.
        if (isCameraOpen) {
            closeCamera();
            isCameraOpen = false;
            isFlashOn = false;
        }
        super.onPause();
    }

    /** 有相机权限时打开相机,预览到 texture 上 */
    private void startCamera(SurfaceTexture texture) {
        // Both checks are needed: onResume and the surface callback can each call this, and
        // Camera.open throws without the permission.
        if (!isCameraOpen && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            isCameraOpen = openCamera(texture);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as a denial. A grant needs no action here, because
        // startCamera picks it up later.
        if (requestCode == REQUEST_CAMERA_PERMISSION && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showToast("授权被拒绝,不能使用相机拍照,请前往应用管理授权!");
        }
    }

    /** 打开相机并开始预览,成功返回 true */
    protected boolean openCamera(SurfaceTexture texture) {
        try {
            // With no argument, Camera.open opens the first back-facing camera.
            camera = Camera.open();
            // The preview is rotated a fixed 90 degrees, whatever the device rotation.
            camera.setDisplayOrientation(90);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Width and height are swapped because of the rotation, so a 1280x720 preview gives
            // the view a 720 to 1280 aspect ratio.
            mTextureView.setAspectRatio(size.height, size.width);
            camera.setPreviewTexture(texture);
            camera.startPreview();
            return true;
        } catch (Exception e) {
            // Releases a camera that opened but then failed in a later step, so it is not left
            // held.
            closeCamera();
            showToast("打开相机失败");
            return false;
        }
    }

    protected void closeCamera() {
        if (camera != null) {
            // stopPreview runs before release, and camera is nulled so a repeated close does
            // nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    protected void setFlashlight(boolean on) {
        // Reached only while isCameraOpen is true, so camera is set. Without torch support the
        // setting is left as is, but isFlashOn has still flipped.
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    protected void focus() {
        // A null callback starts focusing without waiting for the result.
        camera.autoFocus(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // RESULT_CANCELED with no data tells the caller nothing was chosen.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_pictures:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                // Multi-select mode capped at one image, with the picker's own camera entry
                // hidden.
                intent.setSelectModel(SelectModel.MULTI);
                intent.setMaxTotal(1);
                intent.setShowCarema(false);
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            case R.id.surface_view:
                if (isCameraOpen) focus();
                break;
            case R.id.iv_flashlight:
                if (isCameraOpen) {
                    isFlashOn = !isFlashOn;
                    setFlashlight(isFlashOn);
                }
                break;
            case R.id.iv_camera:
                if (isCameraOpen) takePicture();
                break;
        }
    }

    /** 把预览画面存成 JPEG,路径以 "select_result" 交回 */
    private void takePicture() {
        // Grabs the current preview frame at the view's size, not a full-resolution capture: a
        // 1080x1440 view gives a 1080x1440 bitmap.
        Bitmap bitmap = mTextureView.getBitmap(Bitmap.createBitmap(mTextureView.getWidth(), mTextureView.getHeight(), Bitmap.Config.ARGB_8888));
        // A timestamped name in the app's cache dir gives each shot its own file.
        File file = new File(getCacheDir(), "id_card_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("保存照片失败");
            return;
        } finally {
            // The bitmap is recycled on every path, including a failed save.
            bitmap.recycle();
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(file.getAbsolutePath());
        // Returns a one-element list under the same key the album result uses, so the caller reads
        // both kinds of result the same way.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", list));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves this screen open for another try.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            // 相册的 "select_result" 原样交回
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Opens the camera when the surface becomes ready after onResume has already run.
        startCamera(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface itself; the camera is closed
        // separately, in onPause.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
