/*
 * Holds the violation record ids for a request as a single string. The value is kept exactly as
 * the caller supplies it, with no parsing or checks.
 */
package com.prileno.shared.personalcenter.vo;

import com.prileno.shared.base.BaseVo;

public class ViolationRecordVo extends BaseVo {

    private String violationRecordIds;

    public ViolationRecordVo(String violationRecordIds) {
        this.violationRecordIds = violationRecordIds;
    }

    public String getViolationRecordIds() {
        return violationRecordIds;
    }

    public void setViolationRecordIds(String violationRecordIds) {
        this.violationRecordIds = violationRecordIds;
    }
}
