/*
 * Names the pickup or return station of an order by name and address. Its geo uses the same
 * latitude-first text as ServiceStationEntity.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 订单的取车/还车网点
 */
public class SharingSpotEntity implements Serializable {

    private String spotName;
    private String address;
    /** "纬度,经度" */
    private String geo;

    public String getSpotName() {
        return spotName;
    }

    public String getAddress() {
        return address;
    }

    public String getGeo() {
        return geo;
    }
}
