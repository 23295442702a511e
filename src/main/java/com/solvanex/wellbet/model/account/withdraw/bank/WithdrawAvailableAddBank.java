/*
 * Holds one bank entry as four String fields behind plain getters and setters, and
 * WithdrawAvailableAddBankListResponseData carries these entries as an array.
 */
package com.solvanex.wellbet.model.account.withdraw.bank;

public class WithdrawAvailableAddBank {

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMd5str() {
        return md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declaring the fields after the accessors has no effect in Java; all four start as null and
     * are never validated.
     */
    private String bankName;
    private String imageURL;
    private String md5str;
    private String updateTime;

}
