/*
 * Serializable record of a saved Alipay account holding an id, account, real name and amount, all
 * strings. It can be passed as a Serializable extra, and DepositAlipayItemAdapter shows its
 * alipayAccount in each spinner row.
 */
package com.solvanex.wellbet.model.account.deposit.alipay;

import java.io.Serializable;

public class AlipayRecordsData implements Serializable {

    private String id;
    private String alipayAccount;
    private String realName;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
