/*
 * Read-only withdrawal record that can cross activity boundaries as a Parcelable. writeToParcel
 * and the Parcel constructor move the five fields in the same fixed order, and CREATOR lets the
 * platform rebuild single instances and arrays.
 */
package com.prileno.shared.user.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现记录
 */
public class QueryWithdrawRecordEntity implements Parcelable {

    private String bankName;
    private String bankNumber;
    /** 提现金额(分) */
    private int withdrawAmount;
    /** WITHDRAWAL / WITHDRAWAL_SUCCESS / WITHDRAWAL_FAILED */
    private String withdrawStatus;
    private String dealTime;

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getDealTime() {
        return dealTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel stores no field names, so the Parcel constructor must read in exactly this
        // write order.
        dest.writeString(this.bankName);
        dest.writeString(this.bankNumber);
        dest.writeInt(this.withdrawAmount);
        dest.writeString(this.withdrawStatus);
        dest.writeString(this.dealTime);
    }

    /**
     * Leaves the strings null and the amount 0.
     */
    public QueryWithdrawRecordEntity() {
    }

    protected QueryWithdrawRecordEntity(Parcel in) {
        this.bankName = in.readString();
        this.bankNumber = in.readString();
        // This readInt pairs with writeInt above; swapping it with a string read would shift every
        // later field.
        this.withdrawAmount = in.readInt();
        this.withdrawStatus = in.readString();
        this.dealTime = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling, so it must stay public
     * static with this name.
     */
    public static final Parcelable.Creator<QueryWithdrawRecordEntity> CREATOR = new Parcelable.Creator<QueryWithdrawRecordEntity>() {
        @Override
        public QueryWithdrawRecordEntity createFromParcel(Parcel source) {
            return new QueryWithdrawRecordEntity(source);
        }

        @Override
        public QueryWithdrawRecordEntity[] newArray(int size) {
            return new QueryWithdrawRecordEntity[size];
        }
    };
}
