/*
 * Holds a list of order rows together with a pageSize value, and supports Java serialization. Each
 * row bundles car-sharing fields (spots, car id, type and name, km and energy counters, trip fees)
 * with delivery fields (consigner and consignee contacts, item name, delivery timestamps and
 * delivery fees). Every accessor stores or returns its field unchanged, with no parsing, checks or
 * derived values. Rows are a non-static inner class, so each row keeps a hidden reference to the
 * UserOrderDto that created it, and serializing a row also serializes that outer object.
 */
package com.prileno.shared.personalcenter.dto;

import com.prileno.shared.home.dto.SharingSpotEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Both the outer class and the row class implement Serializable; the row's implicit outer
 * reference makes this pairing necessary, or serializing a row would fail on the outer object.
 */
public class UserOrderDto  implements Serializable {
    /**
     * Stored by reference as given and null until set, so callers must check it before iterating.
     */
    private List<OrderListBean> orderList;

    /**
     * Non-static, so creating a row in Java needs an existing UserOrderDto, as in outer.new
     * OrderListBean().
     */
    public class OrderListBean  implements Serializable{
        /**
         * A boxed Long, so it can be null when never set; getId() then returns null, and unboxing
         * that to long would throw a NullPointerException.
         */
        private Long id;
        /**
         * Dates in this class are plain Strings; their format is neither fixed nor checked here,
         * so parse them where they are used.
         */
        private String startDate;
        private String endDate;
        /**
         * Status-like values (status, payStatus, violationStatus, deliveryStatus, type,
         * unfinishedType) are Strings, so compare them with equals; a missing value is null, not a
         * default.
         */
        private String status;
        private String startAddress;
        private String endAddress;
        /**
         * Fee fields are ints, and no unit or relation between them is enforced here; a fee that
         * was never set reads as 0, not null, so an absent fee cannot be told apart from a zero
         * fee.
         */
        private int realFee;
        private int totalFee;
        private int discountFee;
        private String discountType;
        /**
         * Each geo value is kept as a single String; this class does not split it into
         * coordinates.
         */
        private String startGeo;
        private String endGeo;
        private String orderNo;
        private String licence;
        /**
         * Distance is a double, unlike the int fee and counter fields.
         */
        private double driveKm;
        /**
         * The km, duration and occupy fees sit beside driveKm and durationMinute, but this class
         * calculates no fee from them.
         */
        private int kmFee;
        private int durationMinute;
        private int durationFee;
        private int occupyFee;
        /**
         * References to SharingSpotEntity objects, stored as given and null until set; when set,
         * that type must itself be Serializable for a row to serialize.
         */
        private SharingSpotEntity startSharingSpot;
        private SharingSpotEntity endSharingSpot;
        private String sharingCarId;
        private String violationStatus;
        private String sharingCarType;
        private String sharingCarName;
        private String payStatus;
        private String paidDate;
        private String payChannel;
        private String appointDate;
        private String cancelAppointDate;
        /**
         * A primitive boolean, so an unset value reads as false.
         */
        private boolean userAffirm;
        /**
         * Start and end counter pairs are separate ints; any difference between them is left to
         * callers.
         */
        private int startKmCount;
        private int endKmCount;
        private int startEnergyCount;
        private int endEnergyCount;
        private String type;
        private String unfinishedType;
        /**
         * Contact and avatar Strings for both parties of a delivery are kept as given, with no
         * formatting.
         */
        private String userAvatar;
        private String userMobile;
        private String deliveryUserAvatar;
        private String deliveryUserMobile;
        private String deliveryPublishedDate;
        private String deliveryStatus;
        private String deliveryStatusText;
        private String consignerPhone;
        private String consignerAddress;
        private String consignerGeo;
        private String consigneeAddress;
        private String consigneeGeo;
        private String consigneePhone;
        private String itemsName;
        /**
         * freightFee and gratitudeFee are separate ints; no sum or total of them is kept here.
         */
        private int freightFee;
        private int gratitudeFee;
        /**
         * A second distance field, separate from driveKm and also a double.
         */
        private double deliveryKm;
        private String deliveryReservedDate;
        private String deliveryCanceledDate;
        private String deliveryAcceptDate;
        private String deliveryPickupDate;
        private String deliveryCompletedDate;
        /**
         * A primitive int, so it is 0 when never set.
         */
        private int elapsedMinute;
        /**
         * Read through isCanceled(), which follows the boolean getter naming.
         */
        private boolean canceled;
        private int serviceFee;
        private int energyFee;

