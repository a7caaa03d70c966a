/*
 * Mutable request for identity verification. The document type and five image paths are set one at
 * a time through separate setters, so an instance is filled in steps before it is sent, and only
 * the type can be read back out.
 */
package com.prileno.shared.user.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 提交身份认证 请求参数;图片先为本地路径,上传后由presenter换成OSS中的路径
 */
public class UserIdentityInfoVo extends BaseVo {

    /**
     * The only field with a getter, so it is the one value code elsewhere can read from a filled
     * request.
     */
    private IdentityAuthType identityAuthType;

    private String idCardImageFront;

    private String idCardImageBack;

    private String driversLicenseImageFront;

    private String driversLicenseImageBack;

    /**
     * Set through its own setter like the four document images; nothing in this class requires any
     * image to be present.
     */
    private String currentUserPhoto;

    public IdentityAuthType getIdentityAuthType() {
        return identityAuthType;
    }

    public void setIdentityAuthType(IdentityAuthType identityAuthType) {
        this.identityAuthType = identityAuthType;
    }

    public void setIdCardImageFront(String idCardImageFront) {
        this.idCardImageFront = idCardImageFront;
    }

    public void setIdCardImageBack(String idCardImageBack) {
        this.idCardImageBack = idCardImageBack;
    }

    public void setDriversLicenseImageFront(String driversLicenseImageFront) {
        this.driversLicenseImageFront = driversLicenseImageFront;
    }

    public void setDriversLicenseImageBack(String driversLicenseImageBack) {
        this.driversLicenseImageBack = driversLicenseImageBack;
    }

    public void setCurrentUserPhoto(String currentUserPhoto) {
        this.currentUserPhoto = currentUserPhoto;
    }

    /**
     * 证件类型
     */
    public enum IdentityAuthType {
        MAINLAND_ID, //大陆身份证
        HKMACAO_ID   //港澳身份证
    }
}
