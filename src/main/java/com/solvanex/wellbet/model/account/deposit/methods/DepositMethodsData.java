package com.solvanex.wellbet.model.account.deposit.methods;

import com.solvanex.wellbet.model.account.deposit.DepositOfflineData;

import java.io.Serializable;

/**
 * Holds the deposit method names, the offline bank entries and the payway strings, and is
 * Serializable so it can be passed whole. All three arrays are returned as stored, with no copy.
 */
public class DepositMethodsData implements Serializable {

    private String[] methodList;
    /**
     * Uses the same DepositOfflineData type that DepositTypeData keeps in its offlineList.
     */
    private DepositOfflineData[] offlineBankList;
    private String[] payways;

    public String[] getMethodList() {
        return methodList;
    }

    public void setMethodList(String[] methodList) {
        this.methodList = methodList;
    }

    public DepositOfflineData[] getOfflineBankList() {
        return offlineBankList;
    }

    public void setOfflineBankList(DepositOfflineData[] offlineBankList) {
        this.offlineBankList = offlineBankList;
    }

    public String[] getPayways() {
        return payways;
    }

    public void setPayways(String[] payways) {
        this.payways = payways;
    }
}
