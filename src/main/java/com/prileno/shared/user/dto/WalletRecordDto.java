/*
 * Wraps a list of wallet transaction entries, each with its Type, amount, date and texts. The
 * whole object is Serializable, so it can be handed between screens as one value.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包交易记录(user/center/getWalletRecords)
 */
public class WalletRecordDto implements Serializable {

    private List<RecordBean> recordList;

    public List<RecordBean> getRecordList() {
        return recordList;
    }

    /**
     * 交易类型
     */
    public enum Type {
        RECHARGE_IN, CAR_SHARING_PAY, REFUND, WITHDRAW
    }

    /**
     * Static, so entries can be built and serialized without an enclosing WalletRecordDto.
     */
    public static class RecordBean implements Serializable {

        /** 提现记录时为提现单id */
        private long id;
        private Type type;
        private String remark;
        private String paidDate;
        /** 金额(分) */
        private int paidAmount;
        private String deductTypeText;

        public long getId() {
            return id;
        }

        public Type getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public String getPaidDate() {
            return paidDate;
        }

        public int getPaidAmount() {
            return paidAmount;
        }

        public String getDeductTypeText() {
            return deductTypeText;
        }
    }
}
