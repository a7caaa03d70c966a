/*
 * Holds one withdrawal record as a Parcelable so it can move between Android components: amounts,
 * service charge, status, the owning user and wallet, and its dates kept as strings. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is the entry point Android uses to rebuild instances. Getters and setters do no
 * checking, so any value, null strings included, passes through unchanged.
 */
package com.prileno.shared.user.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class FindWithdrawEntity implements Parcelable {

    /**
     * Declared apart from the other fields, but it is written first to the parcel and read first
     * back. Moving it in either method alone breaks the pairing.
     */
    private int applyAmount;

    public int getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(int applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getOptAfter() {
        return optAfter;
    }

    public void setOptAfter(int optAfter) {
        this.optAfter = optAfter;
    }

    public int getOptBefore() {
        return optBefore;
    }

    public void setOptBefore(int optBefore) {
        this.optBefore = optBefore;
    }

    public int getReturnalbeAmount() {
        return returnalbeAmount;
    }

    public void setReturnalbeAmount(int returnalbeAmount) {
        this.returnalbeAmount = returnalbeAmount;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(int serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getServiceChargeType() {
        return serviceChargeType;
    }

    public void setServiceChargeType(String serviceChargeType) {
        this.serviceChargeType = serviceChargeType;
    }

    public double getServiceChargeValue() {
        return serviceChargeValue;
    }

    public void setServiceChargeValue(double serviceChargeValue) {
        this.serviceChargeValue = serviceChargeValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getWalletRecordIds() {
        return walletRecordIds;
    }

    public void setWalletRecordIds(String walletRecordIds) {
        this.walletRecordIds = walletRecordIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * These 16 fields follow applyAmount in the parcel in exactly this order. A new field must be
     * added at the same position in both writeToParcel and the Parcel constructor, or every later
     * read picks up the wrong value.
     */
    private String createDate;
    private int id;
    private String modifyDate;
    private int optAfter;
    private int optBefore;
    private int returnalbeAmount;
    private int serviceCharge;
    private String serviceChargeType;
    /**
     * A double, while serviceCharge is an int, so it uses writeDouble and readDouble. Reading it
     * with another type would misalign every field after it.
     */
    private double serviceChargeValue;
    private String status;
    /**
     * userId and walletId are longs and go through writeLong and readLong, unlike the int id of
     * the record itself.
     */
    private long userId;
    private long walletId;
    private String walletRecordIds;
    private String remark;
    private String bankType;
    private String finishDate;

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so null dates or remarks come back as null after the round
        // trip.
        dest.writeInt(this.applyAmount);
        dest.writeString(this.createDate);
        dest.writeInt(this.id);
        dest.writeString(this.modifyDate);
        dest.writeInt(this.optAfter);
        dest.writeInt(this.optBefore);
        dest.writeInt(this.returnalbeAmount);
        dest.writeInt(this.serviceCharge);
        dest.writeString(this.serviceChargeType);
        dest.writeDouble(this.serviceChargeValue);
        dest.writeString(this.status);
        dest.writeLong(this.userId);
        dest.writeLong(this.walletId);
        dest.writeString(this.walletRecordIds);
        dest.writeString(this.remark);
        dest.writeString(this.bankType);
        dest.writeString(this.finishDate);
    }

    /**
     * Leaves every int and long at 0, the double at 0.0 and every String null.
     */
    public FindWithdrawEntity() {
    }

    /**
     * Must mirror writeToParcel read for read: the third read is id only because applyAmount and
     * createDate were written before it.
     */
    protected FindWithdrawEntity(Parcel in) {
        this.applyAmount = in.readInt();
        this.createDate = in.readString();
        this.id = in.readInt();
        this.modifyDate = in.readString();
        this.optAfter = in.readInt();
        this.optBefore = in.readInt();
        this.returnalbeAmount = in.readInt();
        this.serviceCharge = in.readInt();
        this.serviceChargeType = in.readString();
        this.serviceChargeValue = in.readDouble();
        this.status = in.readString();
        this.userId = in.readLong();
        this.walletId = in.readLong();
        this.walletRecordIds = in.readString();
        this.remark = in.readString();
        this.bankType = in.readString();
        this.finishDate = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to unparcel the class. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<FindWithdrawEntity> CREATOR = new Parcelable.Creator<FindWithdrawEntity>() {
        @Override
        public FindWithdrawEntity createFromParcel(Parcel source) {
            return new FindWithdrawEntity(source);
        }

        @Override
        public FindWithdrawEntity[] newArray(int size) {
            return new FindWithdrawEntity[size];
        }
    };
}
