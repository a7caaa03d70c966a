/*
 * Request parameters for one page of user orders: a page number and a query status filter, both
 * set in the constructor and changeable through setters.
 */
package com.prileno.shared.personalcenter.vo;

import com.prileno.shared.base.BaseVo;

public class UserOrderVo extends BaseVo {

    private int pageNo;
    private String queryStat;

    public UserOrderVo(int pageNo, String queryStat) {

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
