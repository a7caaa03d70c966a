/*
 * Reads and submits the user's identity details, uploading the required images to OSS before the
 * submission. putUserIdentityInfo needs at least five local paths and starts an upload chain. Each
 * OssListener.onSuccess records the returned object key, drops the finished path and uploads the
 * next one, so files go up one at a time in list order. After the last upload, the first five keys
 * are written into the Vo and the model is called; an upload failure deletes the objects already
 * uploaded. The fields below hold a single submission, so a second call made while uploads run
 * replaces them.
 */
package com.prileno.shared.user.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.UserIdentityInfoDto;
import com.prileno.shared.user.model.UserIdentityInfoModel;
import com.prileno.shared.user.model.UserIdentityInfoModelImpl;
import com.prileno.shared.user.view.PutUserIdentityInfoView;
import com.prileno.shared.user.view.UserIdentityInfoView;
import com.prileno.shared.user.vo.UserIdentityInfoVo;
import com.prileno.shared.utils.OssUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserIdentityInfoPresenterImpl implements UserIdentityInfoPresenter, OssUtils.OssListener {

    private UserIdentityInfoModel model;
    private UserIdentityInfoView identityView;
    private PutUserIdentityInfoView putInfoView;
    private UserIdentityInfoModel.PutUserIdentityInfoListener putInfoListener;
    private UserIdentityInfoModel.FindIdentityInfoListener identityListener;
    private UserIdentityInfoVo putInfoVo;
    /**
     * Object keys of finished uploads in upload order, so index i matches index i of the caller's
     * original path list.
     */
    private List<String> successObjKeys;
    /**
     * Paths still to upload; the head is the file currently being uploaded.
     */
    private List<String> filePaths;

    /**
     * The constructor that is used decides which view is set: findIdentityInfo reaches
     * identityView and the put flow reaches putInfoView, so each needs its view supplied.
     */
    public UserIdentityInfoPresenterImpl(UserIdentityInfoView listener) {
        this.identityView = listener;
        model = new UserIdentityInfoModelImpl();
    }

    public UserIdentityInfoPresenterImpl(PutUserIdentityInfoView listener) {
        this.putInfoView = listener;
        model = new UserIdentityInfoModelImpl();
    }

    public UserIdentityInfoPresenterImpl(PutUserIdentityInfoView listener, UserIdentityInfoView identityView) {
        this.putInfoView = listener;
        this.identityView = identityView;
        model = new UserIdentityInfoModelImpl();
    }

    @Override
    public void findIdentityInfo() {
        model.findUserIdentityInfo(new BaseVo(), initIdentityListener());
    }

    @Override
    public void putUserIdentityInfo(UserIdentityInfoVo putInfoVo, List<String> filePaths) {
        // Fewer than five paths is rejected before any upload. With more than five, every file is
        // uploaded, but only the first five keys are used.
        if (filePaths.size() < 5) {
            putInfoView.putUserIdentityInfoFailure(-1, "请上传相关文件");
        } else {
            putInfoView.showProgress();
            this.putInfoVo = putInfoVo;
            successObjKeys = new ArrayList<>();
            // A copy of the caller's list is shrunk by onSuccess, so the caller's list stays whole
            // for a retry.
            this.filePaths = new ArrayList<>(filePaths);
            String uploadFilePath = filePaths.get(0); //上传的本地文件名绝对地名
            // Example: "/sdcard/a.jpg" becomes "image/" plus a 32-character hex UUID plus ".jpg".
            String objectKey = "image/" + objectKeyPath(uploadFilePath); //在OSS中的路径
            OssUtils.initOss(this, uploadFilePath, objectKey);
        }
    }

    /**
     * 在OSS中的路径
     *
     * @param filePath 文件路径
     */
    private String objectKeyPath(String filePath) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // The suffix keeps the dot and is taken from the last '.' in the whole path. A path must
        // contain a '.', otherwise lastIndexOf gives -1 and substring throws.
        String suffix = filePath.substring(filePath.lastIndexOf("."), filePath.length());
        return uuid + suffix;
    }

    /**
     * Creates the find listener on first use and returns the same instance afterwards; both
     * callbacks hide progress before forwarding to identityView.
     */
    private UserIdentityInfoModel.FindIdentityInfoListener initIdentityListener() {
        if (identityListener == null) {
            identityListener = new UserIdentityInfoModel.FindIdentityInfoListener() {
                @Override
                public void findUserIdentityInfoSuccess(UserIdentityInfoDto dto) {
                    identityView.hideProgress();
                    identityView.findUserIdentityInfoSuccess(dto);
                }

                @Override
                public void findUserIdentityInfoFailure(String info) {
                    identityView.hideProgress();
                    identityView.findUserIdentityInfoFailure(info);
                }
            };
        }
        return identityListener;
    }

    /**
     * Lazily built like the find listener and reused for every submission; it reports to
     * putInfoView with the model's code and message.
     */
    private UserIdentityInfoModel.PutUserIdentityInfoListener initPutInfoListener() {
        if (putInfoListener == null) {
            putInfoListener = new UserIdentityInfoModel.PutUserIdentityInfoListener() {
                @Override
                public void putUserIdentitySuccess(int code, String message, UserIdentityInfoDto userIdentityInfoDto) {
                    putInfoView.hideProgress();
                    putInfoView.putUserIdentityInfoSuccess(code, message, userIdentityInfoDto);
                }

                @Override
                public void putUserIdentityFailure(int code, String message) {
                    putInfoView.hideProgress();
                    putInfoView.putUserIdentityInfoFailure(code, message);
                }
            };
        }
        return putInfoListener;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        successObjKeys.add(request.getObjectKey());
        // With five paths, the first four successes take this branch, shrinking the list from 5 to
        // 1; the fifth success goes to the else branch.
        if (filePaths.size() > 1) { //还有图片需要上传
            filePaths.remove(0);
            //继续上传其他图片
            String uploadFilePath = filePaths.get(0);
            String objectKey = "image/" + objectKeyPath(uploadFilePath);
            OssUtils.initOss(this, uploadFilePath, objectKey);
        } else {
            // This index-to-field mapping fixes the order callers must use for paths: ID card
            // front, ID card back, driver's license front, driver's license back, then the current
            // photo.
            putInfoVo.setIdCardImageFront(successObjKeys.get(0));
            putInfoVo.setIdCardImageBack(successObjKeys.get(1));
            putInfoVo.setDriversLicenseImageFront(successObjKeys.get(2));
            putInfoVo.setDriversLicenseImageBack(successObjKeys.get(3));
            putInfoVo.setCurrentUserPhoto(successObjKeys.get(4));
            model.putUserIdentityInfo(putInfoVo, initPutInfoListener());
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Any failed upload ends the chain, so the remaining paths are never attempted, and each
        // key collected so far is passed to OssUtils.deleteFile.
        putInfoView.hideProgress();
        putInfoView.putUserIdentityInfoFailure(-1, "提交用户资料失败,请稍后再试");
        for (String objKey : successObjKeys) {
            OssUtils.deleteFile(objKey); //删除已成功上传的图片
        }
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        //上传图片的进度
    }
}
