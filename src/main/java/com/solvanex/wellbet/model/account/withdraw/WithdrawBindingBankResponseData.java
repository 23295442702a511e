/*
 * Extends Response with the bankBinding array of WithdrawBankData, which stays null until
 * setBankBinding runs; the getter then returns that exact array.
 */
package com.solvanex.wellbet.model.account.withdraw;

import com.solvanex.wellbet.model.Response;

public class WithdrawBindingBankResponseData extends Response {

    private WithdrawBankData[] bankBinding;

    public WithdrawBankData[] getBankBinding() {
        return bankBinding;
    }

    public void setBankBinding(WithdrawBankData[] bankBinding) {
        this.bankBinding = bankBinding;
    }
}
