/*
 * Describes one mall product card: the icon image address, product name, price text and the link
 * opened on click. It is built only through its constructor, and with no setters all four values
 * stay as given.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 商城商品卡片
 */
public class PrivateViewDto implements Serializable {

    private String iconUrl;
    private String staffName;
    /**
     * The price is kept as display text rather than a number, so it is shown exactly as received.
     */
    private String staffPrice;
    private String clickUrl;

    public PrivateViewDto(String iconUrl, String staffName, String staffPrice, String clickUrl) {
        this.iconUrl = iconUrl;
        this.staffName = staffName;
        this.staffPrice = staffPrice;
        this.clickUrl = clickUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffPrice() {
        return staffPrice;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
