/*
 * Request parameters for one page of coupon records: a usage status filter and a page number. Both
 * values are set in the constructor and can be changed with setters before use.
 */
package com.prileno.shared.personalcenter.vo;

import com.prileno.shared.base.BaseVo;

public class CouponRecordVo extends BaseVo {

    private String usageStatus;
    private int pageNo;

    public CouponRecordVo(String usageStatus, int pageNo) {
        this.usageStatus = usageStatus;
        this.pageNo = pageNo;
    }

    public String getUsageStatus() {
        return usageStatus;
    }

    public void setUsageStatus(String usageStatus) {
        this.usageStatus = usageStatus;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
