/*
 * Shows the user's avatar and formatted phone number and lets the user replace the avatar. Tapping
 * the avatar opens a bottom popup, and its camera or album button stores the choice in
 * cameraOrAlbum before requesting camera and storage permissions under code 2. On grant, a
 * one-picture picker is launched under REQUEST_CAMERA_CODE. onActivityResult compresses and saves
 * the picked image to imageFile, then asks the presenter to update the user info. A success
 * callback rewrites the stored user record and reloads the avatar, while a failure shows the
 * message.
 */
package com.prileno.shared.personalcenter.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.personalcenter.presenter.UpdateUserInfoPresenter;
import com.prileno.shared.personalcenter.presenter.UpdateUserInfoPresenterImpl;
import com.prileno.shared.personalcenter.view.UpdateUserInfoView;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.selectphoto.Bimp;
import com.prileno.shared.utils.selectphoto.FileUtils;
import com.prileno.shared.widget.CircularImageView;
import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

/**
 * @function  我的信息
 */
public class MyProfileActivity extends BaseActivity implements UpdateUserInfoView, View.OnClickListener {
    /**
     * Request code for the picker launch; onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_CAMERA_CODE = 11;
    /**
     * Avatar-source popup, built once by initPopView during init and shown by onClick, so it
     * exists before the avatar can be tapped.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    /**
     * Window decor view, used as the anchor when the popup is shown at the bottom of the screen.
     */
    private View parentView;
    @BindView(R.id.civ_head)
    CircularImageView civ_head;//头像
    @BindView(R.id.tv_phone)
    TextView tv_phone;//电话
    /**
     * Read by requestContactSuccess after the permission grant; the initial 3 matches neither
     * case, so a grant before any button press opens no picker.
     */
    private int cameraOrAlbum = 3;//照相：0   相册：1
    private boolean isUpLoadImage = false;
    private final int TAKE_PICTURE = 0x000001;
    /**
     * Presenter given this activity as its view; getUpdateUserInfo is called once a picked image
     * has been saved to imageFile.
     */
    private UpdateUserInfoPresenter userInfoPresenter = new UpdateUserInfoPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(MyProfileActivity.class, savedInstanceState);
        // Registration here is paired with removeActivity in onDestroy.
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void init() {
        // Captured before the popup is built because onClick anchors the popup to this view.
        parentView = getWindow().getDecorView();
        initPopView();
        //设置点击事件
        civ_head.setOnClickListener(this);
        initUserInfo();
        if (EmptyUtils.isNotEmpty(token) && EmptyUtils.isNotEmpty(userDto)) {
            if (EmptyUtils.isNotEmpty(userDto.getAvatar())) {
                Glide.with(this).load(userDto.getAvatar()).into(civ_head);
            }
            if (EmptyUtils.isNotEmpty(userDto.getMobile())) {
                tv_phone.setText(StringUtils.userNameFormat(userDto.getMobile()));
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_profile);
    }

    /**
     * 添加弹出框布局
     */
    private void initPopView() {
        //实例化popupwindows
        pop = new PopupWindow();
        //布局转换为视图
        View popupView = getLayoutInflater().inflate(R.layout.head_portrait_popupwindows, null);
        // Kept as a field so each dismiss path can clear its animation.
        ll_popup = (LinearLayout) popupView.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable combined with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(popupView);
        RelativeLayout parent = (RelativeLayout) popupView.findViewById(R.id.parent);
        Button btnCamera = (Button) popupView.findViewById(R.id.btn_camera);
        Button btnPhoto = (Button) popupView.findViewById(R.id.btn_photo);
        Button btnCancel = (Button) popupView.findViewById(R.id.btn_cancel);
        //监听
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Camera and album buttons differ only in cameraOrAlbum; both request the same three
        // permissions under code 2, so the picker opened on grant depends on the value stored
        // here, and the shared static selection list is emptied first.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cameraOrAlbum = 0;
                MPermissions.requestPermissions(MyProfileActivity.this, 2, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                pop.dismiss();
                ll_popup.clearAnimation();
                isUpLoadImage = true;
                Bimp.tempSelectBitmap.clear();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cameraOrAlbum = 1;
                MPermissions.requestPermissions(MyProfileActivity.this, 2, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                pop.dismiss();
                ll_popup.clearAnimation();
                isUpLoadImage = true;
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled, and just the first path of select_result is
        // used, in line with the picker's limit of one image.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA_CODE) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (list.size() > 0) {
                String path = list.get(0);
                if (TextUtils.isEmpty(path)) {
                    showToast("请重新选择图片");
                    return;
                }
                // The bitmap is compressed, saved under a timestamp name and recycled, and
                // imageFile is set before getUpdateUserInfo because getImageFile and
                // getUpdateUserInfoAvatar return values built from it.
                Bitmap bm = Bimp.compressImageFromFile(path);
                imageFile = FileUtils.saveBitmap2(bm, "" + System.currentTimeMillis());
                bm.recycle();
                userInfoPresenter.getUpdateUserInfo();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // MPermissions dispatches the result to the methods annotated with the matching code,
        // which for code 2 are requestContactSuccess and requestContactFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @PermissionGrant(2)
    public void requestContactSuccess() {
        // 0 opens the picker with a camera entry, 1 opens it without one, and any other value does
        // nothing.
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
    private void selectImgs(boolean isShowCamera) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        // Multi-select mode capped at a total of one, so select_result holds at most one path.
        intent.setMaxTotal(1);
        intent.setShowCarema(isShowCamera);
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }
    @PermissionDenied(2)
    public void requestContactFailed() {
        showToast("授权被拒绝,不能访问相机和外部储存,请前往应用管理授权!");
    }

    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();

    }

    /**
     * Path of the saved compressed image; it stays null until onActivityResult saves a picked
     * image.
     */
    private String imageFile=null;
    @Override
    public String getUpdateUserInfoAvatar() {
        // Builds a new upload name from the current time plus the saved file's extension, so time
        // 1234 and path /a/b.jpg give 1234.jpg; imageFile must be a path containing a dot.
        String fileName =System.currentTimeMillis()+ imageFile.substring(imageFile.lastIndexOf("."),imageFile.length());
        return fileName;
    }

    @Override
    public String getImageFile() {
        return imageFile;
    }

    @Override
    public String getUpdateUserInfoNickname() {
        // No nickname is supplied from this screen.
        return null;
    }

    @Override
    public void getUpdateUserInfoSuccess(UserDto userDto) {
        // Set before the empty check, so it is raised on every success callback.
        Constant.USER_HEAD_CHANGE=true;//头像更新
        if (EmptyUtils.isNotEmpty(userDto)) {
            //修改本地存储用户信息
            SharedPreferencesUtil.write("user_" + userDto.getMobile(), "userInfo", userDto);
            // An empty avatar URL falls back to the bundled default head image.
            if (StringUtils.hasLength(userDto.getAvatar())) {
                Glide.with(this).load(userDto.getAvatar()).into(civ_head);
            } else {
                civ_head.setImageResource(R.drawable.img_head);
            }

        }
    }

    @Override
    public void getUpdateUserInfoFailure(String msg) {
        showToast(msg);
    }
}
