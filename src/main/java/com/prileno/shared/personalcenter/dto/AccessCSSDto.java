/*
 * Holds five CSS user fields (user id, password, status, group id and main rep id) and lets them
 * move between Android components as a Parcelable. The fields start from built-in defaults; the
 * no-argument constructor keeps them and the Parcel constructor overwrites all of them.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and type:
 * string, string, int, string, string. Reordering or adding a field on only one side shifts every
 * later read.
 */
package com.prileno.shared.personalcenter.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessCSSDto implements Parcelable {

    private String cssUserId="10000000000" ;
    private String cssPassword ="YOUR_CSS_PASSWORD";
    /**
     * Has no initializer, so it is 0 unless it is set or read from a parcel.
     */
    private int cssUserStatus;
    private String cssGroupId;
    private String mainRepId = "三加壹";

    public AccessCSSDto() {
    }

    protected AccessCSSDto(Parcel in) {
        cssUserId = in.readString();
        cssPassword = in.readString();
        cssUserStatus = in.readInt();
        cssGroupId = in.readString();
        mainRepId = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<AccessCSSDto> CREATOR = new Creator<AccessCSSDto>() {
        @Override
        public AccessCSSDto createFromParcel(Parcel in) {
            return new AccessCSSDto(in);
        }

        @Override
        public AccessCSSDto[] newArray(int size) {
            return new AccessCSSDto[size];
        }
    };

    public String getCssUserId() {
        return cssUserId;
    }

    public void setCssUserId(String cssUserId) {
        this.cssUserId = cssUserId;
    }

    public String getCssPassword() {
        return cssPassword;
    }

    public void setCssPassword(String cssPassword) {
        this.cssPassword = cssPassword;
    }

    public int getCssUserStatus() {
        return cssUserStatus;
    }

    public void setCssUserStatus(int cssUserStatus) {
        this.cssUserStatus = cssUserStatus;
    }

    public String getCssGroupId() {
        return cssGroupId;
    }

    public void setCssGroupId(String cssGroupId) {
        this.cssGroupId = cssGroupId;
    }

    public String getMainRepId() {
        return mainRepId;
    }

    public void setMainRepId(String mainRepId) {
        this.mainRepId = mainRepId;
    }

    @Override
    public int describeContents() {
        // 0 means that no special objects, such as file descriptors, are flattened into the
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cssUserId);
        dest.writeString(cssPassword);
        dest.writeInt(cssUserStatus);
        dest.writeString(cssGroupId);
        dest.writeString(mainRepId);
    }
}
