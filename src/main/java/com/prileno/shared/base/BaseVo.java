/*
 * Base parameters for outgoing requests, filled in once at construction. The token comes from
 * per-user shared preferences. The version name and build code come from the CSApplication
 * instance. deviceOs starts at 0. Subclasses and callers can overwrite any field through its
 * setter.
 */
package com.prileno.shared.base;

import com.prileno.shared.CSApplication;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.StringUtils;

import java.io.Serializable;

/**
 * FileName:     BaseVo .java
 * Description:  请求参数根实体
 */
public class BaseVo implements Serializable {

    public BaseVo() {
        // The token is looked up in a preferences file named "user_" plus the userId stored in the
        // "CarSharing" file. For example, userId "42" reads "userToken" from "user_42". Missing
        // entries fall back to the supplied default.
        String savedToken = SharedPreferencesUtil.read("user_"
                + SharedPreferencesUtil.read("CarSharing", "userId", String.class, "")
                , "userToken", String.class, "");
        // Without a stored token the field keeps its default of null rather than an empty value.
        if (StringUtils.hasLength(savedToken)) {
            token = savedToken;
        }
        // Both version values are read on every construction, so each new request object carries
        // the running app's current values.
        appVersion = CSApplication.getInstance().getAppVersion();
        buildingCode = CSApplication.getInstance().getAppVersionCode();
    }

    /**
     * 用户凭证
     */
    private String token;

    /**
     * app版本
     */
    private String appVersion;

    /**
     * app构建版本
     */
    private Integer buildingCode;

    /**
     * 系统
     */
    private Integer deviceOs = 0;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getBuildingCode() {
        return buildingCode;
    }

    public void setBuildingCode(Integer buildingCode) {
        this.buildingCode = buildingCode;
    }

    public Integer getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(Integer deviceOs) {
        this.deviceOs = deviceOs;
    }

}
