/*
 * Serializable holder for the recharge options. Each RechargeConfigDto carries the shown amount,
 * the amounts credited as balance and as gift, and a label.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;
import java.util.List;

public class RechargeConfigBean implements Serializable {
    private List<RechargeConfigDto> allConfig;

    public List<RechargeConfigDto> getAllConfig() {
        return allConfig;
    }

    public void setAllConfig(List<RechargeConfigDto> allConfig) {
        this.allConfig = allConfig;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * RechargeConfigBean, and serializing one also serializes that bean.
     */
    public class RechargeConfigDto implements Serializable {
        /**
         * A boxed Long, so id can be null when unset, unlike the int amounts, which default to 0.
         */
        private Long id;
        private int displayAmount;  //显示充值金额
        private int balanceIn;  //实际充值充值金额
        private int giftIn; //赠送充值金额
        private String hint;  //赠送标签

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public int getDisplayAmount() {
            return displayAmount;
        }

        public void setDisplayAmount(int displayAmount) {
            this.displayAmount = displayAmount;
        }

        public int getBalanceIn() {
            return balanceIn;
        }

        public void setBalanceIn(int balanceIn) {
            this.balanceIn = balanceIn;
        }

        public int getGiftIn() {
            return giftIn;
        }

        public void setGiftIn(int giftIn) {
            this.giftIn = giftIn;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }
}
