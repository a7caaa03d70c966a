/*
 * Holds a user's identity verification data as a Serializable value. It covers the name, ID card
 * number, validity dates and address, the uploaded image keys for the ID card and driver's
 * license, and an attached personal photo reference. It also holds the audit status, auth type and
 * audit outcome. Fields are plain get/set pairs with no validation, and only getIdentityAuthType
 * changes what it returns.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;

public class UserIdentityInfoDto implements Serializable {

    private String realName;  //真实名字
    private String idCardNum;  //身份证号码
    private String idCardValidStart;   //身份证起始生效日期
    private String idCardValidEnd;    //身份证汇总有效截止日期
    private String idCardAddress;   //身份证地址
    private String idCardImageFront;   //身份证正面照片key  (上传图片时 服务器端返回的图片key值)
    private String idCardImageBack;   //身份证反面照片key   (上传图片时 服务器端返回的图片key值)
    private String driversLicenseImageFront;   //驾驶证正面照片key   (上传图片时 服务器端返回的图片key值)
    private String driversLicenseImageBack;   //驾驶证反面照片key   (上传图片时 服务器端返回的图片key值)
    /**
     * Null until set, so callers must handle a null status; unlike identityAuthType it has no
     * fallback.
     */
    private Status status;    //枚举值::INVALID(认证无效), AUDIT_ING(认证审核中), AUDIT_PASS(认证审核通过),AUDIT_FAILED(认证审核失败)


    /**
     * May be null in the object itself, since getIdentityAuthType substitutes a default instead of
     * storing one.
     */
    private IdentityAuthType identityAuthType; //大陆身份证或港澳身份证

    private String currentUserPhoto;  //证件附带个人照片-标识

    /**
     * Kept as a raw string and never parsed here.
     */
    private String auditDate;       //审核时间
    private String auditResult;     //审核结果

    public String getCurrentUserPhoto() {
        return currentUserPhoto;
    }

    public void setCurrentUserPhoto(String currentUserPhoto) {
        this.currentUserPhoto = currentUserPhoto;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdCardValidStart() {
        return idCardValidStart;
    }

    public void setIdCardValidStart(String idCardValidStart) {
        this.idCardValidStart = idCardValidStart;
    }

    public String getIdCardValidEnd() {
        return idCardValidEnd;
    }

    public void setIdCardValidEnd(String idCardValidEnd) {
        this.idCardValidEnd = idCardValidEnd;
    }

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public String getIdCardImageFront() {
        return idCardImageFront;
    }

    public void setIdCardImageFront(String idCardImageFront) {
        this.idCardImageFront = idCardImageFront;
    }

    public String getIdCardImageBack() {
        return idCardImageBack;
    }

    public void setIdCardImageBack(String idCardImageBack) {
        this.idCardImageBack = idCardImageBack;
    }

    public String getDriversLicenseImageFront() {
        return driversLicenseImageFront;
    }

    public void setDriversLicenseImageFront(String driversLicenseImageFront) {
        this.driversLicenseImageFront = driversLicenseImageFront;
    }

    public String getDriversLicenseImageBack() {
        return driversLicenseImageBack;
    }

    public void setDriversLicenseImageBack(String driversLicenseImageBack) {
        this.driversLicenseImageBack = driversLicenseImageBack;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public IdentityAuthType getIdentityAuthType() {
        // Treats an unset type as a mainland ID. A record that never had setIdentityAuthType
        // called, or was deserialized without the field, reports MAINLAND_ID, while a stored
        // HKMACAO_ID is returned as is.
        return identityAuthType == null ? IdentityAuthType.MAINLAND_ID : identityAuthType;
    }

    public void setIdentityAuthType(IdentityAuthType identityAuthType) {
        this.identityAuthType = identityAuthType;
    }

    /**
     * Enum constants are serialized by name, so renaming one breaks reading earlier serialized
     * objects that hold it.
     */
    public enum Status {
        INVALID, AUDIT_ING, AUDIT_PASS, AUDIT_FAILED
    }

    /**
     * The trailing comma after MAINLAND_ID is legal Java and adds no constant, so only these two
     * types exist.
     */
    public enum IdentityAuthType {
        HKMACAO_ID,  //港澳身份证
        MAINLAND_ID, //大陆身份证
    }
}
