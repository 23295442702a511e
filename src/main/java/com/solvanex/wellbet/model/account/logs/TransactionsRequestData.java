/*
 * Holds the start and end dates of a transaction query as strings. Nothing here checks their
 * format or that the start comes before the end.
 */
package com.solvanex.wellbet.model.account.logs;

public class TransactionsRequestData {

    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
