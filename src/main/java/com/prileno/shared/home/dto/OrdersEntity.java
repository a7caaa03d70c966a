/*
 * Carries an order record between layers. It holds appointment, start and end dates as text, fees
 * and counts as ints, distance as a double, car and user ids, payment details, endurance figures,
 * violation data and start and end sharing spots. Every method returns or replaces one field with
 * no check or conversion. Values such as totalFee and realFee are only what a caller set, never
 * computed from the other fees. Setters return void, so the record is filled one statement at a
 * time.
 */
package com.prileno.shared.home.dto;

import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization also walks voilationRecord and the two SharingSpotEntity fields, so writing an
 * instance succeeds only if those referenced types are serializable too.
 */
public class OrdersEntity implements Serializable {

    /**
     * appointDate : string
     * appointRetain : 0
     * cancelAppointDate : string
     * createDate : string
     * discountFee : 0
     * discountType : string
     * driveKm : 0
     * durationFee : 0
     * durationMinute : 0
     * endAddress : string
     * endDate : string
     * endGeo : string
     * id : 0
     * img : string
     * kmFee : 0
     * licence : string
     * modifyDate : string
     * orderId : 0
     * orderNo : string
     * paidDate : string
     * payChannel : string
     * payStatus : string
     * realFee : 0
     * rentRuleId : 0
     * sharingCarId : 0
     * sharingCarName : string
     * sharingCarType : string
     * startAddress : string
     * startDate : string
     * startGeo : string
     * status : string
     * totalFee : 0
     * userAffirm : true
     * userId : 0
     * violationInfos : ["string"]
     */

    private String appointDate;
    private int appointRetain;
    private String cancelAppointDate;
    private String createDate;
    /**
     * Fee fields are ints stored as given, and none of them is summed or checked against totalFee
     * or realFee in this class. For example, durationFee 30 and kmFee 20 leave totalFee at
     * whatever setTotalFee stored, or 0.
     */
    private int discountFee;
    private String discountType;
    /**
     * driveKm is a double while enduranceKm and enduranceKmUpper below are ints. A distance of
     * 12.5 keeps its fraction here, but an (int) cast into one of those fields would store 12.
     */
    private double driveKm;
    private int durationFee;
    private int durationMinute;
    private String endAddress;
    private String endDate;
    private String endGeo;
    /**
     * id and orderId are separate longs; setting one never updates the other, and both read 0
     * until set.
     */
    private long id;
    private String img;
    private int kmFee;
    private int serviceFee;
    private int energyFee;
    private int occupyFee;
    //续航
    private int enduranceKm;
    //续航上限
    private int enduranceKmUpper;
    /**
     * violationStatus, voilationRecord and violationInfos are three independent holders of
     * violation data, with no syncing between them.
     */
    private String violationStatus;
    /**
     * Reuses the record type nested in VoilationLicensesDto.IllegalDto. The list is kept by
     * reference and stays null until set.
     */
    private List<VoilationLicensesDto.IllegalDto.VoilationRecordDto> voilationRecord;
    private String licence;
    private String modifyDate;
    private String orderNo;
    private String paidDate;
    private String payChannel;
    private String payStatus;
    private int realFee;
    private long rentRuleId;
    private long sharingCarId;
    private String sharingCarName;
    private String sharingCarType;
    private String startAddress;
    private String startDate;
    private String startGeo;
    private String status;
    private int totalFee;
    private boolean userAffirm;
    private long userId;
    /**
     * The getter returns this same array, so writing an element through the returned array changes
     * the entity's content as well.
     */
    private String[] violationInfos;
    private int energyquantity;
    private String sharingCarColor;
    private long orderId;

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getEnergyFee() {
        return energyFee;
    }

    public void setEnergyFee(int energyFee) {
        this.energyFee = energyFee;
    }

    public int getOccupyFee() {
        return occupyFee;
    }

    public void setOccupyFee(int occupyFee) {
        this.occupyFee = occupyFee;
    }

    /**
     * The upper value is stored separately from enduranceKm, and nothing here keeps enduranceKm at
     * or below it, so 300 and 250 can be set in either order.
     */
    public int getEnduranceKmUpper() {
        return enduranceKmUpper;
    }

    public void setEnduranceKmUpper(int enduranceKmUpper) {
        this.enduranceKmUpper = enduranceKmUpper;
    }