        /**
         * Getters return the field unchanged, and setters overwrite it with no validation, so
         * negative or zero fees are accepted as given.
         */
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

        public String getDeliveryPublishedDate() {
            return deliveryPublishedDate;
        }

        public void setDeliveryPublishedDate(String deliveryPublishedDate) {
            this.deliveryPublishedDate = deliveryPublishedDate;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getDeliveryStatusText() {
            return deliveryStatusText;
        }

        public void setDeliveryStatusText(String deliveryStatusText) {
            this.deliveryStatusText = deliveryStatusText;
        }

        public String getConsignerAddress() {
            return consignerAddress;
        }

        public void setConsignerAddress(String consignerAddress) {
            this.consignerAddress = consignerAddress;
        }

        public String getConsignerPhone() {
            return consignerPhone;
        }

        public void setConsignerPhone(String consignerPhone) {
            this.consignerPhone = consignerPhone;
        }

        public String getConsignerGeo() {
            return consignerGeo;
        }

        public void setConsignerGeo(String consignerGeo) {
            this.consignerGeo = consignerGeo;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public String getConsigneeGeo() {
            return consigneeGeo;
        }

        public void setConsigneeGeo(String consigneeGeo) {
            this.consigneeGeo = consigneeGeo;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getItemsName() {
            return itemsName;
        }

        public void setItemsName(String itemsName) {
            this.itemsName = itemsName;
        }

        public int getFreightFee() {
            return freightFee;
        }

        public void setFreightFee(int freightFee) {
            this.freightFee = freightFee;
        }

        public int getGratitudeFee() {
            return gratitudeFee;
        }

        public void setGratitudeFee(int gratitudeFee) {
            this.gratitudeFee = gratitudeFee;
        }

        public double getDeliveryKm() {
            return deliveryKm;
        }

        public void setDeliveryKm(double deliveryKm) {
            this.deliveryKm = deliveryKm;
        }

        public String getDeliveryReservedDate() {
            return deliveryReservedDate;
        }

        public void setDeliveryReservedDate(String deliveryReservedDate) {
            this.deliveryReservedDate = deliveryReservedDate;
        }

        public String getDeliveryCanceledDate() {
            return deliveryCanceledDate;
        }

        public void setDeliveryCanceledDate(String deliveryCanceledDate) {
            this.deliveryCanceledDate = deliveryCanceledDate;
        }

        public String getDeliveryAcceptDate() {
            return deliveryAcceptDate;
        }

        public void setDeliveryAcceptDate(String deliveryAcceptDate) {
            this.deliveryAcceptDate = deliveryAcceptDate;
        }

        public String getDeliveryPickupDate() {
            return deliveryPickupDate;
        }

        public void setDeliveryPickupDate(String deliveryPickupDate) {
            this.deliveryPickupDate = deliveryPickupDate;
        }

        public String getDeliveryCompletedDate() {
            return deliveryCompletedDate;
        }

        public void setDeliveryCompletedDate(String deliveryCompletedDate) {
            this.deliveryCompletedDate = deliveryCompletedDate;
        }

        public int getElapsedMinute() {
            return elapsedMinute;
        }

        public void setElapsedMinute(int elapsedMinute) {
            this.elapsedMinute = elapsedMinute;
        }

        /**
         * Returns false for a row whose canceled value was never set.
         */
        public boolean isCanceled() {
            return canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getDeliveryUserMobile() {
            return deliveryUserMobile;
        }

        public void setDeliveryUserMobile(String deliveryUserMobile) {
            this.deliveryUserMobile = deliveryUserMobile;
        }

        public String getDeliveryUserAvatar() {
            return deliveryUserAvatar;
        }

        public void setDeliveryUserAvatar(String deliveryUserAvatar) {
            this.deliveryUserAvatar = deliveryUserAvatar;
        }

        public String getUnfinishedType() {
            return unfinishedType;
        }

        public void setUnfinishedType(String unfinishedType) {
            this.unfinishedType = unfinishedType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStartKmCount() {
            return startKmCount;
        }

        public void setStartKmCount(int startKmCount) {
            this.startKmCount = startKmCount;
        }

        public int getEndKmCount() {
            return endKmCount;
        }

        public void setEndKmCount(int endKmCount) {
            this.endKmCount = endKmCount;
        }

        public int getStartEnergyCount() {
            return startEnergyCount;
        }

        public void setStartEnergyCount(int startEnergyCount) {
            this.startEnergyCount = startEnergyCount;
        }

        public int getEndEnergyCount() {
            return endEnergyCount;
        }

        public void setEndEnergyCount(int endEnergyCount) {
            this.endEnergyCount = endEnergyCount;
        }

        /**
         * Returns false when never set, the same as an explicit false.
         */
        public boolean isUserAffirm() {
            return userAffirm;
        }

        public void setUserAffirm(boolean userAffirm) {
            this.userAffirm = userAffirm;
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

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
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

        /**
         * May return null; see the id field.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        /**
         * Returns the stored int as it is; no total is computed from the other fee fields.
         */
        public int getRealFee() {
            return realFee;
        }

        public void setRealFee(int realFee) {
            this.realFee = realFee;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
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

        public String getStartGeo() {
            return startGeo;
        }

        public void setStartGeo(String startGeo) {
            this.startGeo = startGeo;
        }

        public String getEndGeo() {
            return endGeo;
        }

        public void setEndGeo(String endGeo) {
            this.endGeo = endGeo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        /**
         * Returns 0.0 when never set.
         */
        public double getDriveKm() {
            return driveKm;
        }

        public void setDriveKm(double driveKm) {
            this.driveKm = driveKm;
        }

        public int getKmFee() {
            return kmFee;
        }

        public void setKmFee(int kmFee) {
            this.kmFee = kmFee;
        }

        public int getDurationMinute() {
            return durationMinute;
        }

        public void setDurationMinute(int durationMinute) {
            this.durationMinute = durationMinute;
        }

        public int getDurationFee() {
            return durationFee;
        }

        public void setDurationFee(int durationFee) {
            this.durationFee = durationFee;
        }

        /**
         * Returns the stored reference, not a copy, so changes to the spot object are seen by
         * everything that holds this row.
         */
        public SharingSpotEntity getStartSharingSpot() {
            return startSharingSpot;
        }

        public void setStartSharingSpot(SharingSpotEntity startSharingSpot) {
            this.startSharingSpot = startSharingSpot;
        }

        public SharingSpotEntity getEndSharingSpot() {
            return endSharingSpot;
        }

        public void setEndSharingSpot(SharingSpotEntity endSharingSpot) {
            this.endSharingSpot = endSharingSpot;
        }

        public String getSharingCarId() {
            return sharingCarId;
        }

        public void setSharingCarId(String sharingCarId) {
            this.sharingCarId = sharingCarId;
        }

        public String getSharingCarType() {
            return sharingCarType;
        }

        public void setSharingCarType(String sharingCarType) {
            this.sharingCarType = sharingCarType;
        }

        public String getSharingCarName() {
            return sharingCarName;
        }

        public void setSharingCarName(String sharingCarName) {
            this.sharingCarName = sharingCarName;
        }

        public String getViolationStatus() {
            return violationStatus;
        }

        /**
         * Stores the reference as passed, so passing null clears the value.
         */
        public void setViolationStatus(String violationStatus) {
            this.violationStatus = violationStatus;
        }
    }

    /**
     * Returns the stored list itself, so callers that add or remove rows change this object's
     * contents.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Keeps the caller's list without copying it; later changes to that list show through
     * getOrderList.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Declared after the row class but belongs to UserOrderDto, not to OrderListBean; it is 0 when
     * never set.
     */
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Has no range check, so zero or negative sizes are stored as given.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
