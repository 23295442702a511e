/*
 * Carries an amount, Alipay account and real name as strings for an Alipay deposit request. The
 * amount is text, so its format is left to the caller.
 */
package com.solvanex.wellbet.model.account.deposit.alipay;

public class DepositAlipayRequestData {

    private String amount;
    private String alipayAccount;
    private String realName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
