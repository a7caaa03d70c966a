/*
 * Screen for collecting four identity photos: ID card front and back, and driver's license front
 * and back, under either the mainland or the Hong Kong/Macao ID type. Tapping a slot records which
 * slot it is in photoType. A mainland ID slot opens a camera activity, while every other slot
 * opens a popup to choose camera or album. That popup choice is stored in cameraOrAlbum,
 * permission code 2 is requested, and the grant callback opens the photo picker. onActivityResult
 * compresses the returned image, stores its path under the current slot and shows it. Submit needs
 * all four paths before it forwards the collected data to the next screen.
 */
package com.prileno.shared.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;

public class IdentificationInfoActivity extends BaseActivity implements
        PutUserIdentityInfoView, UserIdentityInfoView {

    @BindView(R.id.activity_identification_info)
    LinearLayout activityIdentificationInfo;
    @BindView(R.id.tv_continent)
    TextView tvContinent;
    @BindView(R.id.view_continent)
    View viewContinent;
    @BindView(R.id.tv_not_continent)
    TextView tvNotContinent;
    @BindView(R.id.view_not_continent)
    View viewNotContinent;
    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIdBack;
    @BindView(R.id.iv_license_front)
    ImageView ivLicenseFront;
    @BindView(R.id.iv_license_back)
    ImageView ivLicenseBack;
    @BindView(R.id.tv_identity_title)
    TextView tvIdentityTitle;
    @BindView(R.id.tv_front_title)
    TextView tvFrontTitle;
    @BindView(R.id.tv_back_title)
    TextView tvBackTitle;
    @BindView(R.id.iv_id_front_result)
    ImageView ivIdFrontResult;
    @BindView(R.id.tv_id_front_result)
    TextView tvIdFrontResult;
    @BindView(R.id.layout_id_front_result)
    LinearLayout layoutIdFrontResult;
    @BindView(R.id.iv_id_back_result)
    ImageView ivIdBackResult;
    @BindView(R.id.tv_id_back_result)
    TextView tvIdBackResult;
    @BindView(R.id.layout_id_back_result)
    LinearLayout layoutIdBackResult;
    @BindView(R.id.iv_license_front_result)
    ImageView ivLicenseFrontResult;
    @BindView(R.id.tv_license_front_result)
    TextView tvLicenseFrontResult;
    @BindView(R.id.layout_license_front_result)
    LinearLayout layoutLicenseFrontResult;
    @BindView(R.id.iv_license_back_result)
    ImageView ivLicenseBackResult;
    @BindView(R.id.tv_license_back_result)
    TextView tvLicenseBackResult;
    @BindView(R.id.layout_license_back_result)
    LinearLayout layoutLicenseBackResult;
    /**
     * Slot the next returned image fills: 0 ID front, 1 ID back, 2 license front, 3 license back.
     * It is set in onViewClicked before any camera or picker opens, and read back in
     * onActivityResult.
     */
    private int photoType;

    private UserIdentityInfoPresenter userPresenter;
    /**
     * Holds the chosen identity type and the compressed local image paths; it is passed on to the
     * next screen when submitting.
     */
    private UserIdentityInfoVo infoVo;
    /**
     * Anchor for showing the popup at the bottom of the window; it is the decor view, set in init.
     */
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    /**
     * 0 means camera, 1 means album. It starts at 3 so that a grant for the permission request
     * made in init falls into the default branch and opens no picker.
     */
    private int cameraOrAlbum = 3;
    /**
     * Maps each of the four image keys to its compressed path. Picking the same slot again
     * overwrites its key, so the size counts distinct filled slots, and submit requires all 4.
     */
    private HashMap<String, String> paths = new HashMap<>();
    /**
     * Identity info fetched from the server. It stays null unless findUserIdentityInfoSuccess ran,
     * and is forwarded unchanged on submit.
     */
    private UserIdentityInfoDto userIdentityInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(IdentificationInfoActivity.class, savedInstanceState);
        // Paired with removeActivity in onDestroy.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        setTitle("身份认证");
        infoVo = new UserIdentityInfoVo();
        userPresenter = new UserIdentityInfoPresenterImpl(this, this);
        // When opened to view existing info, all four result overlays are shown and the saved info
        // is requested; the answer arrives in findUserIdentityInfoSuccess.
        if (getIntent().getBooleanExtra("isGetInfo", false)) {
            layoutLicenseBackResult.setVisibility(View.VISIBLE);
            layoutLicenseFrontResult.setVisibility(View.VISIBLE);
            layoutIdBackResult.setVisibility(View.VISIBLE);
            layoutIdFrontResult.setVisibility(View.VISIBLE);
            userPresenter.findIdentityInfo();
        }
        // Mainland is the default type; updateUI switches it if fetched info says otherwise.
        infoVo.setIdentityAuthType(UserIdentityInfoVo.IdentityAuthType.MAINLAND_ID);
        showIdentityType();
        parentView = getWindow().getDecorView();
        initPopView();
        // Asks for the permissions up front. Because cameraOrAlbum is still 3 here, a grant opens
        // nothing.
        MPermissions.requestPermissions(IdentificationInfoActivity.this, 2,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 根据用户选择身份类型信息,显示相应UI
     */
    private void showIdentityType() {
        // Any type other than MAINLAND_ID gets the Hong Kong/Macao layout.
        if (infoVo.getIdentityAuthType() == UserIdentityInfoVo.IdentityAuthType.MAINLAND_ID) {
            showMainLandUI();
        } else {
            showHkMaCaoUI();
        }
    }

    /**
     * 中国大陆身份类型时的UI显示
     */
    private void showMainLandUI() {
        // Highlights the mainland tab and shows its underline while dimming the other tab;
        // showHkMaCaoUI sets the same views the opposite way.
        tvContinent.setTextColor(Color.parseColor("#ff847b"));
        viewContinent.setVisibility(View.VISIBLE);
        tvNotContinent.setTextColor(Color.parseColor("#60605f"));
        viewNotContinent.setVisibility(View.GONE);
        // Only the labels change between types; the four image slots and the paths keys stay the
        // same.
        tvFrontTitle.setText("人脸面");
        tvBackTitle.setText("国徽面");
        tvIdentityTitle.setText("1.居民身份证");
    }

    /**
     * 中国香港、澳门身份类型时的UI显示
     */
    private void showHkMaCaoUI() {
        // Mirror of showMainLandUI, with the second tab highlighted and the pass labels used.
        tvContinent.setTextColor(Color.parseColor("#60605f"));
        viewContinent.setVisibility(View.GONE);
        tvNotContinent.setTextColor(Color.parseColor("#ff847b"));
        viewNotContinent.setVisibility(View.VISIBLE);
        tvFrontTitle.setText("正面");
        tvBackTitle.setText("反面");
        tvIdentityTitle.setText("1.往来内地/大陆通行证");
    }

    /**
     * 初始化PopWindow
     */
    private void initPopView() {
        // The popup is built once and reused for every slot; which slot it serves is decided by
        // photoType at the moment it is shown.
        pop = new PopupWindow();
        View view = getLayoutInflater().inflate(
                R.layout.head_portrait_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platforms a PopupWindow only dismisses on an outside touch or back press when
        // it has a background, hence the empty BitmapDrawable.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btnCamera = (Button) view
                .findViewById(R.id.btn_camera);
        Button btnPhoto = (Button) view.findViewById(R.id.btn_photo);
        Button btnCancel = (Button) view
                .findViewById(R.id.btn_cancel);
        // Tapping the area around the buttons closes the popup like cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before requesting permission because requestContactSuccess reads it to
                // decide whether the picker offers the camera.
                cameraOrAlbum = 0;
                MPermissions.requestPermissions(IdentificationInfoActivity.this, 2,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                pop.dismiss();
                ll_popup.clearAnimation();
                // Empties the shared Bimp selection list before a new pick.
                Bimp.tempSelectBitmap.clear();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Album choice: the picker opens without the camera tile.
                cameraOrAlbum = 1;
                MPermissions.requestPermissions(IdentificationInfoActivity.this, 2,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                pop.dismiss();
                ll_popup.clearAnimation();
                Bimp.tempSelectBitmap.clear();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * Hands the result to MPermissions, which calls requestContactSuccess or requestContactFailed
     * for request code 2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(2)
    public void requestContactSuccess() {
        // Example: after the album button, cameraOrAlbum is 1, so selectImgs(false) runs. After
        // the request in init it is 3 and nothing opens.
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
     * Opens the photo picker in multi mode capped at one image, so the result list holds at most
     * one path.
     */
    private void selectImgs(boolean showCarema) {
        PhotoPickerIntent intent = new PhotoPickerIntent(IdentificationInfoActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setMaxTotal(1);
        intent.setShowCarema(showCarema); // 是否显示拍照

        // Shares REQUEST_CAMERA_CODE with the camera activities and submit, so all their results
        // pass through onActivityResult.
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    /**
     * Called for request code 2 on denial; only a toast is shown, and the slot stays unchanged.
     */
    @PermissionDenied(2)
    public void requestContactFailed() {
        showToast("授权被拒绝,不能访问相机和外部储存,请前往应用管理授权!");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_identification_info);
    }

    /**
     * 请求图片选取路径回调
     */
    public static final int REQUEST_CAMERA_CODE = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; the image path comes from the
        // first entry of the select_result list.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                // An empty list is ignored without a message, while an empty first path shows a
                // toast asking to pick again.
                if (list.size() > 0) {
                    String imagePath = list.get(0);
                    ImageView imageView = null;
                    if (TextUtils.isEmpty(imagePath)) {
                        showToast("请重新选择图片");
                        return;
                    }

                    // The picked file is compressed, saved under a name taken from the current
                    // milliseconds, and the bitmap is recycled because only the saved path is kept
                    // from here on.
                    Bitmap bitmap = Bimp.compressImageFromFile(imagePath);//压缩bitmap
                    //路径
                    String compressPath = FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis()));
                    bitmap.recycle();

                    // Each slot hides its server result overlay, since a new image replaces it,
                    // and stores the path in infoVo and in paths. Example: photoType 2 writes
                    // driversLicenseImageFront and shows the image in ivLicenseFront.
                    switch (photoType) {
                        case 0:
                            layoutIdFrontResult.setVisibility(View.GONE);
                            infoVo.setIdCardImageFront(compressPath);
                            imageView = ivIdFront;
                            paths.put("idCardImageFront", compressPath);
                            break;
                        case 1:
                            layoutIdBackResult.setVisibility(View.GONE);
                            infoVo.setIdCardImageBack(compressPath);
                            imageView = ivIdBack;
                            paths.put("idCardImageBack", compressPath);
                            break;
                        case 2:
                            layoutLicenseFrontResult.setVisibility(View.GONE);
                            infoVo.setDriversLicenseImageFront(compressPath);
                            imageView = ivLicenseFront;
                            paths.put("driversLicenseImageFront", compressPath);
                            break;
                        case 3:
                            layoutLicenseBackResult.setVisibility(View.GONE);
                            infoVo.setDriversLicenseImageBack(compressPath);
                            imageView = ivLicenseBack;
                            paths.put("driversLicenseImageBack", compressPath);
                            break;
                    }
                    // Shows the compressed local file in the chosen slot, with default_error as
                    // the error image.
                    GlideShowImageUtils.displayNativeImage(this, compressPath, imageView, R.mipmap.default_error);
                }
            }
        }
    }

    @OnClick({R.id.layout_continent, R.id.layout_not_continent, R.id.btn_submit,
            R.id.layout_id_front, R.id.layout_id_back, R.id.layout_license_front, R.id.layout_license_back})
    public void onViewClicked(View view) {
        // Stays null for type switches and popup cases, so only the camera screens and submit
        // start an activity below.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_continent:
                // Switching type does not clear images already picked; only the labels and tab
                // highlight change.
                infoVo.setIdentityAuthType(UserIdentityInfoVo.IdentityAuthType.MAINLAND_ID);
                showIdentityType();
                break;
            case R.id.layout_not_continent:
                infoVo.setIdentityAuthType(UserIdentityInfoVo.IdentityAuthType.HKMACAO_ID);
                showIdentityType();
                break;
            case R.id.layout_id_front:
                photoType = 0;
                // A mainland ID opens a dedicated camera screen: IdentityCamera2Activity on
                // Lollipop (API 21) and above, CameraIdentityActivity below. The isFront flag
                // tells it which side to capture. Other types use the popup instead.
                if (infoVo.getIdentityAuthType() == UserIdentityInfoVo.IdentityAuthType.MAINLAND_ID) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent = new Intent(IdentificationInfoActivity.this, IdentityCamera2Activity.class);
                    } else {
                        intent = new Intent(IdentificationInfoActivity.this, CameraIdentityActivity.class);
                    }
                    intent.putExtra("isFront", true);
                } else {
                    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.layout_id_back:
                photoType = 1;
                if (infoVo.getIdentityAuthType() == UserIdentityInfoVo.IdentityAuthType.MAINLAND_ID) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent = new Intent(IdentificationInfoActivity.this, IdentityCamera2Activity.class);
                    } else {
                        intent = new Intent(IdentificationInfoActivity.this, CameraIdentityActivity.class);
                    }
                    // Same as the front slot, with isFront false for the back side.
                    intent.putExtra("isFront", false);
                } else {
                    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            // License slots always go through the popup, whatever the identity type.
            case R.id.layout_license_front:
                photoType = 2;
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layout_license_back:
                photoType = 3;
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_submit:
                // Example: with the ID front, ID back and license front filled, paths has size 3,
                // so a toast is shown and nothing starts.
                if (paths.size() < 4) {
                    showToast("请上传相关文件");
                    return;
                }
                // The next screen gets the type and paths, the local path map, and the fetched
                // info, which may be null.
                intent = new Intent(IdentificationInfoActivity.this, IdentificationPersionalInfoActivity.class);
                intent.putExtra("UserIdentityInfoVo", infoVo);
                intent.putExtra("paths", paths);
                intent.putExtra("UserIdentityInfoDto", userIdentityInfoDto);
                // Records an analytics event for the submit tap.
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point40");
                break;
        }
        if (intent != null) {
            // Started for a result so that a camera screen's return reaches onActivityResult under
            // REQUEST_CAMERA_CODE.
            startActivityForResult(intent, REQUEST_CAMERA_CODE);
        }
    }

    @Override
    public void showProgress() {
        // Progress callbacks from the presenter map to the base activity's dialog.
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void putUserIdentityInfoSuccess(int errorno, String errormsg, UserIdentityInfoDto userIdentityInfoDto) {
        // After a successful upload, the hint screen opens and this screen finishes, so Back does
        // not return to it.
        Intent intent = new Intent(this, ResultHintActivity.class);
        intent.putExtra("hint", "我们会在3天内审核您上传的资料\n并以短信的形式通知您");
        startActivity(intent);
        finish();
    }

    @Override
    public void putUserIdentityInfoFailure(int errorno, String errormsg) {
        // Codes 1003 to 1006 each mark one slot as failed. 1007 opens the same hint screen as
        // success but leaves this screen open. Any other code shows the server message.
        switch (errorno) {
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                showResult(errorno, false);
                break;
            case 1007:
                Intent intent = new Intent(this, ResultHintActivity.class);
                intent.putExtra("hint", "我们会在3天内审核您上传的资料\n并以短信的形式通知您");
                startActivity(intent);
                break;
            default:
                showToast(errormsg);
                break;
        }
    }

    /**
     * Maps 1003 to ID front, 1004 to ID back, 1005 to license front and 1006 to license back, and
     * shows that slot's overlay. The failure icon and the blurry-image text are set only when
     * isShow is false, as putUserIdentityInfoFailure passes.
     */
    private void showResult(int errorno, boolean isShow) {
        switch (errorno) {
            case 1003:
                layoutIdFrontResult.setVisibility(View.VISIBLE);
                if (!isShow) {
                    ivIdFrontResult.setImageResource(R.mipmap.ic_upload_fail);
                    tvIdFrontResult.setText("图片不清晰请重新上传");
                }
                break;
            case 1004:
                layoutIdBackResult.setVisibility(View.VISIBLE);
                if (!isShow) {
                    ivIdBackResult.setImageResource(R.mipmap.ic_upload_fail);
                    tvIdBackResult.setText("图片不清晰请重新上传");
                }
                break;
            case 1005:
                layoutLicenseFrontResult.setVisibility(View.VISIBLE);
                if (!isShow) {
                    ivLicenseFrontResult.setImageResource(R.mipmap.ic_upload_fail);
                    tvLicenseFrontResult.setText("图片不清晰请重新上传");
                }
                break;
            case 1006:
                layoutLicenseBackResult.setVisibility(View.VISIBLE);
                if (!isShow) {
                    ivLicenseBackResult.setImageResource(R.mipmap.ic_upload_fail);
                    tvLicenseBackResult.setText("图片不清晰请重新上传");
                }
                break;
        }
    }

    @Override
    public void findUserIdentityInfoSuccess(UserIdentityInfoDto userIdentityInfoDto) {
        // Kept so that submit can forward it to the next screen.
        this.userIdentityInfoDto = userIdentityInfoDto;
        updateUI(userIdentityInfoDto);
    }

    /**
     * 查询到数据,根据数据更新UI
     */
    private void updateUI(UserIdentityInfoDto userIdentityInfoDto) {
        // A null result leaves the screen as it is.
        if (userIdentityInfoDto != null) {
            // Both infoVo and the tabs are set, so later slot clicks follow the fetched type.
            if (userIdentityInfoDto.getIdentityAuthType() == UserIdentityInfoDto.IdentityAuthType.MAINLAND_ID) {
                infoVo.setIdentityAuthType(UserIdentityInfoVo.IdentityAuthType.MAINLAND_ID);
                showMainLandUI();
            } else {
                infoVo.setIdentityAuthType(UserIdentityInfoVo.IdentityAuthType.HKMACAO_ID);
                showHkMaCaoUI();
            }
            // Each non-empty remote image is loaded through a SimpleTarget straight into its slot.
            // These loads do not fill paths, so submit still needs four newly picked images.
            if (EmptyUtils.isNotEmpty(userIdentityInfoDto.getIdCardImageFront())) {
                SimpleTarget target = new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivIdFront.setImageDrawable(resource);
                    }
                };
                GlideShowImageUtils.displayNetImage(this, userIdentityInfoDto.getIdCardImageFront(), target, R.mipmap.default_error);
            }
            if (EmptyUtils.isNotEmpty(userIdentityInfoDto.getIdCardImageBack())) {
                SimpleTarget target = new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivIdBack.setImageDrawable(resource);
                    }
                };
                GlideShowImageUtils.displayNetImage(this, userIdentityInfoDto.getIdCardImageBack(), target, R.mipmap.default_error);
            }
            if (EmptyUtils.isNotEmpty(userIdentityInfoDto.getDriversLicenseImageFront())) {
                SimpleTarget target = new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivLicenseFront.setImageDrawable(resource);
                    }
                };
                GlideShowImageUtils.displayNetImage(this, userIdentityInfoDto.getDriversLicenseImageFront(), target, R.mipmap.default_error);
            }
            // Same loading pattern for the last slot, the license back image.
            if (EmptyUtils.isNotEmpty(userIdentityInfoDto.getDriversLicenseImageBack())) {
                SimpleTarget target = new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivLicenseBack.setImageDrawable(resource);
                    }
                };
                GlideShowImageUtils.displayNetImage(this, userIdentityInfoDto.getDriversLicenseImageBack(), target, R.mipmap.default_error);
            }
        }
    }

    @Override
    public void findUserIdentityInfoFailure(String errorMsg) {

    }
}
