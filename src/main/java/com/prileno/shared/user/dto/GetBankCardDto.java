/*
 * Serializable holder for the user's bank card list; banks stays null until set.
 */
package com.prileno.shared.user.dto;

import java.io.Serializable;
import java.util.List;

public class GetBankCardDto implements Serializable {


    private List<MyBankCardDto> banks;

    public List<MyBankCardDto> getBanks() {
        return banks;
    }

    public void setBanks(List<MyBankCardDto> banks) {
        this.banks = banks;
    }
}
