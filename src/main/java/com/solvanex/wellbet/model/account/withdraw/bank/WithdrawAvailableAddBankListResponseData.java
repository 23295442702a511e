/*
 * Extends Response with an array of WithdrawAvailableAddBank entries, stored and returned by
 * reference with no copy or null check.
 */
package com.solvanex.wellbet.model.account.withdraw.bank;

import com.solvanex.wellbet.model.Response;

public class WithdrawAvailableAddBankListResponseData extends Response {

    private WithdrawAvailableAddBank[] banks;

    public WithdrawAvailableAddBank[] getBanks() {
        return banks;
    }

    public void setBanks(WithdrawAvailableAddBank[] banks) {
        this.banks = banks;
    }
}
