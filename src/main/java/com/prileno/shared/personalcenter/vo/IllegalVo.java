/*
 * Request parameters for one page of violation records. ViolationRecordsPresenterImpl builds a new
 * one for each request from its page counter and the view's query status.
 */
package com.prileno.shared.personalcenter.vo;

import com.prileno.shared.base.BaseVo;

public class IllegalVo extends BaseVo {
    private int pageNo;
    private String queryStat;

    public IllegalVo(int pageNo, String queryStat) {
        this.pageNo = pageNo;
        this.queryStat = queryStat;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getQueryStat() {
        return queryStat;
    }

    public void setQueryStat(String queryStat) {
        this.queryStat = queryStat;
    }
}
