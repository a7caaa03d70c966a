/*
 * Carries only the page number to fetch, fixed when the object is built.
 */
package com.prileno.shared.user.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 提现记录 请求参数
 */
public class QueryWithdrawRecordVo extends BaseVo {

    private int pageNo;

    public QueryWithdrawRecordVo(int pageNo) {
        this.pageNo = pageNo;
    }
}
