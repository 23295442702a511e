/*
 * Extends Response with an array of WithdrawAddBank entries, and the accessors hand back the same
 * array reference they were given.
 */
package com.solvanex.wellbet.model.account.withdraw;

import com.solvanex.wellbet.model.Response;

public class WithdrawBankListResponseData extends Response {

    private WithdrawAddBank[] banks;

    public WithdrawAddBank[] getBanks() {
        return banks;
    }

    public void setBanks(WithdrawAddBank[] banks) {
        this.banks = banks;
    }
}
