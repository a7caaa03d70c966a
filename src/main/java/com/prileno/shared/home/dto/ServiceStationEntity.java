/*
 * Describes one station where cars are picked up. It holds the id, name, address, position,
 * opening status, usable car count, distance and phone.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

/**
 * 网点
 */
public class ServiceStationEntity implements Serializable {

    /**
     * spotId is a primitive long, so it reads 0 when absent, never null.
     */
    private long spotId;
    private String spotName;
    private String address;
    /** "纬度,经度" */
    private String geo;
    /** OPENING 为营业中 */
    private String status;
    /** 可用车辆数 */
    private int usableCount;
    /** 距离(km) */
    private double distance;
    private String phone;

    public long getSpotId() {
        return spotId;
    }

    public String getSpotName() {
        return spotName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * geo puts latitude first, so splitting on the comma gives index 0 as latitude and index 1 as
     * longitude. For example, "31.2,121.4" gives 31.2 and 121.4.
     */
    public String getGeo() {
        return geo;
    }

    public String getStatus() {
        return status;
    }

    public int getUsableCount() {
        return usableCount;
    }

    public double getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }
}
