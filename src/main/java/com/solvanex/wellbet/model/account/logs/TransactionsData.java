/*
 * One transaction log row with number, type, amount, status and date, all kept as strings. Nothing
 * here parses or checks them, so sorting by date or summing amounts needs parsing by the user of
 * this class.
 */
package com.solvanex.wellbet.model.account.logs;

public class TransactionsData {

    private String no;
    private String type;
    private String amount;
    private String status;
    private String date;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
