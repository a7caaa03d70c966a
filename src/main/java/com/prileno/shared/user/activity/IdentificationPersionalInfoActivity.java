/*
 * Collects the user's own photo for identity verification and submits it together with document
 * images chosen earlier. Document image paths arrive in the "paths" intent extra and form data in
 * the UserIdentityInfoVo extra. Tapping the photo opens a popup whose camera button requests
 * camera and storage permissions under code 2, and a grant starts the photo picker. The picked
 * photo is compressed, saved and stored under currentUserPhoto; preview and submit then read paths
 * in a fixed order. Submit hands the paths and infoVo to the presenter, and the put-success and
 * put-failure callbacks handle the answer.
 */
package com.prileno.shared.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.glide.GlideShowImageUtils;
import com.prileno.shared.user.dto.UserIdentityInfoDto;
import com.prileno.shared.user.presenter.UserIdentityInfoPresenter;
import com.prileno.shared.user.presenter.UserIdentityInfoPresenterImpl;
import com.prileno.shared.user.view.PutUserIdentityInfoView;
import com.prileno.shared.user.view.UserIdentityInfoView;
import com.prileno.shared.user.vo.UserIdentityInfoVo;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.selectphoto.Bimp;
import com.prileno.shared.utils.selectphoto.FileUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.foamtrace.photopicker.PhotoPreviewActivity;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 用户实名认证个人信息
 */
