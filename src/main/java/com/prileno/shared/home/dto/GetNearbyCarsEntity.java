/*
 * Flat serializable record for one entry of the nearby-car list, with a private field and a plain
 * getter and setter per value and no logic, validation or derived data. Every primitive field
 * defaults to 0 until set and every String field to null, so a reader cannot tell an unset number
 * from a real zero. Date, status and location values are kept as raw strings, and nothing here
 * parses them.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;

public class GetNearbyCarsEntity implements Serializable {

    /**
     * Both distance and enduranceKmUpper are double while enduranceKm is int, so comparing them
     * mixes types; values are stored exactly as given, without rounding.
     */
    private double distance;
    private double enduranceKmUpper;
    private String sharingCarColor;
    private String sharingCarName;
    /**
     * kmRate and minuteRate hold whole numbers only, and no unit is recorded with either.
     */
    private int kmRate;
    private String sharingCarType;
    private int minuteRate;
    private String carType;
    /**
     * carTypeId, id, lastSpotId, rentRuleId and spotId are long, but sharingCarId is int. A
     * sharing car id above Integer.MAX_VALUE (2147483647) therefore cannot be stored here, while
     * UseCarContract.View.getSharingCarId returns long.
     */
    private long carTypeId;
    /**
     * createDate and modifyDate are plain strings; no format is enforced, and nothing here
     * converts them to a date type.
     */
    private String createDate;
    private int enduranceKm;
    private int energyQuantity;
    private long id;
    private String img;
    private long lastSpotId;
    private String license;
    private String modifyDate;
    private long rentRuleId;
    private int seats;
    private long spotId;
    private String cityCode;
    /**
     * geo is one string rather than separate coordinates, so any split into latitude and longitude
     * must happen outside this class.
     */
    private String geo;
    /**
     * Stored verbatim; nothing here parses or escapes the markup before getRentRuleHtml returns
     * it.
     */
    private String rentRuleHtml;
    private String address;
    private String phone;
    private int appointRetain;
    private int sharingCarId;
    /**
     * status is a String, unlike the int status in DailyNewDto, so comparisons against it must use
     * equals rather than ==.
     */
    private String status;
    private String spotName;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getEnduranceKmUpper() {
        return enduranceKmUpper;
    }

    public void setEnduranceKmUpper(double enduranceKmUpper) {
        this.enduranceKmUpper = enduranceKmUpper;
    }

    public String getSharingCarColor() {
        return sharingCarColor;
    }

    public void setSharingCarColor(String sharingCarColor) {
        this.sharingCarColor = sharingCarColor;
    }

    public String getSharingCarName() {
        return sharingCarName;
    }

    public void setSharingCarName(String sharingCarName) {
        this.sharingCarName = sharingCarName;
    }

    public int getKmRate() {
        return kmRate;
    }

    public void setKmRate(int kmRate) {
        this.kmRate = kmRate;
    }

    public String getSharingCarType() {
        return sharingCarType;
    }

    public void setSharingCarType(String sharingCarType) {
        this.sharingCarType = sharingCarType;
    }

    public int getMinuteRate() {
        return minuteRate;
    }

    public void setMinuteRate(int minuteRate) {
        this.minuteRate = minuteRate;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public long getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(long carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getEnduranceKm() {
        return enduranceKm;
    }

    public void setEnduranceKm(int enduranceKm) {
        this.enduranceKm = enduranceKm;
    }

    public int getEnergyQuantity() {
        return energyQuantity;
    }

    public void setEnergyQuantity(int energyQuantity) {
        this.energyQuantity = energyQuantity;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getLastSpotId() {
        return lastSpotId;
    }

    public void setLastSpotId(long lastSpotId) {
        this.lastSpotId = lastSpotId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public long getRentRuleId() {
        return rentRuleId;
    }

    public void setRentRuleId(long rentRuleId) {
        this.rentRuleId = rentRuleId;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public long getSpotId() {
        return spotId;
    }

    public void setSpotId(long spotId) {
        this.spotId = spotId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getRentRuleHtml() {
        return rentRuleHtml;
    }

    public void setRentRuleHtml(String rentRuleHtml) {
        this.rentRuleHtml = rentRuleHtml;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAppointRetain() {
        return appointRetain;
    }

    public void setAppointRetain(int appointRetain) {
        this.appointRetain = appointRetain;
    }

    public int getSharingCarId() {
        return sharingCarId;
    }

    /**
     * Takes an int, so passing a long id needs a narrowing cast that silently drops the high 32
     * bits; for example, (int) 4294967297L stores 1.
     */
    public void setSharingCarId(int sharingCarId) {
        this.sharingCarId = sharingCarId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }



}
