/*
 * Serializable value holder whose setters return this, so fields can be set in one chain. For
 * example, new DailyNewDto().setIconUrl(url).setStatus(1) leaves nowWeek, staffName and clickUrl
 * null.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

public class DailyNewDto implements Serializable {

    private String iconUrl;
    private String nowWeek;
    private String staffName;
    private String clickUrl;
    /**
     * Primitive int, so an unset status reads as 0 rather than null.
     */
    private int status;

    public DailyNewDto() {

    }


    /**
     * Parameter order is iconUrl, nowWeek, staffName, clickUrl, status. The body assigns status
     * before clickUrl, which does not change the result because the assignments are independent.
     */
    public DailyNewDto(String iconUrl, String nowWeek, String staffName, String clickUrl, int status) {
        this.iconUrl = iconUrl;
        this.nowWeek = nowWeek;
        this.staffName = staffName;
        this.status = status;
        this.clickUrl = clickUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public DailyNewDto setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public String getNowWeek() {
        return nowWeek;
    }

    public DailyNewDto setNowWeek(String nowWeek) {
        this.nowWeek = nowWeek;
        return this;
    }

    public String getStaffName() {
        return staffName;
    }

    public DailyNewDto setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public DailyNewDto setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public DailyNewDto setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }
}