public class IdentificationPersionalInfoActivity extends BaseActivity implements
    PutUserIdentityInfoView, UserIdentityInfoView, View.OnClickListener {

    @BindView(R.id.btn_aipi_preview)
    Button btnPreview;
    @BindView(R.id.img_aipi_persional_photo_fail)
    ImageView ivFail;
    @BindView(R.id.img_aipi_persional_photo)
    ImageView ivPersionalPhoto;
    @BindView(R.id.btn_aipi_re_photo)
    Button btnRePhoto;
    @BindView(R.id.btn_aipi_submit)
    Button btnSubmit;
    @BindView(R.id.tv_persional_back_result)
    TextView tvResult;


    /**
     * Maps image keys to local file paths. It is replaced wholesale by the "paths" intent extra
     * when present, and gains currentUserPhoto once a photo is taken.
     */
    private HashMap<String, String> paths = new HashMap<>();
    /**
     * Built during field initialisation with this activity passed as both view arguments.
     */
    private UserIdentityInfoPresenter userPresenter = new UserIdentityInfoPresenterImpl(this, this);
    /**
     * Form data taken from the intent; onActivityResult writes the picked photo path into it
     * before submit sends it.
     */
    private UserIdentityInfoVo infoVo;
    private LinearLayout ll_popup;
    // 选择图片请求码
    public static final int REQUEST_CAMERA_CODE = 11;
    private PopupWindow pop = null;
    // 0-Camera 1-Album
    private int cameraOrAlbum = 3;
    /**
     * Earlier verification record. It is only read in initView, to decide whether to show the
     * previous photo with a failure notice.
     */
    private UserIdentityInfoDto userIdentityInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(IdentificationPersionalInfoActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
        // The null check keeps the empty map from the field initialiser when no paths were passed,
        // so later get calls return null instead of throwing.
        if (getIntent().getSerializableExtra("paths") != null) {
            paths = (HashMap<String, String>) getIntent().getSerializableExtra("paths");
        }
        infoVo = (UserIdentityInfoVo) getIntent().getSerializableExtra("UserIdentityInfoVo");
        userIdentityInfoDto = (UserIdentityInfoDto) getIntent().getSerializableExtra("UserIdentityInfoDto");
        // initView reads the dto loaded just above, so it must run after the extras are read.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the CSApplication.addActivity registration made in onCreate.
        CSApplication.removeActivity(this);
    }

    private void initView() {
        // 加载控件
        initPopView();
        // The popup is built before these listeners are attached because the photo click handlers
        // show it.
        btnRePhoto.setOnClickListener(this);
        btnPreview.setOnClickListener(this);
        ivPersionalPhoto.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The previous photo is shown only when the dto exists, its status name is AUDIT_FAILED
        // and it carries a photo. For example, status AUDIT_FAILED with a photo URL shows the
        // failure notice and loads that URL; any other combination hides both failure views.
        if(userIdentityInfoDto != null && "AUDIT_FAILED".equals(userIdentityInfoDto.getStatus().name())
                && EmptyUtils.isNotEmpty(userIdentityInfoDto.getCurrentUserPhoto())){
            // Glide delivers the network image to this target, which replaces the upload-failed
            // icon set below once loading completes.
            SimpleTarget<GlideDrawable> simpleTarget = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ivPersionalPhoto.setImageDrawable(resource);
                }
            };
            // The upload-failed icon is shown immediately and stays until the network image
            // arrives.
            ivPersionalPhoto.setImageResource(R.mipmap.ic_upload_fail);
            tvResult.setVisibility(View.VISIBLE);
            ivFail.setVisibility(View.VISIBLE);
            tvResult.setText("图片不清晰请重新上传");
            GlideShowImageUtils.displayNetImage(this, userIdentityInfoDto.getCurrentUserPhoto(), simpleTarget,
                    R.mipmap.default_error);
        }else{
            tvResult.setVisibility(View.GONE);
            ivFail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        setTitle("身份认证");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_identification_persional_info);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result to the @PermissionGrant or @PermissionDenied method
        // for the request code through IdentificationPersionalInfoActivity$$PermissionProxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs when code 2 is granted and opens the picker according to which popup button set
     * cameraOrAlbum: 0 shows the camera, 1 does not. Only the camera button sets the value, always
     * to 0, so while it holds its initial 3 nothing opens.
     */
    @PermissionGrant(2)
    public void requestContactSuccess() {
        switch (cameraOrAlbum) {
            case 0:
                selectImgs(true);
                break;
            case 1:
                selectImgs(false);
                break;

            default:
                break;
        }
    }

    /**
     * 开启相册/相机
     * @param showCamera 是否开启相机
     */
    private void selectImgs(boolean showCamera){
        // 开启相册/相机
        PhotoPickerIntent selectImgsIntent = new PhotoPickerIntent(IdentificationPersionalInfoActivity.this);
        // 配置把那种图选哪一个是多选还是单选
        selectImgsIntent.setSelectModel(SelectModel.MULTI);
        // 多选图片的最大数量限制
        selectImgsIntent.setMaxTotal(1);
        // 是否显示照相机
        selectImgsIntent.setShowCarema(showCamera);
        // 不显示图片(为了只调用照相机)
        selectImgsIntent.setHidePhoto(true);
        // 打开相册选择图片
        startActivityForResult(selectImgsIntent, REQUEST_CAMERA_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results for REQUEST_CAMERA_CODE with RESULT_OK are handled. A cancelled
        // picker leaves the current photo and paths unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA_CODE) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used. An empty list does nothing, and an empty path
            // shows a toast asking the user to choose again.
            if (list.size() > 0) {
                String photoPath = list.get(0);
                if (TextUtils.isEmpty(photoPath)) {
                    showToast("请重新选择图片");
                    return;
                }else {
                    // A new photo hides the earlier audit-failure notice.
                    ivFail.setVisibility(View.GONE);
                    tvResult.setVisibility(View.GONE);
                    // infoVo keeps the original picked path, while paths receives the compressed
                    // copy that submit uploads.
                    infoVo.setCurrentUserPhoto(photoPath);
                    Bitmap bitmap = Bimp.compressImageFromFile(photoPath);
                    // The current time in milliseconds is passed as the save name, so each capture
                    // is saved under a different name.
                    String newPath = FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis()));
                    paths.put("currentUserPhoto", newPath);
                    // The bitmap is recycled once it has been written. The preview below loads
                    // from the saved file, not from this bitmap.
                    bitmap.recycle();
                    GlideShowImageUtils.displayNativeImage(this, newPath, ivPersionalPhoto,
                            R.mipmap.default_error);
                }
            }
        }
    }

    /**
     * Runs when code 2 is denied and only shows a toast, so the user has to open the popup again
     * to retry.
     */
    @PermissionDenied(2)
    public void requestContactFailed() {
        showToast("授权被拒绝,不能访问相机和外部储存,请前往应用管理授权!");
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * Opens ResultHintActivity with the server message, asks CSApplication to clear this activity
     * and IdentificationInfoActivity, then records an analytics event.
     */
    @Override
    public void putUserIdentityInfoSuccess(int code, String msg, UserIdentityInfoDto userIdentityInfoDto) {
        Intent intent = new Intent(this, ResultHintActivity.class);
        intent.putExtra("hint", msg);
        startActivity(intent);
        CSApplication.clearSpecifyActivities(new Class[]{IdentificationInfoActivity.class, IdentificationPersionalInfoActivity.class});
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point43");
    }

    @Override
    public void findUserIdentityInfoSuccess(UserIdentityInfoDto userIdentityInfoDto) {

    }

    @Override
    public void findUserIdentityInfoFailure(String msg) {

    }

    @Override
    public void putUserIdentityInfoFailure(int code, String msg) {
        Intent intent = null;
        // Codes 1003 to 1006 show nothing and stay on this screen. Codes 1007 and 1008 open
        // ResultHintActivity with the message and clear both identification activities. Any other
        // code only shows the message as a toast. For example, 1007 leads to the hint screen and
        // 500 to a toast.
        switch (code){
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                break;
            case 1007:
            case 1008:
                intent = new Intent(this, ResultHintActivity.class);
                intent.putExtra("hint", msg);
                break;
            default:
                showToast(msg);
        }
        if(intent != null){
            startActivity(intent);
            CSApplication.clearSpecifyActivities(new Class[]{IdentificationInfoActivity.class, IdentificationPersionalInfoActivity.class});
        }
        // The failure analytics event is recorded for every code, including the silent ones.
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point42");
    }

    /**
     * 拍照弹窗
     */
    private void initPopView() {
        // The popup is built once in initView and reused by both photo click targets.
        pop = new PopupWindow();
        View view = getLayoutInflater().inflate(R.layout.head_portrait_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btnCamera = (Button) view.findViewById(R.id.btn_camera);
        Button btnPhoto = (Button) view.findViewById(R.id.btn_photo);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        // Tapping the popup's parent layout dismisses it the same way as cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The camera choice is recorded before the request because the grant callback
                // reads cameraOrAlbum to decide what to open.
                cameraOrAlbum = 0;
                // All three permissions are requested under code 2, the code the permission proxy
                // maps to the grant and deny methods.
                MPermissions.requestPermissions(IdentificationPersionalInfoActivity.this,
                        2, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                pop.dismiss();
                ll_popup.clearAnimation();
                // Empties Bimp's shared tempSelectBitmap list before the new capture.
                Bimp.tempSelectBitmap.clear();
            }
        });
        // The album button is hidden, so this popup never sets cameraOrAlbum to 1.
        btnPhoto.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_aipi_persional_photo:
                // 拍照
                pop.showAtLocation((View) findViewById(R.id.ll_aipi), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_aipi_re_photo:
                // 重新选择
                pop.showAtLocation((View) findViewById(R.id.ll_aipi), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_aipi_preview:
                // 文件预览
                Intent intent = new Intent(this, PhotoPreviewActivity.class);
                ArrayList<String> photoFileList = new ArrayList<>();
                // Preview lists the four document images in a fixed order and adds the user photo
                // only when one exists. For example, with all keys present it shows five images:
                // ID front first and the user photo last.
                photoFileList.add(paths.get("idCardImageFront"));
                photoFileList.add(paths.get("idCardImageBack"));
                photoFileList.add(paths.get("driversLicenseImageFront"));
                photoFileList.add(paths.get("driversLicenseImageBack"));
                if(paths.get("currentUserPhoto") != null){
                    photoFileList.add(paths.get("currentUserPhoto"));
                }
                intent.putExtra("extra_photos", photoFileList);
                startActivity(intent);
                break;
            case R.id.btn_aipi_submit:
                List<String> filePaths = new ArrayList<>();

                // Submit uses the same order as preview, so the presenter receives the document
                // images first and the user photo last when present.
                filePaths.add(paths.get("idCardImageFront"));
                filePaths.add(paths.get("idCardImageBack"));
                filePaths.add(paths.get("driversLicenseImageFront"));
                filePaths.add(paths.get("driversLicenseImageBack"));
                if(paths.get("currentUserPhoto") != null){
                    filePaths.add(paths.get("currentUserPhoto"));
                }
                userPresenter.putUserIdentityInfo(infoVo, filePaths);
                break;
        }
    }
}
