/*
 * Serializable snapshot of the user's wallet. It holds the balance, gift balance and deposit as
 * doubles, whether withdrawal is allowed, the deposit state, the coupon count and list, and the
 * bound bank cards.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;
import java.util.List;

public class WalletInfoDto implements Serializable {

    /**
     * pledgeAmountStatus:
     * PLEDGEAMOUNT_NONE 押金未支付，PLEDGEAMOUNT_NORMAL 押金已支付, PLEDGEAMOUNT_REFUND 押金等待退款
     */

    private double balance;                 //余额
    private double giftBalance;              //赠送余额
    private double pledgeAmount;               //押金
    /**
     * Read through isWithdrawStatus, the boolean getter form, and false when not set.
     */
    private boolean withdrawStatus;         //是否可提现
    /**
     * Has no default, so it is null until set, unlike the numeric fields, which start at 0.
     */
    private PledgeAmountStatus pledgeAmountStatus;
    /**
     * Stored apart from couponList, so nothing here keeps the count and the list's size in step.
     */
    private int couponCount;  //卡券数量
    private List<MyBankCardDto> bankcards;
    /**
     * A raw List, so its elements are not type checked and must be cast on use.
     */
    private List couponList; //卡券列表

    public List<MyBankCardDto> getBankcards() {
        return bankcards;
    }

    public void setBankcards(List<MyBankCardDto> bankcards) {
        this.bankcards = bankcards;
    }

    public enum PledgeAmountStatus {
        PLEDGEAMOUNT_NONE, PLEDGEAMOUNT_NORMAL, PLEDGEAMOUNT_REFUND
    }

    public boolean isWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(boolean withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(double giftBalance) {
        this.giftBalance = giftBalance;
    }

    public double getPledgeAmount() {
        return pledgeAmount;
    }

    public void setPledgeAmount(double pledgeAmount) {
        this.pledgeAmount = pledgeAmount;
    }

    public PledgeAmountStatus getPledgeAmountStatus() {
        return pledgeAmountStatus;
    }

    public void setPledgeAmountStatus(PledgeAmountStatus pledgeAmountStatus) {
        this.pledgeAmountStatus = pledgeAmountStatus;
    }

    public List getCouponList() {
        return couponList;
    }

    public void setCouponList(List couponList) {
        this.couponList = couponList;
    }
}
