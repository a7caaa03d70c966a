/*
 * Saves the user's nickname and avatar through the model, uploading the avatar image first when
 * one is set. getUpdateUserInfo shows progress and, if the view gives an avatar name, builds an
 * object key, stores it in the key field and starts an upload with this presenter as listener.
 * onSuccess then sends the stored key and the nickname to the model, and onFailure ends progress
 * with a fixed message. Without an avatar, the view's values go straight to the model. Each path
 * ends by hiding progress and reporting to the view.
 */
package com.prileno.shared.personalcenter.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.personalcenter.model.UpdateUserInfoModel;
import com.prileno.shared.personalcenter.model.UpdateUserInfoModelImpl;
import com.prileno.shared.personalcenter.view.UpdateUserInfoView;
import com.prileno.shared.personalcenter.vo.UpdateUserInfoVo;
import com.prileno.shared.utils.OssUtils;
import com.prileno.shared.utils.SharedPreferencesUtil;

public class UpdateUserInfoPresenterImpl implements UpdateUserInfoPresenter, OssUtils.OssListener {

    private UpdateUserInfoView userInfoView;
    private UpdateUserInfoModel updateUserInfoModel;
    /**
     * Full object key of the upload last started. It is set before the upload begins so onSuccess
     * can send it, and it is null until then.
     */
    private String key=null;
    /**
     * Read once, when the presenter is built, from the "userId" entry of the "CarSharing"
     * preferences, with an empty string as the default.
     */
    String userName=SharedPreferencesUtil.read("CarSharing", "userId", String.class,"");


    public UpdateUserInfoPresenterImpl(UpdateUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
        this.updateUserInfoModel = new UpdateUserInfoModelImpl();
    }


    @Override
    public void getUpdateUserInfo() {
        userInfoView.showProgress();
            // This value object is used only in the no-avatar branch; the upload branch builds its
            // own in onSuccess.
            UpdateUserInfoVo updateUserInfoVo = new UpdateUserInfoVo(userInfoView.getUpdateUserInfoAvatar(),
                    userInfoView.getUpdateUserInfoNickname());
        if (userInfoView.getUpdateUserInfoAvatar()!=null){
            String headUrlKey="image/avatar/"+userInfoView.getUpdateUserInfoAvatar();
            // Example: avatar "a.jpg" and userName "42" give headUrlKey "image/avatar/a.jpg" and
            // key "prod/42/image/avatar/a.jpg". The upload call receives only headUrlKey.
            key="prod/"+userName+"/"+headUrlKey;
            OssUtils.initOss(this,userInfoView.getImageFile(),headUrlKey);
        }else {
            updateUserInfoModel.updateUserInfo(updateUserInfoVo, new UpdateUserInfoModelImpl.UpdateUserInfoListener() {
                @Override
                public void getUpdateUserInfoSuccess(UserDto user) {
                    userInfoView.hideProgress();
                    userInfoView.getUpdateUserInfoSuccess(user);
                }

                @Override
                public void getUpdateUserInfoFailure(String msg) {
                    userInfoView.hideProgress();
                    userInfoView.getUpdateUserInfoFailure(msg);
                }
            });
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The nickname is read again here, so the view's value at upload completion is sent, not
        // its value at start.
        UpdateUserInfoVo updateUserInfoVo = new UpdateUserInfoVo(key,
                userInfoView.getUpdateUserInfoNickname());
        updateUserInfoModel.updateUserInfo(updateUserInfoVo, new UpdateUserInfoModelImpl.UpdateUserInfoListener() {
            @Override
            public void getUpdateUserInfoSuccess(UserDto user) {
                userInfoView.hideProgress();
                userInfoView.getUpdateUserInfoSuccess(user);
            }

            @Override
            public void getUpdateUserInfoFailure(String msg) {
                userInfoView.hideProgress();
                userInfoView.getUpdateUserInfoFailure(msg);
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        userInfoView.hideProgress();
        userInfoView.getUpdateUserInfoFailure("上传失败，请稍后再试");
    }
}
