/*
 * Wraps a list of QueryWithdrawRecordEntity as a Parcelable so it can cross Android component
 * boundaries; the list is its only state.
 */
package com.prileno.shared.user.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryWithdrawRecordDto implements Parcelable {

    private List<QueryWithdrawRecordEntity> withdrawRecord;

    public List<QueryWithdrawRecordEntity> getWithdrawRecord() {
        return withdrawRecord;
    }

    public void setWithdrawRecord(List<QueryWithdrawRecordEntity> withdrawRecord) {
        this.withdrawRecord = withdrawRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element's own writeToParcel output. A null
        // list is written as size -1.
        dest.writeTypedList(this.withdrawRecord);
    }

    public QueryWithdrawRecordDto() {
    }

    protected QueryWithdrawRecordDto(Parcel in) {
        // Rebuilds each element with QueryWithdrawRecordEntity.CREATOR into a new ArrayList. A
        // size of -1 yields null, so an absent list stays null instead of becoming empty.
        this.withdrawRecord = in.createTypedArrayList(QueryWithdrawRecordEntity.CREATOR);
    }

    public static final Parcelable.Creator<QueryWithdrawRecordDto> CREATOR = new Parcelable.Creator<QueryWithdrawRecordDto>() {
        @Override
        public QueryWithdrawRecordDto createFromParcel(Parcel source) {
            return new QueryWithdrawRecordDto(source);
        }

        @Override
        public QueryWithdrawRecordDto[] newArray(int size) {
            return new QueryWithdrawRecordDto[size];
        }
    };
}
