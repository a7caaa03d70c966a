/*
 * Withdrawal request holding a card id and an integer amount, both fixed in the constructor and
 * never exposed through getters.
 */
package com.prileno.shared.user.vo;

import com.prileno.shared.base.BaseVo;

/**
 * 提现到银行卡 请求参数
 */
public class WithDrawBankVo extends BaseVo {

    /** 银行卡id */
    private long id;

    /** 提现金额(分) */
    private int withdrawAmount;

    public WithDrawBankVo(long id, int withdrawAmount) {
        this.id = id;
        this.withdrawAmount = withdrawAmount;
    }
}
