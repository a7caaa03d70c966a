/*
 * Read-only bank card entry with getters only; being Serializable, it can be put into an intent or
 * bundle as a single object.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;

/**
 * 银行卡
 */
public class MyBankCardDto implements Serializable {

    private long id;
    private String bankName;
    private String bankLogo;
    private String bankNumber;
    /** 卡片背景色 "#RRGGBB" */
    private String bgcolor;

    public long getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBgcolor() {
        return bgcolor;
    }
}
