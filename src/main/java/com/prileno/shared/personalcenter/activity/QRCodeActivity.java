/*
 * Scans a code with the camera and routes the decoded text once the preview surface goes away. A
 * code whose query marks it as a recharge code opens the recharge screen with its pid and sid. Any
 * other web address opens the shopping screen, and anything else shows a toast. The screen closes
 * after any scan result, and a button toggles the flash while the camera is running.
 */
package com.prileno.shared.personalcenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.ShoppingActivity;
import com.prileno.shared.user.activity.RechargeActivity;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.prileno.shared.widget.zxing.camera.CameraManager;
import com.prileno.shared.widget.zxing.view.MipcaActivityCapture;

/**
 * Description: 二维码
 */
public class QRCodeActivity extends MipcaActivityCapture implements SurfaceHolder.Callback,View.OnClickListener {

    @BindView(R.id.ll_flashlight_control)
    LinearLayout llFlashControl;

    @BindView(R.id.iv_flashlight)
    ImageView ivFlashLight;

    private boolean isFlashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(QRCodeActivity.class,savedInstanceState);
        CSApplication.addActivity(this);
        isControl = true;
        llFlashControl.setOnClickListener(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag on each resume, so the next flash tap asks for the light to be turned
        // on.
        isFlashOn = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // hasSurface keeps initCamera to one call per surface. surfaceDestroyed clears the flag,
        // so a new surface starts the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // Routing runs only when a result was decoded and its text is not empty. For example, a
        // code whose query holds _app31Activity_=RECHARGE_ACTIVITY, pid=5 and sid=7 opens
        // RechargeActivity with operatorUserId 5 and spotId 7.
        if (isResult && StringUtils.hasLength(resultString)) {
            Uri uri = Uri.parse(resultString).isHierarchical() ? Uri.parse(resultString) : Uri.EMPTY;// 不分层的码(如 WIFI:、mailto:)没有查询参数
            String pid = uri.getQueryParameter("pid");
            String sid = uri.getQueryParameter("sid");
            String app31Activity = uri.getQueryParameter("_app31Activity_");
            if (StringUtils.hasLength(app31Activity) && "RECHARGE_ACTIVITY".equals(app31Activity)) {
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("operatorUserId",pid);
                intent.putExtra("spotId",sid);
                startActivity(intent);
            } else if(Patterns.WEB_URL.matcher(resultString).matches()||URLUtil.isValidUrl(resultString)) {
                    Intent intent = new Intent(this, ShoppingActivity.class);
                    intent.putExtra("URL", resultString);
                    startActivity(intent);
            }else
                ToastUtils.showToast("无法识别的二维码");
            // Closes the scanner after any routed or rejected result, so each scan is handled
            // once.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_flashlight_control:
                // The flash is toggled only while the camera is running. isFlashOn tracks the
                // state this screen last asked for.
                if (CameraManager.get().isRun()) {
                    if (isFlashOn) {
                        CameraManager.get().turnLightCamera(false);
                        isFlashOn = false;
                    } else {
                        CameraManager.get().turnLightCamera(true);
                        isFlashOn = true;
                    }
                    CameraManager.get().setRun(true);
                }
                break;
        }
    }
}
