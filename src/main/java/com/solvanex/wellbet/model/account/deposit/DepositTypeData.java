/*
 * Groups a deposit type with its offline entries and payway strings, and is Serializable so it can
 * be passed whole. The getters return the stored arrays themselves rather than copies, so a caller
 * that edits an array changes this object too.
 */
package com.solvanex.wellbet.model.account.deposit;

import java.io.Serializable;

public class DepositTypeData implements Serializable {

    private String depositType;
    private DepositOfflineData[] offlineList;
    private String[] payways;

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public DepositOfflineData[] getOfflineList() {
        return offlineList;
    }

    public void setOfflineList(DepositOfflineData[] offlineList) {
        this.offlineList = offlineList;
    }

    public String[] getPayways() {
        return payways;
    }

    public void setPayways(String[] payways) {
        this.payways = payways;
    }
}
