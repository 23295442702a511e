/*
 * Holds one promotion entry as fifteen String fields, each read and written through a plain getter
 * and setter pair with no checks or conversion. PromotionResponseData carries an array of these,
 * so an entry reaches callers as an element of that list. Instances share no state and need no
 * call order, and a field that is never set reads back as null.
 */
package com.solvanex.wellbet.model.account.transfer.transferin.promotion;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled in one field at a time through the setters.
 */
public class PromotionData {


    private String gameId;
    private String status;
    private String bonusName;
    private String cncycle;
    /**
     * Like every other field here this is kept as text, so a caller that needs an amount or count
     * as a number must parse it, and must also handle null or non-numeric text.
     */
    private String maxBonusMoney;
    private String cycletimes;
    private String bonusRate;
    private String id;
    private String bonusContent;
    private String withdrawalMultiple;
    private String groupname;
    private String groupid;
    private String cycle;
    private String md5str;
    private String minTransfer;



    public String getGameId() {
        return gameId;
    }

    /**
     * Setters store the reference exactly as passed, so null and an empty string stay distinct and
     * neither is rejected.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBonusName() {
        return bonusName;
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    public String getCncycle() {
        return cncycle;
    }

    public void setCncycle(String cncycle) {
        this.cncycle = cncycle;
    }

    public String getMaxBonusMoney() {
        return maxBonusMoney;
    }

    public void setMaxBonusMoney(String maxBonusMoney) {
        this.maxBonusMoney = maxBonusMoney;
    }

    public String getCycletimes() {
        return cycletimes;
    }

    public void setCycletimes(String cycletimes) {
        this.cycletimes = cycletimes;
    }

    public String getBonusRate() {
        return bonusRate;
    }

    public void setBonusRate(String bonusRate) {
        this.bonusRate = bonusRate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBonusContent() {
        return bonusContent;
    }

    public void setBonusContent(String bonusContent) {
        this.bonusContent = bonusContent;
    }

    public String getWithdrawalMultiple() {
        return withdrawalMultiple;
    }

    public void setWithdrawalMultiple(String withdrawalMultiple) {
        this.withdrawalMultiple = withdrawalMultiple;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getMd5str() {
        return md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public String getMinTransfer() {
        return minTransfer;
    }

    public void setMinTransfer(String minTransfer) {
        this.minTransfer = minTransfer;
    }
}
