/*
 * Carries an id with an Alipay account and real name. These are the fields of AlipayRecordsData
 * without amount, and all are null until set.
 */
package com.solvanex.wellbet.model.account.deposit.alipay;

public class DepositAlipayRecordUpdateRequestData {

    private String id;
    private String alipayAccount;
    private String realName;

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
}
