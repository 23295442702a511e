package com.solvanex.wellbet.model.account.deposit.alipay;

/**
 * Holds an array of AlipayRecordsData; the getter hands back the stored array, not a copy.
 */
public class DepositAlipayRecordsData {

    private AlipayRecordsData[] records;

    public AlipayRecordsData[] getRecords() {
        return records;
    }

    public void setRecords(AlipayRecordsData[] records) {
        this.records = records;
    }
}