    public List<VoilationLicensesDto.IllegalDto.VoilationRecordDto> getVoilationRecord() {
        return voilationRecord;
    }

    public void setVoilationRecord(List<VoilationLicensesDto.IllegalDto.VoilationRecordDto> voilationRecord) {
        this.voilationRecord = voilationRecord;
    }

    public String getViolationStatus() {
        return violationStatus;
    }

    public void setViolationStatus(String violationStatus) {
        this.violationStatus = violationStatus;
    }

    public int getAppointRetain() {
        return appointRetain;
    }

    public void setAppointRetain(int appointRetain) {
        this.appointRetain = appointRetain;
    }

    /**
     * The boolean getter uses the is prefix, so its bean property is userAffirm; an unset value
     * reads false.
     */
    public boolean isUserAffirm() {
        return userAffirm;
    }

    public void setUserAffirm(boolean userAffirm) {
        this.userAffirm = userAffirm;
    }

    public int getEnduranceKm() {
        return enduranceKm;
    }

    public void setEnduranceKm(int enduranceKm) {
        this.enduranceKm = enduranceKm;
    }

    public int getEnergyquantity() {
        return energyquantity;
    }

    public void setEnergyquantity(int energyquantity) {
        this.energyquantity = energyquantity;
    }

    public String getSharingCarColor() {
        return sharingCarColor;
    }

    public void setSharingCarColor(String sharingCarColor) {
        this.sharingCarColor = sharingCarColor;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getCancelAppointDate() {
        return cancelAppointDate;
    }

    public void setCancelAppointDate(String cancelAppointDate) {
        this.cancelAppointDate = cancelAppointDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Dates are Strings stored verbatim, with no parsing or format check, so comparing two of them
     * compares text, not points in time.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(int discountFee) {
        this.discountFee = discountFee;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getDriveKm() {
        return driveKm;
    }

    public void setDriveKm(double driveKm) {
        this.driveKm = driveKm;
    }

    public int getDurationFee() {
        return durationFee;
    }

    public void setDurationFee(int durationFee) {
        this.durationFee = durationFee;
    }

    public int getDurationMinute() {
        return durationMinute;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndGeo() {
        return endGeo;
    }

    public void setEndGeo(String endGeo) {
        this.endGeo = endGeo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getKmFee() {
        return kmFee;
    }

    public void setKmFee(int kmFee) {
        this.kmFee = kmFee;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public int getRealFee() {
        return realFee;
    }

    public void setRealFee(int realFee) {
        this.realFee = realFee;
    }

    public long getRentRuleId() {
        return rentRuleId;
    }

    public void setRentRuleId(long rentRuleId) {
        this.rentRuleId = rentRuleId;
    }

    public long getSharingCarId() {
        return sharingCarId;
    }

    public void setSharingCarId(long sharingCarId) {
        this.sharingCarId = sharingCarId;
    }

    public String getSharingCarName() {
        return sharingCarName;
    }

    public void setSharingCarName(String sharingCarName) {
        this.sharingCarName = sharingCarName;
    }

    public String getSharingCarType() {
        return sharingCarType;
    }

    public void setSharingCarType(String sharingCarType) {
        this.sharingCarType = sharingCarType;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartGeo() {
        return startGeo;
    }

    public void setStartGeo(String startGeo) {
        this.startGeo = startGeo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String[] getViolationInfos() {
        return violationInfos;
    }

    public void setViolationInfos(String[] violationInfos) {
        this.violationInfos = violationInfos;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * This field is declared among the methods. Java lets methods use a field wherever it sits in
     * the class body, so the placement changes nothing. It is null until setStartSharingSpot is
     * called.
     */
    private SharingSpotEntity startSharingSpot;

    public SharingSpotEntity getStartSharingSpot() {
        return startSharingSpot;
    }

    public void setStartSharingSpot(SharingSpotEntity startSharingSpot) {
        this.startSharingSpot = startSharingSpot;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * orderStatus is separate from the earlier status field, and each setter writes only its own
     * field.
     */
    private String orderStatus;

    public SharingSpotEntity getEndSharingSpot() {
        return endSharingSpot;
    }

    public void setEndSharingSpot(SharingSpotEntity endSharingSpot) {
        this.endSharingSpot = endSharingSpot;
    }

    /**
     * Independent of startSharingSpot. If the same SharingSpotEntity instance is passed to both
     * setters, both getters return that one object.
     */
    private SharingSpotEntity endSharingSpot;

}
